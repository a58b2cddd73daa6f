// Plain stand-in of the Tapjoy SDK 12.x: a placement whose content (the offer wall) is ready on request and, shown,
// is dismissed.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        Tapjoy.MAIN.post(() -> {
            ready = true;
            listener.onRequestSuccess(this);
            listener.onContentReady(this);
        });
    }

    public boolean isContentAvailable() {
        return ready;
    }

    public boolean isContentReady() {
        return ready;
    }

    public void showContent() {
        if (!ready) return;
        Tapjoy.MAIN.post(() -> {
            listener.onContentShow(this);
            ready = false;
            listener.onContentDismiss(this);
        });
    }

    @Override
    public String toString() {
        return name;
    }
}

// Plain stand-in of the Vungle SDK 6.x: start-up callbacks.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}

// Plain stand-in of the Tapjoy SDK 12.x: set-user-id callbacks.
package com.tapjoy;

public interface TJSetUserIDListener {
    void onSetUserIDSuccess();

    void onSetUserIDFailure(String error);
}

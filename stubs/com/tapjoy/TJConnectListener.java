// Plain stand-in of the Tapjoy SDK 12.x: connect callbacks.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}

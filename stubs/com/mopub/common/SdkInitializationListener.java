// Plain stand-in of the MoPub SDK 5.x: start-up callback.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}

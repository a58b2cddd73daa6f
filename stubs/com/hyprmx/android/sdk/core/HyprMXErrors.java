// Plain stand-in of the HyprMX SDK: display errors.
package com.hyprmx.android.sdk.core;

public enum HyprMXErrors {
    NO_FILL_FOR_PLACEMENT
}

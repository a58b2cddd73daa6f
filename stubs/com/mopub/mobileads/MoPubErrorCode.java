// Plain stand-in of the MoPub SDK 5.x: error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_PLAYBACK_ERROR(4);

    private final int code;

    MoPubErrorCode(int code) {
        this.code = code;
    }

    public int getIntCode() {
        return code;
    }
}

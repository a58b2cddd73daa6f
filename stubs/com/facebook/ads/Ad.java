// Plain stand-in of Facebook Audience Network: a loaded ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}

// Plain stand-in of the AppLovin SDK: a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
    String getZoneId();
}

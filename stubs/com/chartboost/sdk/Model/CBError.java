// Plain stand-in of the Chartboost SDK 7.x: error kinds.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError { SESSION_NOT_STARTED, NO_AD_FOUND }

    public enum CBClickError { INTERNAL }
}

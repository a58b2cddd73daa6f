// Plain stand-in of the AdColony SDK: per-request ad options.
package com.adcolony.sdk;

public class AdColonyAdOptions {
}

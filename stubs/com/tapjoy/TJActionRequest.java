// Plain stand-in of the Tapjoy SDK 12.x: an action request handed to purchase and reward callbacks.
package com.tapjoy;

public interface TJActionRequest {
}

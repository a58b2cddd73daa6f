// Plain stand-in of the Vungle SDK 6.x: play options.
package com.vungle.warren;

public class AdConfig {
}

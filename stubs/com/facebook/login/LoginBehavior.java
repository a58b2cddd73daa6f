// Stand-in for the Facebook SDK's LoginBehavior: which login screen to try first.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK, NATIVE_ONLY, WEB_ONLY
}

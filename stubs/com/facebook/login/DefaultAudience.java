// Stand-in for the Facebook SDK's DefaultAudience: who sees posts made through the app.
package com.facebook.login;

public enum DefaultAudience {
    NONE, ONLY_ME, FRIENDS, EVERYONE
}

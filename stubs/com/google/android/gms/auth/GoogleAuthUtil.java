// Stand-in for Google auth's GoogleAuthUtil: takes the OAuth token for a Google account from the
// device's AccountManager (account type "com.google", token type = the scope string).
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    /** Blocking; call it off the main thread. */
    public static String getToken(Context context, String accountName, String scope) throws Exception {
        Account account = new Account(accountName, GOOGLE_ACCOUNT_TYPE);
        String token = AccountManager.get(context).blockingGetAuthToken(account, scope, true);
        if (token == null) {
            throw new UserRecoverableAuthException("NeedPermission", new Intent(context, SignInHubActivity.class));
        }
        return token;
    }
}

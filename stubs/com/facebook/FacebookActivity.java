// Stand-in for the Facebook SDK's login screen: logs in with the device's Facebook account
// (AccountManager, type "com.facebook.auth.login") and returns its AccessToken (AccountManager
// token of type "access_token"). No account: cancelled; no token: an error.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";
    public static final String TOKEN_TYPE = "access_token";
    public static final String EXTRA_TOKEN = "com.facebook.LoginFragment:Result.token";
    public static final String EXTRA_ERROR = "com.facebook.LoginFragment:Result.error";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            String token = manager.peekAuthToken(accounts[0], TOKEN_TYPE);
            setResult(RESULT_OK, token == null
                    ? new Intent().putExtra(EXTRA_ERROR, "No access token for " + accounts[0].name)
                    : new Intent().putExtra(EXTRA_TOKEN, token));
        }
        finish();
    }
}

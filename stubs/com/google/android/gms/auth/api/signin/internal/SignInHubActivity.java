// Stand-in for Google sign-in's account screen: signs in with the device's first Google account
// (AccountManager, type "com.google"); its ID token is the AccountManager token of type
// "audience:server:client_id:<client id>". No Google account: cancelled; no ID token: failed.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.api.CommonStatusCodes;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_ID_TOKEN_CLIENT_ID = "idTokenClientId";
    public static final String EXTRA_STATUS = "googleSignInStatus";
    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final int SIGN_IN_FAILED = 12500;
    public static final int SIGN_IN_CANCELLED = 12501;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccountManager manager = AccountManager.get(this);
        Account[] accounts = manager.getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, SIGN_IN_CANCELLED));
        } else {
            String clientId = getIntent().getStringExtra(EXTRA_ID_TOKEN_CLIENT_ID);
            String idToken = manager.peekAuthToken(accounts[0], "audience:server:client_id:" + clientId);
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_STATUS, idToken == null ? SIGN_IN_FAILED : CommonStatusCodes.SUCCESS)
                    .putExtra(EXTRA_ACCOUNT_NAME, accounts[0].name)
                    .putExtra(EXTRA_ID_TOKEN, idToken));
        }
        finish();
    }
}

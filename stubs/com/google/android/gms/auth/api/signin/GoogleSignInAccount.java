// Stand-in for Google sign-in's GoogleSignInAccount: the signed-in device account and its ID token.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final Account account;
    private final String idToken;

    public GoogleSignInAccount(Account account, String idToken) {
        this.account = account;
        this.idToken = idToken;
    }

    public Account getAccount() {
        return account;
    }

    public String getIdToken() {
        return idToken;
    }
}

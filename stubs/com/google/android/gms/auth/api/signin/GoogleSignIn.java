// Stand-in for Google sign-in's GoogleSignIn: reads SignInHubActivity's result and remembers the
// last signed-in account for this process.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context.getApplicationContext(), options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        // The context is ignored, and only this process's static field is read, where the real
        // call reads the app's stored sign-in state.
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        int status = data == null ? SignInHubActivity.SIGN_IN_FAILED
                : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, SignInHubActivity.SIGN_IN_FAILED);
        if (status != CommonStatusCodes.SUCCESS) {
            return new Task<>(null, new ApiException(status));
        }
        Account account = new Account(data.getStringExtra(SignInHubActivity.EXTRA_ACCOUNT_NAME), GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
        lastSignedIn = new GoogleSignInAccount(account, data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN));
        return new Task<>(lastSignedIn, null);
    }
}

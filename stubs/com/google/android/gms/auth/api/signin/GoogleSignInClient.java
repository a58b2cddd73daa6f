// Stand-in for Google sign-in's GoogleSignInClient: the sign-in intent to SignInHubActivity and
// sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class)
                .putExtra(SignInHubActivity.EXTRA_ID_TOKEN_CLIENT_ID, options.idTokenClientId);
    }

    /**
     * Returns void here, but the real client returns a Task<Void>.
     */
    public void signOut() {
        GoogleSignIn.lastSignedIn = null;
    }
}

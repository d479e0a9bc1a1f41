// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is not served here): its
// sign-in intent opens LocalSignInActivity, signOut forgets the local account (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(context, LocalSignInActivity.class)
                .putExtra(GoogleSignIn.KEY_CLIENT_ID, options.serverClientId)
                .putExtra(GoogleSignIn.KEY_REQUEST_EMAIL, options.requestEmail);
    }

    /** Gives the signed-in account again, with a fresh token; fails when nobody is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        return Tasks.forResult(account);
    }

    public Task<Void> signOut() {
        GoogleSignIn.clear(context);
        return Tasks.forResult(null);
    }
}

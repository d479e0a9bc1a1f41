// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is not served here). Sign-in is
// local: the client's sign-in intent starts LocalSignInActivity, which signs in the one account
// that the settings name and keeps it in the shared preferences "local_google_signin" until
// signOut. The account's email comes from the system property "signin.account.email", else the
// string resource "signin_account_email", else "user@localhost"; its display name from
// "signin.account.name" / "signin_account_name", else the email's local part.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String PREFS = "local_google_signin";
    static final String KEY_EMAIL = "email";
    static final String KEY_NAME = "name";
    static final String KEY_CLIENT_ID = "server_client_id";
    static final String KEY_REQUEST_EMAIL = "request_email";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String email = prefs.getString(KEY_EMAIL, null);
        if (email == null) {
            return null;
        }
        return new GoogleSignInAccount(email, prefs.getString(KEY_NAME, email),
                prefs.getString(KEY_CLIENT_ID, null), prefs.getBoolean(KEY_REQUEST_EMAIL, false));
    }

    /** Reads the account from LocalSignInActivity's result; no data means the user cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(KEY_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(KEY_NAME),
                data.getStringExtra(KEY_CLIENT_ID), data.getBooleanExtra(KEY_REQUEST_EMAIL, false)));
    }

    static void store(Context context, Intent account) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_EMAIL, account.getStringExtra(KEY_EMAIL))
                .putString(KEY_NAME, account.getStringExtra(KEY_NAME))
                .putString(KEY_CLIENT_ID, account.getStringExtra(KEY_CLIENT_ID))
                .putBoolean(KEY_REQUEST_EMAIL, account.getBooleanExtra(KEY_REQUEST_EMAIL, false))
                .apply();
    }

    static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

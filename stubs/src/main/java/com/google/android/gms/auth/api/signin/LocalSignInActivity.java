// Stand-in for Google Sign-In's account picker screen (play-services-auth is not served here):
// it signs in the one local account named by the settings (see GoogleSignIn), keeps it as the
// last signed-in account and returns it at once, with no view. No email set: RESULT_CANCELED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = setting("signin.account.email", "signin_account_email", "user@localhost").trim();
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int at = email.indexOf('@');
        String name = setting("signin.account.name", "signin_account_name", at > 0 ? email.substring(0, at) : email);
        Intent request = getIntent();
        Intent result = new Intent()
                .putExtra(GoogleSignIn.KEY_EMAIL, email)
                .putExtra(GoogleSignIn.KEY_NAME, name)
                .putExtra(GoogleSignIn.KEY_CLIENT_ID, request.getStringExtra(GoogleSignIn.KEY_CLIENT_ID))
                .putExtra(GoogleSignIn.KEY_REQUEST_EMAIL, request.getBooleanExtra(GoogleSignIn.KEY_REQUEST_EMAIL, false));
        GoogleSignIn.store(this, result);
        setResult(RESULT_OK, result);
        finish();
    }

    private String setting(String property, String resourceName, String fallback) {
        String value = System.getProperty(property);
        if (value != null) {
            return value;
        }
        int id = getResources().getIdentifier(resourceName, "string", getPackageName());
        return id != 0 ? getString(id) : fallback;
    }
}

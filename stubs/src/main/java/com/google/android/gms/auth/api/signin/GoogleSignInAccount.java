// Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth is not served here): the
// one local account that LocalSignInActivity signs in (see GoogleSignIn for the settings).
// Its id is a decimal number taken from the SHA-256 of the lower-cased email, and its id token,
// given only when the options asked for one (requestIdToken), is an unsigned JWT:
//   base64url({"alg":"none","typ":"JWT"}) + "." + base64url(payload) + "."
// with payload {"iss":"local-signin","aud":<server client id>,"sub":<id>,"email":<email>,
// "email_verified":true,"name":<display name>} (base64url without padding). The API replacement
// accepts such a token by decoding the payload and reading "sub" and "email".
// The email is given only when the options asked for it (requestEmail); there is no photo.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String displayName;
    private final String familyName;
    private final String idToken;

    GoogleSignInAccount(String accountEmail, String name, String serverClientId, boolean withEmail) {
        id = idFor(accountEmail);
        email = withEmail ? accountEmail : null;
        displayName = name;
        int space = name.lastIndexOf(' ');
        familyName = space > 0 ? name.substring(space + 1) : null;
        idToken = serverClientId == null ? null : tokenFor(id, accountEmail, name, serverClientId);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    static String idFor(String accountEmail) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(accountEmail.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, Arrays.copyOf(digest, 8)).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String tokenFor(String sub, String accountEmail, String name, String audience) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject payload = new JSONObject()
                    .put("iss", "local-signin")
                    .put("aud", audience)
                    .put("sub", sub)
                    .put("email", accountEmail)
                    .put("email_verified", true)
                    .put("name", name);
            return encode(header) + "." + encode(payload) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}

/*
 * Gson model of a signed-in account, serialized under keys with the ac_ prefix except
 * server_auth_code; getters and setters named after the account read and write the matching
 * fields.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInAccount implements Serializable {

    /**
     * All fields are strings and start null until set or read from JSON.
     */
    @SerializedName("ac_name")
    @Expose
    private String name;
    @SerializedName("ac_email")
    @Expose
    private String email;
    @SerializedName("ac_idToken")
    @Expose
    private String idToken;
    @SerializedName("ac_id")
    @Expose
    private String id;
    @SerializedName("ac_familyName")
    @Expose
    private String familyName;
    @SerializedName("ac_photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("server_auth_code")
    @Expose
    private String serverAuthCode;

    /**
     * The getter and setter names differ from the fields: AccountToken maps to idToken,
     * AccountProfileUrl to photoUrl, AccountName to name, AccountId to id.
     */
    public String getAccountEmail() {
        return email;
    }

    public String getAccountId() {
        return id;
    }

    public String getAccountName() {
        return name;
    }

    public String getAccountProfileUrl() {
        return photoUrl;
    }

    public String getAccountToken() {
        return idToken;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public void setAccountEmail(String str) {
        email = str;
    }

    public void setAccountId(String s) {
        id = s;
    }

    public void setAccountName(String s) {
        name = s;
    }

    public void setAccountProfileUrl(String s) {
        photoUrl = s;
    }

    public void setAccountToken(String s) {
        idToken = s;
    }

    public void setFamilyName(String s) {
        familyName = s;
    }


    public void setServerAuthCode(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public SignInAccount() {
    }

    /**
     * The text lists every field except serverAuthCode; photoUrl is printed without quotes, and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "GoogleSignInUser{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", idToken='" + idToken + '\'' +
                ", id='" + id + '\'' +
                ", familyName='" + familyName + '\'' +
                ", photoUrl=" + photoUrl +
                '}';
    }
}

/*
 * Holds the texts for three dialogs (app open, exit app and success), each in a free and a pro
 * variant with a title, a description and a call-to-action, as eighteen string fields that Gson
 * fills from JSON. Each @SerializedName gives the JSON key for its field, and @Expose keeps the
 * field when Gson is built to skip fields without that annotation. Because the class is
 * Serializable, a filled instance can be put into a Bundle or an Intent extra.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No field has a default value, so a key missing from the JSON leaves its field null, and the
 * getter returns that null with no fallback text.
 */
public class DialogTextConfig implements Serializable {

    /**
     * Field names follow the JSON keys: the dialog first, then the tier (free or pro), then the
     * part (cta, desc or title); the key app_open_dialog_free_cta, for example, fills
     * appOpenDialogFreeCta.
     */
    @Expose
    @SerializedName("app_open_dialog_free_cta")
    public String appOpenDialogFreeCta;
    @Expose
    @SerializedName("app_open_dialog_free_desc")
    public String appOpenDialogFreeDesc;
    @Expose
    @SerializedName("app_open_dialog_free_title")
    public String appOpenDialogFreeTitle;
    /**
     * The pro texts of the app open dialog, set apart from the free ones so that each tier can
     * show different wording.
     */
    @Expose
    @SerializedName("app_open_dialog_pro_cta")
    public String appOpenDialogProCta;
    @Expose
    @SerializedName("app_open_dialog_pro_desc")
    public String appOpenDialogProDesc;
    @Expose
    @SerializedName("app_open_dialog_pro_title")
    public String appOpenDialogProTitle;
    /**
     * The exit app dialog texts, in the same free and pro by cta, desc and title layout as the app
     * open group above.
     */
    @Expose
    @SerializedName("exit_app_dialog_free_cta")
    public String exitAppDialogFreeCta;
    @Expose
    @SerializedName("exit_app_dialog_free_desc")
    public String exitAppDialogFreeDesc;
    @Expose
    @SerializedName("exit_app_dialog_free_title")
    public String exitAppDialogFreeTitle;
    @Expose
    @SerializedName("exit_app_dialog_pro_cta")
    public String exitAppDialogProCta;
    @Expose
    @SerializedName("exit_app_dialog_pro_desc")
    public String exitAppDialogProDesc;
    @Expose
    @SerializedName("exit_app_dialog_pro_title")
    public String exitAppDialogProTitle;
    /**
     * The success dialog texts finish the set, giving six fields for each of the three dialogs.
     */
    @Expose
    @SerializedName("success_dialog_free_cta")
    public String successDialogFreeCta;
    @Expose
    @SerializedName("success_dialog_free_desc")
    public String successDialogFreeDesc;
    @Expose
    @SerializedName("success_dialog_free_title")
    public String successDialogFreeTitle;
    @Expose
    @SerializedName("success_dialog_pro_cta")
    public String successDialogProCta;
    @Expose
    @SerializedName("success_dialog_pro_desc")
    public String successDialogProDesc;
    @Expose
    @SerializedName("success_dialog_pro_title")
    public String successDialogProTitle;

    /**
     * The getters and setters read and write the fields directly with no checks, and the fields
     * are public too, so field access and accessor calls always see the same value.
     */
    public String getAppOpenDialogFreeCta() {
        return this.appOpenDialogFreeCta;
    }

    /**
     * A setter changes the value only in this instance and does not touch the JSON it was parsed
     * from.
     */
    public void setAppOpenDialogFreeCta(String str) {
        this.appOpenDialogFreeCta = str;
    }

    public String getAppOpenDialogFreeDesc() {
        return this.appOpenDialogFreeDesc;
    }

    public void setAppOpenDialogFreeDesc(String str) {
        this.appOpenDialogFreeDesc = str;
    }

    public String getAppOpenDialogFreeTitle() {
        return this.appOpenDialogFreeTitle;
    }

    public void setAppOpenDialogFreeTitle(String str) {
        this.appOpenDialogFreeTitle = str;
    }

    public String getAppOpenDialogProCta() {
        return this.appOpenDialogProCta;
    }

    public void setAppOpenDialogProCta(String str) {
        this.appOpenDialogProCta = str;
    }

    public String getAppOpenDialogProDesc() {
        return this.appOpenDialogProDesc;
    }

    public void setAppOpenDialogProDesc(String str) {
        this.appOpenDialogProDesc = str;
    }

    public String getAppOpenDialogProTitle() {
        return this.appOpenDialogProTitle;
    }

    public void setAppOpenDialogProTitle(String str) {
        this.appOpenDialogProTitle = str;
    }

    public String getExitAppDialogFreeCta() {
        return this.exitAppDialogFreeCta;
    }

    public void setExitAppDialogFreeCta(String str) {
        this.exitAppDialogFreeCta = str;
    }

    public String getExitAppDialogFreeDesc() {
        return this.exitAppDialogFreeDesc;
    }

    public void setExitAppDialogFreeDesc(String str) {
        this.exitAppDialogFreeDesc = str;
    }

    public String getExitAppDialogFreeTitle() {
        return this.exitAppDialogFreeTitle;
    }

    public void setExitAppDialogFreeTitle(String str) {
        this.exitAppDialogFreeTitle = str;
    }

    public String getExitAppDialogProCta() {
        return this.exitAppDialogProCta;
    }

    public void setExitAppDialogProCta(String str) {
        this.exitAppDialogProCta = str;
    }

    public String getExitAppDialogProDesc() {
        return this.exitAppDialogProDesc;
    }

    public void setExitAppDialogProDesc(String str) {
        this.exitAppDialogProDesc = str;
    }

    public String getExitAppDialogProTitle() {
        return this.exitAppDialogProTitle;
    }

    public void setExitAppDialogProTitle(String str) {
        this.exitAppDialogProTitle = str;
    }

    /**
     * The success dialog accessors, like all the others, may return null when the matching key was
     * absent.
     */
    public String getSuccessDialogFreeCta() {
        return this.successDialogFreeCta;
    }

    public void setSuccessDialogFreeCta(String str) {
        this.successDialogFreeCta = str;
    }

    public String getSuccessDialogFreeDesc() {
        return this.successDialogFreeDesc;
    }

    public void setSuccessDialogFreeDesc(String str) {
        this.successDialogFreeDesc = str;
    }

    public String getSuccessDialogFreeTitle() {
        return this.successDialogFreeTitle;
    }

    public void setSuccessDialogFreeTitle(String str) {
        this.successDialogFreeTitle = str;
    }

    public String getSuccessDialogProCta() {
        return this.successDialogProCta;
    }

    public void setSuccessDialogProCta(String str) {
        this.successDialogProCta = str;
    }

    public String getSuccessDialogProDesc() {
        return this.successDialogProDesc;
    }

    public void setSuccessDialogProDesc(String str) {
        this.successDialogProDesc = str;
    }

    public String getSuccessDialogProTitle() {
        return this.successDialogProTitle;
    }

    public void setSuccessDialogProTitle(String str) {
        this.successDialogProTitle = str;
    }
}

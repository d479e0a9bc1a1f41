/*
 * Gson model of a device description sent or received as JSON. Each SerializedName key maps to one
 * String field. Because each field carries @Expose, the fields are also included when Gson is
 * built to exclude fields without that annotation. All values are plain strings, including ones
 * that look numeric, so no parsing or validation happens in this class. The getters and setters
 * read and write the fields directly.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo2 implements Serializable
{
    /**
     * A field that is missing from the JSON stays null, and callers must handle that for every
     * field.
     */
    @Expose
    @SerializedName("app_version")
    private String appVersion;
    @Expose
    @SerializedName("device_carrier")
    private String deviceCarrier;
    @Expose
    @SerializedName("device_country_code")
    private String deviceCountryCode;
    @Expose
    @SerializedName("device_default_time_zone")
    private String deviceDefaultTimeZone;
    @Expose
    @SerializedName("device_language")
    private String deviceLanguage;
    /**
     * Latitude and longitude are kept as strings; converting them to numbers, and handling bad
     * input, is left to the caller.
     */
    @Expose
    @SerializedName("device_latitude")
    private String deviceLatitude;
    @Expose
    @SerializedName("device_local_code")
    private String deviceLocalCode;
    @Expose
    @SerializedName("device_longitude")
    private String deviceLongitude;
    @Expose
    @SerializedName("device_model_name")
    private String deviceModelName;
    @Expose
    @SerializedName("device_os_version")
    private String deviceOsVersion;
    /**
     * The resolution is kept as one string, exactly as supplied.
     */
    @Expose
    @SerializedName("device_resolution")
    private String deviceResolution;
    /**
     * Stored as a plain string with no special handling in this class.
     */
    @Expose
    @SerializedName("device_token")
    private String deviceToken;
    @Expose
    @SerializedName("device_type")
    private String deviceType;
    @Expose
    @SerializedName("device_uuid")
    private String deviceUuid;
    @Expose
    @SerializedName("device_vendor_name")
    private String deviceVendorName;

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getDeviceCarrier() {
        return this.deviceCarrier;
    }

    public String getDeviceCountryCode() {
        return this.deviceCountryCode;
    }

    public String getDeviceDefaultTimeZone() {
        return this.deviceDefaultTimeZone;
    }

    public String getDeviceLanguage() {
        return this.deviceLanguage;
    }

    public String getDeviceLatitude() {
        return this.deviceLatitude;
    }

    public String getDeviceLocalCode() {
        return this.deviceLocalCode;
    }

    public String getDeviceLongitude() {
        return this.deviceLongitude;
    }

    public String getDeviceModelName() {
        return this.deviceModelName;
    }

    public String getDeviceOsVersion() {
        return this.deviceOsVersion;
    }

    public String getDeviceResolution() {
        return this.deviceResolution;
    }

    public String getDeviceToken() {
        return this.deviceToken;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getDeviceUuid() {
        return this.deviceUuid;
    }

    public String getDeviceVendorName() {
        return this.deviceVendorName;
    }

    /**
     * Like every setter here, this stores the argument without checking it, so null and empty
     * values are kept as given.
     */
    public void setAppVersion(String str) {
        this.appVersion = str;
    }

    public void setDeviceCarrier(String str) {
        this.deviceCarrier = str;
    }

    public void setDeviceCountryCode(String str) {
        this.deviceCountryCode = str;
    }

    public void setDeviceDefaultTimeZone(String str) {
        this.deviceDefaultTimeZone = str;
    }

    public void setDeviceLanguage(String str) {
        this.deviceLanguage = str;
    }

    public void setDeviceLatitude(String str) {
        this.deviceLatitude = str;
    }

    public void setDeviceLocalCode(String str) {
        this.deviceLocalCode = str;
    }

    public void setDeviceLongitude(String str) {
        this.deviceLongitude = str;
    }

    public void setDeviceModelName(String str) {
        this.deviceModelName = str;
    }

    public void setDeviceOsVersion(String str) {
        this.deviceOsVersion = str;
    }

    public void setDeviceResolution(String str) {
        this.deviceResolution = str;
    }

    public void setDeviceToken(String str) {
        this.deviceToken = str;
    }

    public void setDeviceType(String str) {
        this.deviceType = str;
    }

    public void setDeviceUuid(String str) {
        this.deviceUuid = str;
    }

    public void setDeviceVendorName(String str) {
        this.deviceVendorName = str;
    }

}

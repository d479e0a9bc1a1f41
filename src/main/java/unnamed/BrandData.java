/*
 * Gson and Java-serializable model of the brand kit. Every field is optional, and any key missing
 * from the JSON stays null. Each of the three fonts is stored twice: as a path string under
 * brand_*_font and as a FontItem2 object under brand_*_font_text. Setting one does not change the
 * other, so a caller changing a font has to set both to keep them in step.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's brand kit as the brand profile screen saves it (JSON under "brand_data"): contact
 * details, images, colours, and the header, sub-header and body fonts with their font models.
 */
public class BrandData implements Serializable {
    /**
     * The setters keep the caller's list object and the getters return it, so edits through either
     * side change this BrandData.
     */
    @SerializedName("brand_images") @Expose private ArrayList<String> brandImages;
    @SerializedName("brand_colors") @Expose private ArrayList<String> brandColors;
    /**
     * The contact details are plain strings with no format check here; any of them may be null or
     * empty.
     */
    @SerializedName("brand_name") @Expose private String brandName;
    @SerializedName("brand_slogan") @Expose private String brandSlogan;
    @SerializedName("brand_website") @Expose private String brandWebsite;
    @SerializedName("brand_email") @Expose private String brandEmail;
    @SerializedName("brand_address") @Expose private String brandAddress;
    @SerializedName("brand_phone") @Expose private String brandPhone;
    @SerializedName("brand_contact_person") @Expose private String brandContactPerson;
    /**
     * The setters of these three paths are named setBrandHeaderFont, setBrandSubHeaderFont and
     * setBrandBodyFont. The getters add Path.
     */
    @SerializedName("brand_header_font") @Expose private String brandHeaderFontPath;
    @SerializedName("brand_sub_header_font") @Expose private String brandSubHeaderFontPath;
    @SerializedName("brand_body_font") @Expose private String brandBodyFontPath;
    /**
     * These keys hold whole FontItem2 objects, not text. Java serialization of a BrandData writes
     * them too, so it succeeds only when each one is null or Serializable.
     */
    @SerializedName("brand_header_font_text") @Expose private FontItem2 brandHeaderFontText;
    @SerializedName("brand_sub_header_font_text") @Expose private FontItem2 brandSubHeaderFontText;
    @SerializedName("brand_body_font_text") @Expose private FontItem2 brandBodyFontText;

    public ArrayList<String> getBrandImages() { return brandImages; }
    public void setBrandImages(ArrayList<String> brandImages) { this.brandImages = brandImages; }
    public ArrayList<String> getBrandColors() { return brandColors; }
    public void setBrandColors(ArrayList<String> brandColors) { this.brandColors = brandColors; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getBrandSlogan() { return brandSlogan; }
    public void setBrandSlogan(String brandSlogan) { this.brandSlogan = brandSlogan; }
    public String getBrandWebsite() { return brandWebsite; }
    public void setBrandWebsite(String brandWebsite) { this.brandWebsite = brandWebsite; }
    public String getBrandEmail() { return brandEmail; }
    public void setBrandEmail(String brandEmail) { this.brandEmail = brandEmail; }
    public String getBrandAddress() { return brandAddress; }
    public void setBrandAddress(String brandAddress) { this.brandAddress = brandAddress; }
    public String getBrandPhone() { return brandPhone; }
    public void setBrandPhone(String brandPhone) { this.brandPhone = brandPhone; }
    public String getBrandContactPerson() { return brandContactPerson; }
    public void setBrandContactPerson(String brandContactPerson) { this.brandContactPerson = brandContactPerson; }
    public String getBrandHeaderFontPath() { return brandHeaderFontPath; }
    /**
     * Stores the header font path read back by getBrandHeaderFontPath. The header FontItem2 is
     * left unchanged.
     */
    public void setBrandHeaderFont(String path) { this.brandHeaderFontPath = path; }
    public String getBrandSubHeaderFontPath() { return brandSubHeaderFontPath; }
    public void setBrandSubHeaderFont(String path) { this.brandSubHeaderFontPath = path; }
    public String getBrandBodyFontPath() { return brandBodyFontPath; }
    public void setBrandBodyFont(String path) { this.brandBodyFontPath = path; }
    public FontItem2 getBrandHeaderFontText() { return brandHeaderFontText; }
    public void setBrandHeaderFontText(FontItem2 font) { this.brandHeaderFontText = font; }
    public FontItem2 getBrandSubHeaderFontText() { return brandSubHeaderFontText; }
    public void setBrandSubHeaderFontText(FontItem2 font) { this.brandSubHeaderFontText = font; }
    /**
     * Returns the FontItem2 stored under brand_body_font_text, or null when the JSON had no such
     * key.
     */
    public FontItem2 getBrandBodyFontText() { return brandBodyFontText; }
    public void setBrandBodyFontText(FontItem2 font) { this.brandBodyFontText = font; }
}

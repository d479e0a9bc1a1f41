/*
 * A Gson-mapped, serializable record describing one font: ids, names, file and URL strings,
 * timestamps, a numeric status and selection flags, plus an in-memory Typeface. Gson reads and
 * writes the @Expose fields under their @SerializedName keys. The copy constructor turns another
 * record into an entry flagged as selected from my fonts, replacing nulls with defaults. It points
 * fontUrl at a local file under FontConfigManager.fontCloudSyncPath when one exists, and the
 * status records which case applied. isNeedToUpload reads that flag and that status.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class FontItem2 implements Serializable, Cloneable {

    /**
     * Starts at 0, a status isNeedToUpload counts once the record is flagged as selected from my
     * fonts; the copy constructor overwrites it with 7 or 9.
     */
    @Expose
    @SerializedName("current_font_status")
    private Integer currentFontStatus = 0;
    @Expose
    @SerializedName("font_file")
    private String fontFile;
    @Expose
    @SerializedName("font_id")
    private Integer fontId;
    @Expose
    @SerializedName("font_url")
    private String fontUrl;
    @Expose
    @SerializedName("download_url")
    private String downloadUrl;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("preview_image")
    private String previewImage;
    /**
     * Defaults to empty rather than null, as fontName does; isSelected and isSelectedFromMyFont
     * below default to false.
     */
    @Expose
    @SerializedName("original_font_name")
    private String originalFontName = "";
    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected = false;
    @Expose
    @SerializedName("font_name")
    private String fontName = "";
    @Expose
    @SerializedName("is_selected_from_my_font")
    private Boolean isSelectedFromMyFont = false;
    @Expose
    @SerializedName("font_uuid")
    private String uuidFont;
    @Expose
    @SerializedName("ios_font_name")
    private String iosFontName;
    @Expose
    @SerializedName("catalog_id")
    private Integer catalogId;
    @Expose
    @SerializedName("updated_at")
    private String updatedAt;
    @Expose
    @SerializedName("created_at")
    private String createdAt;
    @Expose
    @SerializedName("temp_id")
    private Integer tempId;

    private Typeface typeface;

    public final static String TAG = FontItem2.class.getSimpleName();

    public FontItem2() {
    }

    public FontItem2(Integer id) {
        this.id = id;
    }

    public FontItem2(String name) {
        this.fontUrl = name;
    }

    /**
     * Not a full copy: id, tempId and isSelected are not taken from the source, and downloadUrl is
     * taken only in the fallback case. Null ids become 0 and null strings become empty.
     */
    public FontItem2(FontItem2 activityFont) {
        Logger.debug(TAG, "ObFont : BEFORE -> " + activityFont);

        this.setFontId(activityFont.getFontId() != null ? activityFont.getFontId() : 0);
        this.setUuidFont(activityFont.getUuidFont() != null ? activityFont.getUuidFont() : "");
        this.setFontFile(activityFont.getFontFile() != null ? activityFont.getFontFile() : "");
        this.setFontName(activityFont.getFontName() != null ? activityFont.getFontName() : "");
        this.setOriginalFontName(activityFont.getOriginalFontName() != null ? activityFont.getOriginalFontName() : "");
        this.setIosFontName(activityFont.getIosFontName() != null ? activityFont.getIosFontName() : "");

        this.setPreviewImage(activityFont.getPreviewImage() != null ? activityFont.getPreviewImage() : "");
        this.setCreatedAt(activityFont.getCreatedAt() != null ? activityFont.getCreatedAt() : "");
        this.setUpdatedAt(activityFont.getUpdatedAt() != null ? activityFont.getUpdatedAt() : "");
        // Every record built this way gets this fixed catalog id and the selected-from-my-fonts
        // flag, whatever the source held.
        this.setCatalogId(11022019);
        this.setSelectedFromMyFont(true);

        String file_path = null;
        boolean fileFound = false;
        // The first candidate path is fontCloudSyncPath, a separator and fontFile; a null or empty
        // fontFile leaves file_path null and skips the existence check.
        if (activityFont.getFontFile() != null && !activityFont.getFontFile().isEmpty()) {
            file_path = FontConfigManager.fontCloudSyncPath.concat(File.separator).concat(activityFont.getFontFile());
        }

        if (file_path != null && !file_path.isEmpty()) {
            fileFound = AppUtils.isFileExists(file_path);
        }

        if (!fileFound) {
            Logger.info(TAG, " >>> onResponse <<< :  getFontFile not found  -> ");

            // The second candidate uses originalFontName. When that name is null or empty,
            // file_path still holds the fontFile path, so the check repeats the first one and
            // fails again. Example: a missing a.ttf with an empty originalFontName tests the a.ttf
            // path twice and ends in the download branch.
            if (activityFont.getOriginalFontName() != null && !activityFont.getOriginalFontName().isEmpty()) {
                file_path = FontConfigManager.fontCloudSyncPath.concat(File.separator).concat(activityFont.getOriginalFontName());
            }

            if (file_path != null && !file_path.isEmpty()) {
                fileFound = AppUtils.isFileExists(file_path);
            }

            if (!fileFound) {
                Logger.info(TAG, " >>> onResponse <<< :  getOriginalFontName not found  -> ");

                // With no local file, both fontUrl and downloadUrl take the source's fontUrl
                // (empty if null), and the status becomes 9.
                this.setFontUrl(activityFont.getFontUrl() != null ? activityFont.getFontUrl() : "");
                this.setDownloadUrl(activityFont.getFontUrl() != null ? activityFont.getFontUrl() : "");
                this.setCurrentFontStatus(9);
            } else {
                Logger.info(TAG, " >>> onResponse <<< :  MY_FONT_UPLOAD_STATUS_UPLOADED -> ");
                Logger.info(TAG, " >>> ObFont <<< : getOriginalFontName found -> " + file_path);

                // The full path of the found file becomes fontUrl and the status becomes 7;
                // downloadUrl stays null on this path.
                this.setFontUrl(file_path);
                this.setCurrentFontStatus(7);
            }
        } else {
            Logger.info(TAG, " >>> onResponse <<< :  MY_FONT_UPLOAD_STATUS_UPLOADED -> ");
            Logger.info(TAG, " >>> ObFont <<< : getFontFile Found  -> " + file_path);

            this.setFontUrl(file_path);
            this.setCurrentFontStatus(7);
        }

        Logger.debug(TAG, "ObFont : AFTER -> " + this);
    }

    /**
     * A font of the user's own that exists only on this device: statuses 0, 2, 3 and 4 are the
     * ones deleteFonts removes locally only, as the server has no copy of them yet.
     */
    public boolean isNeedToUpload() {
        // Boolean.TRUE.equals treats a null flag as false, and the null status check guards the
        // unboxing below.
        if (!Boolean.TRUE.equals(isSelectedFromMyFont) || currentFontStatus == null) {
            return false;
        }
        int status = currentFontStatus;
        return status == 0 || status == 2 || status == 3 || status == 4;
    }

    /**
     * super.clone already copies every field shallowly, including previewImage, downloadUrl,
     * uuidFont, tempId, isSelected and typeface, which are not reassigned here. The assignments
     * below set values already copied, and the Typeface object ends up shared by both copies.
     */
    @Override
    public FontItem2 clone() throws CloneNotSupportedException {
        FontItem2 font = (FontItem2) super.clone();

        font.id = this.id;
        font.fontId = this.fontId;
        font.catalogId = this.catalogId;
        font.fontFile = this.fontFile;
        font.fontName = this.fontName;
        font.originalFontName = this.originalFontName;
        font.fontUrl = this.fontUrl;
        font.iosFontName = this.iosFontName;
        font.currentFontStatus = this.currentFontStatus;
        font.isSelectedFromMyFont = this.isSelectedFromMyFont;
        font.updatedAt = this.updatedAt;
        font.createdAt = this.createdAt;

        return font;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getCurrentFontStatus() {
        return currentFontStatus;
    }

    public void setCurrentFontStatus(Integer currentFontStatus) {
        this.currentFontStatus = currentFontStatus;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFontFile() {
        return fontFile;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public Integer getFontId() {
        return fontId;
    }

    public void setFontId(Integer fontId) {
        this.fontId = fontId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getIosFontName() {
        return iosFontName;
    }

    public void setIosFontName(String iosFontName) {
        this.iosFontName = iosFontName;
    }

    public String getOriginalFontName() {
        return originalFontName;
    }

    public void setOriginalFontName(String originalFontName) {
        this.originalFontName = originalFontName;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public Boolean getSelectedFromMyFont() {
        return isSelectedFromMyFont;
    }

    public void setSelectedFromMyFont(Boolean isSelectedItem) {
        this.isSelectedFromMyFont = isSelectedItem;
    }

    public Integer getTempId() {
        return tempId;
    }

    public void setTempId(Integer tempId) {
        this.tempId = tempId;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUuidFont() {
        return uuidFont;
    }

    public void setUuidFont(String uuidFont) {
        this.uuidFont = uuidFont;
    }

    /**
     * Prefixed ObFont; the copy constructor logs this text for the source and for the result.
     * typeface is left out.
     */
    @Override
    public String toString() {
        return "ObFont{" +
                "id=" + id +
                ", fontId=" + fontId +
                ", uuidFont='" + uuidFont + '\'' +
                ", catalogId=" + catalogId +
                ", fontName='" + fontName + '\'' +
                ", originalFontName='" + originalFontName + '\'' +
                ", fontFile='" + fontFile + '\'' +
                ", tempId='" + tempId + '\'' +
                ", fontUrl='" + fontUrl + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", iosFontName='" + iosFontName + '\'' +
                ", currentFontStatus=" + currentFontStatus +
                ", updatedAt='" + updatedAt + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", isSelected=" + isSelected +
                ", isSelectedFromMyFont=" + isSelectedFromMyFont +
                '}';
    }
}

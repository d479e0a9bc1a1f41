/*
 * Gson model for a design response. Its single data field holds a DesignData whose fields are
 * bound to the JSON keys named in the annotations. When a key is present, Gson replaces the
 * field's initial value with the JSON value, including an explicit null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignResponse extends ApiResponse {
    @SerializedName("data")
    @Expose
    private DesignData data;

    public DesignData getData() {
        return this.data;
    }

    public void setData(DesignData designData) {
        this.data = designData;
    }

    public class DesignData implements Serializable {
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("design_id")
        @Expose
        private String designId;
        @SerializedName("is_json_encryption_enable")
        @Expose
        private Integer isJsonEncryptionEnable;
        @SerializedName("json_data")
        @Expose
        private String jsonData;
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;
        @SerializedName("pages_sequence")
        @Expose
        private String pagesSequence = "";
        @SerializedName("design_name")
        @Expose
        private String designName = "Untitled Design";
        @SerializedName("folder_id")
        @Expose
        private String folderId;

        /**
         * folderId has a getter but no setter, so it can only be filled by deserialization.
         */
        public String getFolderId() {
            return this.folderId;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public String getDesignId() {
            return this.designId;
        }

        public String getDesignName() {
            return this.designName;
        }

        public Integer getIsJsonEncryptionEnable() {
            return this.isJsonEncryptionEnable;
        }

        public String getJsonData() {
            return this.jsonData;
        }

        public String getPagesSequence() {
            return this.pagesSequence;
        }

        public String getUpdatedAt() {
            return this.updatedAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDesignId(String designId) {
            this.designId = designId;
        }

        public void setDesignName(String designName) {
            this.designName = designName;
        }

        public void setIsJsonEncryptionEnable(Integer isJsonEncryptionEnable) {
            this.isJsonEncryptionEnable = isJsonEncryptionEnable;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public void setPagesSequence(String pagesSequence) {
            this.pagesSequence = pagesSequence;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public String toString() {
            StringBuilder a = StringHelpers.newBuilderFrom("Data{designId='");
            a.append(this.designId);
            a.append('\'');
            a.append(", jsonData='");
            a.append(this.jsonData);
            a.append('\'');
            a.append(", pagesSequence='");
            a.append(this.pagesSequence);
            a.append('\'');
            a.append(", createdAt='");
            a.append(this.createdAt);
            a.append('\'');
            a.append(", updatedAt='");
            a.append(this.updatedAt);
            a.append('\'');
            a.append(", isJsonEncryptionEnable=");
            a.append(this.isJsonEncryptionEnable);
            a.append('\'');
            a.append(", designName=");
            a.append(this.designName);
            a.append('}');
            return a.toString();
        }
    }
}

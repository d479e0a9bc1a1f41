/*
 * Gson model for a sync response. Its data object carries the last sync time, a total record
 * count, a list of AdItem links, FontFamily entries read from the "result" key, and a list of ad
 * ids. Fields are marked with @Expose so that Gson instances which exclude unexposed fields still
 * read them. Each list starts as null and stays null when its key is absent from the JSON.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncResponse extends ApiResponse {

    @SerializedName("data")
    @Expose
    private SyncData data;

    public SyncData getData() {
        return data;
    }

    public void setData(SyncData data) {
        this.data = data;
    }


    /**
     * Serializable, so a parsed data object can be passed along as a whole.
     */
    public class SyncData implements Serializable {

        @SerializedName("last_sync_time")
        @Expose
        private String lastSyncTime;

        @SerializedName("total_record")
        @Expose
        private Integer totalRecord;

        @SerializedName("link_list")
        @Expose
        private ArrayList<AdItem> linkList = null;

        /**
         * The JSON key "result" fills deletedFonts, which has a getter but no setter.
         */
        @SerializedName("result")
        @Expose
        private ArrayList<FontFamily> deletedFonts = null;

        @SerializedName("ads_id")
        @Expose
        private List<Integer> advertiseIdList = null;

        public List<Integer> getAdvertiseIdList() {
            return advertiseIdList;
        }

        public ArrayList<FontFamily> getDeletedFonts() {
            return deletedFonts;
        }

        public String getLastSyncTime() {
            return lastSyncTime;
        }

        public List<AdItem> getLinkList() {
            return linkList;
        }

        public Integer getTotalRecord() {
            return totalRecord;
        }


        /**
         * The setter takes an ArrayList while the getter returns a plain List.
         */
        public void setAdvertiseIdList( ArrayList<Integer> advertiseIdList ) {
            this.advertiseIdList = advertiseIdList;
        }

        public void setLastSyncTime( String lastSyncTime ) {
            this.lastSyncTime = lastSyncTime;
        }

        public void setLinkList( ArrayList<AdItem> linkList ) {
            this.linkList = linkList;
        }

        public void setTotalRecord( Integer totalRecord ) {
            this.totalRecord = totalRecord;
        }
    }


}

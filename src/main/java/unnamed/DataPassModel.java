/*
 * Serializable pair of nullable Integer values, a re-edit id and a current status, which Gson maps
 * to the keys reedit_id and current_status.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class  DataPassModel implements Serializable {
    @SerializedName("reedit_id")
    @Expose
    private Integer reEditId;

    @SerializedName("current_status")
    @Expose
    private Integer currentStatus;

    /**
     * Leaves both fields null until the setters or Gson fill them.
     */
    public DataPassModel() {

    }

    public DataPassModel(Integer reEditId, Integer currentStatus) {

        this.reEditId = reEditId;
        this.currentStatus = currentStatus;
    }

    public Integer getCurrentStatus() {
        return currentStatus;
    }

    public Integer getReEditId() {
        return reEditId;
    }

    public void setCurrentStatus(Integer currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setReEditId(Integer reEditId) {
        this.reEditId = reEditId;
    }

    @Override
    public String toString() {
        // The text starts with a comma after the brace, e.g. DataPassModel{, reEditId=3,
        // currentStatus=1}, and a null field prints as null.
        final StringBuilder sb = new StringBuilder("DataPassModel{");
        sb.append(", reEditId=").append(reEditId);
        sb.append(", currentStatus=").append(currentStatus);
        sb.append('}');
        return sb.toString();
    }
}

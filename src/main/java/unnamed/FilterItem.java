package unnamed;

/** One entry of a filter or blend list: its name, and its preview as a drawable id or an image path. */
public class FilterItem {
    private String filterName;
    private int imgId;
    private String originalImg;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public void setOriginalImg(String originalImg) {
        this.originalImg = originalImg;
    }
}

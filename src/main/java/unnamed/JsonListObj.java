/*
 * Holds one template's design as Gson-mapped JSON fields: page size, frame and background objects,
 * lists of text, image, sticker, pictogram, SVG and frame-image-sticker layers, one "changed"
 * entry per layer type, and file, page and canvas values. Objects come from Gson or the
 * constructors and are edited through plain getters and setters. Four ways to duplicate them
 * differ in depth and coverage. The copy constructor takes every field but shares nested objects
 * and lists. clone() rebuilds lists and nested objects from their own clone() calls. copy() and
 * setAllValue carry a fixed subset by reference.
 */
package unnamed;

import com.core.constants.ApiConstants;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets the super.clone() call in clone() return a field-by-field
 * copy instead of throwing CloneNotSupportedException.
 */
public class JsonListObj implements Serializable, Cloneable {

    @Expose
    @SerializedName("sample_image")
    private String sampleImg;

    /**
     * Defaults to 0. Only the copy constructor and clone() carry it, so a copy() result is back at
     * 0, setAllValue leaves the target's own value, and toString never prints it.
     */
    @Expose
    @SerializedName("export_type")
    private Integer exportType = 0;

    /**
     * Boxed, so it holds null if set that way. copy() carries it through setPreviewOriginall,
     * while setAllValue leaves the target's value.
     */
    @Expose
    @SerializedName("is_preview_original")
    private Boolean isPreviewOriginal = true;

    /**
     * Primitive, so it is never null and stays false when the JSON lacks the key. clone() gets it
     * only from super.clone(), and copy() and setAllValue do not touch it.
     */
    @Expose
    @SerializedName("is_show_last_edit_dialog")
    private boolean isShowLastEditDialog = false;

    /**
     * No initializer, so it stays null until set or read from JSON, unlike isOffline, which starts
     * at 0.
     */
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;

    /**
     * The five-argument constructor can overwrite this 0 default with null if given null.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    /**
     * The only field the one-argument constructor sets. Every copy path carries it, so copies keep
     * the same id.
     */
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;

    /**
     * is template portrait hai yaa landscape.
     */
    @Expose
    @SerializedName("is_portrait")
    private Integer isPortrait = ApiConstants.defaultPage;

    /**
     * conatins frame data.
     */
    @Expose
    @SerializedName("frame_json")
    private FrameJson frameJson;

    /**
     * conatins background data.
     */
    @Expose
    @SerializedName("background_json")
    private BackgroundJson backgroundJson;

    /**
     * contains template height.
     */
    @Expose
    @SerializedName("height")
    private float height;

    /**
     * contains template width.
     */
    @Expose
    @SerializedName("width")
    private float width;

    /**
     * contains image stickers data.
     */
    @Expose
    @SerializedName("image_sticker_json")
    private ArrayList<ImageStickerJson> imageStickerJson = null;

    /**
     * contains text data.
     */
    @Expose
    @SerializedName("text_json")
    private ArrayList<BrushStyle> textJson = null;

    /**
     * contains sticker data.
     */
    @Expose
    @SerializedName("sticker_json")
    private ArrayList<StickerJson> stickerJson = null;
    /**
     * Starts null like the other lists. copy() and setAllValue do not carry it, so a copy() result
     * has no pictogram list, and toString leaves it out.
     */
    @Expose
    @SerializedName("pictogram_json")
    private ArrayList<PictogramStickerJson> pictogramStickerJson;
    /**
     * Unlike the pictogram and frame-image-sticker lists, this list is carried by copy() and
     * setAllValue as well, by reference; only clone() builds a new list.
     */
    @Expose
    @SerializedName("svg_json")
    private ArrayList<StickerSvgJson> svgStickerJson = null;

    /**
     * contains frame_image_sticker data.
     */
    @Expose
    @SerializedName("frame_image_sticker_json")
    private ArrayList<FrameStickerJson> frameImageStickerJson = null;

    /**
     * is template free hai yaa paid.
     */
    @Expose
    @SerializedName("is_free")
    private Integer isFree;

    /**
     * Carried by every copy path, including copy() and setAllValue.
     */
    @Expose
    @SerializedName("reEdit_Id")
    private Integer reEdit_Id;

    /**
     * changed text data.
     */
    @Expose
    @SerializedName("changed_text_json")
    private BrushStyle changedTextJson;

    /**
     * changed image sticker data.
     */
    @Expose
    @SerializedName("changed_image_sticker_json")
    private ImageStickerJson changedImageStickerJson;

    /**
     * changed sticker data.
     */
    @Expose
    @SerializedName("changed_sticker_json")
    private StickerJson changedStickerJson;
    /**
     * change frame image sticker data
     */
    @Expose
    @SerializedName("changed_frame_sticker_json")
    private FrameStickerJson changedFrameStickerJson;

    /**
     * Taken by the copy constructor and cloned by clone(), but copy() and setAllValue skip it, and
     * toString omits it.
     */
    @Expose
    @SerializedName("changed_pictogram_json")
    private PictogramStickerJson changedPictogramStickerJson;

    /**
     * changed background data.
     */
    @Expose
    @SerializedName("changed_background_json")
    private BackgroundJson changedBackgroundJson;

    /**
     * Cloned by clone() when non-null, and left null on a copy() result.
     */
    @Expose
    @SerializedName("changed_layer_json")
    private LayerJson changedLayerJson;

    /**
     * Starts as an empty string rather than null, and a copy() result stays at that default
     * because copy() never sets it.
     */
    @Expose
    @SerializedName("prefix_url")
    private String prefixUrl = "";

    /**
     * No default, and every copy path carries it. toString prints it without the quotes it puts
     * around the other strings.
     */
    @Expose
    @SerializedName("save_file_path")
    private String saveFilePath;

    /**
     * webpName, multipleImages and pagesSequence start as empty strings and are carried only by
     * the copy constructor and by the super.clone() step inside clone().
     */
    @Expose
    @SerializedName("webp_name")
    private String webpName = "";

    @Expose
    @SerializedName("multiple_images")
    private String multipleImages = "";

    @Expose
    @SerializedName("pages_sequence")
    private String pagesSequence = "";

    /**
     * Boxed with no default, so it is null until set, and unboxing it to int in that state throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("total_pages")
    private Integer totalPages;

    /**
     * Set by the two-argument constructor. copy() and setAllValue do not carry it, so a copy()
     * result has a null name.
     */
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * canvasWidth, canvasHeight and canvasDensity all start at 0.0f. copy() carries all three and
     * setAllValue none of them.
     */
    @Expose
    @SerializedName("canvas_width")
    private Float canvasWidth = 0.0f;

    @Expose
    @SerializedName("canvas_height")
    private Float canvasHeight = 0.0f;

    @Expose
    @SerializedName("canvas_density")
    private Float canvasDensity = 0.0f;

    /**
     * The one "changed" entry that copy() and setAllValue also carry. Its getter is
     * getChangedSvgJosn.
     */
    @Expose
    @SerializedName("changed_svg_json")
    private StickerSvgJson changedSvgStickerJson = null;


    /**
     * Gson uses a no-arg constructor when one exists, so the field initializers run before
     * parsing. For example {"json_id": 5} yields jsonId 5, exportType 0, isOffline 0, prefixUrl ""
     * and a null textJson.
     */
    public JsonListObj() {

    }

    public JsonListObj(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * All other fields keep their defaults, so exportType is 0 and every layer list is null.
     */
    public JsonListObj(Integer jsonId, String name) {
        this.jsonId = jsonId;
        this.name = name;
    }

    /**
     * Sets only these five fields; the rest keep their initial values.
     */
    public JsonListObj(String sampleImg, Integer isFeatured, Integer isOffline,
                       Integer jsonId, Integer isFree) {
        this.sampleImg = sampleImg;
        this.isFeatured = isFeatured;
        this.isOffline = isOffline;
        this.jsonId = jsonId;
        this.isFree = isFree;
    }

    /**
     * Copies every field through the getters, so nested objects and lists are shared, not
     * duplicated. Adding a sticker to one object's list also shows in the other. A null argument
     * throws NullPointerException at the first getter call.
     */
    public JsonListObj(JsonListObj jsonListObj) {
        this.sampleImg = jsonListObj.getSampleImg();
        this.exportType = jsonListObj.getExportType();
        this.isPreviewOriginal = jsonListObj.getPreviewOriginal();
        this.isShowLastEditDialog = jsonListObj.getShowLastEditDialog();
        this.isFeatured = jsonListObj.getIsFeatured();
        this.isOffline = jsonListObj.getIsOffline();
        this.jsonId = jsonListObj.getJsonId();
        this.isPortrait = jsonListObj.getIsPortrait();
        this.frameJson = jsonListObj.getFrameJson();
        this.backgroundJson = jsonListObj.getBackgroundJson();
        this.height = jsonListObj.getHeight();
        this.width = jsonListObj.getWidth();
        this.imageStickerJson = jsonListObj.getImageStickerJson();
        this.textJson = jsonListObj.getTextJson();
        this.stickerJson = jsonListObj.getStickerJson();
        this.pictogramStickerJson = jsonListObj.getPictogramStickerJson();
        this.svgStickerJson = jsonListObj.getSvgStickerJson();
        this.frameImageStickerJson = jsonListObj.getFrameImageStickerJson();
        this.isFree = jsonListObj.getIsFree();
        this.reEdit_Id = jsonListObj.getReEdit_Id();
        this.changedTextJson = jsonListObj.getChangedTextJson();
        this.changedImageStickerJson = jsonListObj.getChangedImageStickerJson();
        this.changedStickerJson = jsonListObj.getChangedStickerJson();
        this.changedBackgroundJson = jsonListObj.getChangedBackgroundJson();
        this.changedLayerJson = jsonListObj.getChangedLayerJson();
        this.changedFrameStickerJson = jsonListObj.getChangedFrameStickerJson();
        this.changedPictogramStickerJson = jsonListObj.getChangedPictogramStickerJson();
        this.changedSvgStickerJson = jsonListObj.getChangedSvgJosn();
        this.name = jsonListObj.getName();
        this.prefixUrl = jsonListObj.getPrefixUrl();
        this.saveFilePath = jsonListObj.getSaveFilePath();
        this.webpName = jsonListObj.getWebpName();
        this.multipleImages = jsonListObj.getMultipleImages();
        this.pagesSequence = jsonListObj.getPagesSequence();
        this.totalPages = jsonListObj.getTotalPages();
        this.canvasWidth = jsonListObj.getCanvasWidth();
        this.canvasHeight = jsonListObj.getCanvasHeight();
        this.canvasDensity = jsonListObj.getCanvasDensity();
    }

    /**
     * Unlike the copy constructor, this gives the result its own nested objects and lists, so
     * editing them does not reach the original.
     */
    @Override
    public JsonListObj clone() throws CloneNotSupportedException {

        // Object.clone() copies every field shallowly first. That is how exportType,
        // isShowLastEditDialog, name, webpName, multipleImages, pagesSequence and totalPages reach
        // the clone with no line of their own.
        JsonListObj clone = (JsonListObj) super.clone();

        // Strings and boxed numbers are immutable, so sharing them links nothing between original
        // and clone.
        clone.sampleImg = this.sampleImg;
        clone.isPreviewOriginal = this.isPreviewOriginal;
        clone.isFeatured = this.isFeatured;
        clone.isOffline = this.isOffline;
        clone.jsonId = this.jsonId;
        clone.isPortrait = this.isPortrait;
        clone.saveFilePath = this.saveFilePath;

        // A null frame stays null; otherwise FrameJson.clone() supplies the copy. A
        // CloneNotSupportedException from it leaves this method through its throws clause.
        if (this.frameJson != null)
            clone.frameJson = this.frameJson.clone();
        else
            clone.frameJson = null;


        if (this.backgroundJson != null)
            clone.backgroundJson = this.backgroundJson.clone();
        else
            clone.backgroundJson = null;


        // Primitive floats are copied by value.
        clone.height = this.height;
        clone.width = this.width;


        // A fresh list is always assigned, even when the source is null. A null imageStickerJson
        // therefore becomes an empty list in the clone, and its getter no longer returns null.
        ArrayList<ImageStickerJson> imageStickerJsonList = this.imageStickerJson;
        ArrayList<ImageStickerJson> newImageStickerJsonList = new ArrayList<>();
        if (imageStickerJsonList != null) {
            for (ImageStickerJson imageStickerJson1 : imageStickerJsonList) {
                // A failing element clone is printed and skipped. Three stickers whose second
                // clone throws give a two-element list, so later elements move up one position.
                try {
                    newImageStickerJsonList.add(imageStickerJson1.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.imageStickerJson = newImageStickerJsonList;


        // Text entries follow the same rule: a null source gives an empty list and failing
        // elements are dropped.
        ArrayList<BrushStyle> brushStylesList = this.textJson;
        ArrayList<BrushStyle> newBrushStyleList = new ArrayList<>();
        if (brushStylesList != null) {
            for (BrushStyle brushStyle : brushStylesList) {
                try {
                    newBrushStyleList.add(brushStyle.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.textJson = newBrushStyleList;


        // The same rebuild for stickers; the clone never shares an element with the original.
        ArrayList<StickerJson> stickerJsonList = this.stickerJson;
        ArrayList<StickerJson> newStickerJsonList = new ArrayList<>();
        if (stickerJsonList != null) {
            for (StickerJson stickerJson1 : stickerJsonList) {
                try {
                    newStickerJsonList.add(stickerJson1.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.stickerJson = newStickerJsonList;


        // Also applies to the pictogram list, which can be null because it has no initializer.
        ArrayList<PictogramStickerJson> pictogramStickerJsonList = this.pictogramStickerJson;
        ArrayList<PictogramStickerJson> newPictogramStickerJsonList = new ArrayList<>();
        if (pictogramStickerJsonList != null) {
            for (PictogramStickerJson pictogramStickerJson : pictogramStickerJsonList) {
                try {
                    newPictogramStickerJsonList.add(pictogramStickerJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.pictogramStickerJson = newPictogramStickerJsonList;


        // The SVG list is rebuilt the same way, while copy() and setAllValue share it by
        // reference.
        ArrayList<StickerSvgJson> svgStickerJsonList = this.svgStickerJson;
        ArrayList<StickerSvgJson> newSvgStickerJsonList = new ArrayList<>();
        if (svgStickerJsonList != null) {
            for (StickerSvgJson stickerSvgJson : svgStickerJsonList) {
                try {
                    newSvgStickerJsonList.add(stickerSvgJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.svgStickerJson = newSvgStickerJsonList;


        // Frame-image stickers follow the same rebuild rule.
        ArrayList<FrameStickerJson> frameStickerJsonList = this.frameImageStickerJson;
        ArrayList<FrameStickerJson> frameBrushStylesList = new ArrayList<>();
        if (frameStickerJsonList != null) {
            for (FrameStickerJson frameStickerJson : frameStickerJsonList) {
                try {
                    frameBrushStylesList.add(frameStickerJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.frameImageStickerJson = frameBrushStylesList;

        clone.isFree = this.isFree;
        clone.reEdit_Id = this.reEdit_Id;

        // Each "changed" entry is cloned only when non-null. Unlike list elements, a failure here
        // is not caught, so one throwing entry aborts the whole clone.
        if (this.changedTextJson != null)
            clone.changedTextJson = this.changedTextJson.clone();
        else
            clone.changedTextJson = null;

        if (this.changedImageStickerJson != null)
            clone.changedImageStickerJson = this.changedImageStickerJson.clone();
        else
            clone.changedImageStickerJson = null;

        if (this.changedStickerJson != null)
            clone.changedStickerJson = this.changedStickerJson.clone();
        else
            clone.changedStickerJson = null;

        if (this.changedPictogramStickerJson != null)
            clone.changedPictogramStickerJson = this.changedPictogramStickerJson.clone();
        else
            clone.changedPictogramStickerJson = null;

        if (this.changedSvgStickerJson != null)
            clone.changedSvgStickerJson = this.changedSvgStickerJson.clone();
        else
            clone.changedSvgStickerJson = null;

        if (this.changedFrameStickerJson != null)
            clone.changedFrameStickerJson = this.changedFrameStickerJson.clone();
        else
            clone.changedFrameStickerJson = null;

        if (this.changedBackgroundJson != null)
            clone.changedBackgroundJson = this.changedBackgroundJson.clone();
        else
            clone.changedBackgroundJson = null;

        // The layer entry follows the same null check and cloning.
        if (this.changedLayerJson != null)
            clone.changedLayerJson = this.changedLayerJson.clone();
        else
            clone.changedLayerJson = null;

        clone.prefixUrl = this.prefixUrl;
        clone.canvasWidth = this.canvasWidth;
        clone.canvasHeight = this.canvasHeight;
        clone.canvasDensity = this.canvasDensity;
        // The result holds the same values as this object but owns its frame, background, lists
        // and changed entries.
        return clone;
    }

    /**
     * Builds a new object from the no-arg constructor and copies only the listed fields by
     * reference. Unlisted fields keep their defaults: exportType 0, name null, prefixUrl "",
     * pictogram and frame-image-sticker lists null, and every changed entry except the SVG one
     * null.
     */
    public JsonListObj copy() {
        JsonListObj json = new JsonListObj();
        json.setSampleImg(this.getSampleImg());
        json.setPreviewOriginall(this.getPreviewOriginal());
        json.setIsFeatured(this.getIsFeatured());
        json.setHeight(this.getHeight());
        json.setIsFree(this.getIsFree());
        json.setIsOffline(this.getIsOffline());
        json.setJsonId(this.getJsonId());
        json.setIsPortrait(this.getIsPortrait());
        // Frame, background and the layer lists set below are the same instances this object
        // holds, so editing them in the copy changes the original.
        json.setFrameJson(this.getFrameJson());
        json.setBackgroundJson(this.getBackgroundJson());
        json.setWidth(this.getWidth());
        json.setImageStickerJson(this.getImageStickerJson());
        json.setTextJson(this.getTextJson());
        json.setStickerJson(this.getStickerJson());
        json.setSvgStickerJson(this.getSvgStickerJson());
        json.setChangedSvgStickerJson(this.getChangedSvgJosn());
        json.setReEdit_Id(this.getReEdit_Id());
        json.setSaveFilePath(this.getSaveFilePath());
        json.setCanvasWidth(this.getCanvasWidth());
        json.setCanvasHeight(this.getCanvasHeight());
        json.setCanvasDensity(this.getCanvasDensity());
        return json;
    }

    /**
     * Getters here return the stored reference, not a copy. The same holds for every list and
     * nested-object getter below.
     */
    public BackgroundJson getBackgroundJson() {
        return this.backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public Float getCanvasDensity() {
        return canvasDensity;
    }

    public void setCanvasDensity(Float canvasDensity) {
        this.canvasDensity = canvasDensity;
    }

    public Float getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(Float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public Float getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(Float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return this.changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public FrameStickerJson getChangedFrameStickerJson() {
        return this.changedFrameStickerJson;
    }

    public void setChangedFrameStickerJson(FrameStickerJson changedFrameStickerJson) {
        this.changedFrameStickerJson = changedFrameStickerJson;
    }

    public ImageStickerJson getChangedImageStickerJson() {
        return this.changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageStickerJson changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public LayerJson getChangedLayerJson() {
        return this.changedLayerJson;
    }

    public void setChangedLayerJson(LayerJson changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    public PictogramStickerJson getChangedPictogramStickerJson() {
        return this.changedPictogramStickerJson;
    }

    public void setChangedPictogramStickerJson(PictogramStickerJson changedPictogramStickerJson) {
        this.changedPictogramStickerJson = changedPictogramStickerJson;
    }

    public StickerJson getChangedStickerJson() {
        return this.changedStickerJson;
    }

    public void setChangedStickerJson(StickerJson changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    /**
     * Pairs with setChangedSvgStickerJson and reads changedSvgStickerJson.
     */
    public StickerSvgJson getChangedSvgJosn() {
        return this.changedSvgStickerJson;
    }

    public void setChangedSvgStickerJson(StickerSvgJson changedSvgStickerJson) {
        this.changedSvgStickerJson = changedSvgStickerJson;
    }

    public BrushStyle getChangedTextJson() {
        return this.changedTextJson;
    }

    public void setChangedTextJson(BrushStyle changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public ArrayList<FrameStickerJson> getFrameImageStickerJson() {
        return this.frameImageStickerJson;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show here.
     */
    public void setFrameImageStickerJson(ArrayList<FrameStickerJson> arrayList) {
        this.frameImageStickerJson = arrayList;
    }

    public FrameJson getFrameJson() {
        return this.frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    /**
     * Primitive, so it reads 0.0f when nothing set it.
     */
    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Callers that add or remove elements through this reference change this object's list, and
     * that of any object sharing it.
     */
    public ArrayList<ImageStickerJson> getImageStickerJson() {
        return this.imageStickerJson;
    }

    public void setImageStickerJson(ArrayList<ImageStickerJson> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getIsPortrait() {
        return this.isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public Integer getJsonId() {
        return this.jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getMultipleImages() {
        return multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPagesSequence() {
        return pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public ArrayList<PictogramStickerJson> getPictogramStickerJson() {
        return pictogramStickerJson;
    }

    public void setPictogramStickerJson(ArrayList<PictogramStickerJson> pictogramStickerJson) {
        this.pictogramStickerJson = pictogramStickerJson;
    }

    public String getPrefixUrl() {
        return this.prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    /**
     * Pairs with setPreviewOriginall and may return null because the field is boxed.
     */
    public Boolean getPreviewOriginal() {
        return isPreviewOriginal;
    }

    public void setPreviewOriginall(Boolean previewOriginal) {
        isPreviewOriginal = previewOriginal;
    }

    public Integer getReEdit_Id() {
        return this.reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /**
     * Reads the primitive isShowLastEditDialog, so it never returns null.
     */
    public boolean getShowLastEditDialog() {
        return isShowLastEditDialog;
    }

    public void setShowLastEditDialog(boolean showLastEditDialog) {
        isShowLastEditDialog = showLastEditDialog;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return this.stickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<StickerSvgJson> getSvgStickerJson() {
        return this.svgStickerJson;
    }

    public void setSvgStickerJson(ArrayList<StickerSvgJson> svgStickerJson) {
        this.svgStickerJson = svgStickerJson;
    }

    public ArrayList<BrushStyle> getTextJson() {
        return this.textJson;
    }

    public void setTextJson(ArrayList<BrushStyle> textJson) {
        this.textJson = textJson;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public String getWebpName() {
        return webpName;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Overwrites this object's fields in place with the listed values of the argument, by
     * reference. Fields not listed keep their current values, including isPreviewOriginal, name,
     * the canvas sizes and every changed entry but the SVG one. A null argument throws
     * NullPointerException on the first getter.
     */
    public void setAllValue(JsonListObj jsonListObj) {
        setSampleImg(jsonListObj.getSampleImg());
        setIsFeatured(jsonListObj.getIsFeatured());
        setHeight(jsonListObj.getHeight());
        setIsFree(jsonListObj.getIsFree());
        setIsOffline(jsonListObj.getIsOffline());
        setJsonId(jsonListObj.getJsonId());
        setIsPortrait(jsonListObj.getIsPortrait());
        setFrameJson(jsonListObj.getFrameJson());
        setBackgroundJson(jsonListObj.getBackgroundJson());
        setWidth(jsonListObj.getWidth());
        setImageStickerJson(jsonListObj.getImageStickerJson());
        setTextJson(jsonListObj.getTextJson());
        setStickerJson(jsonListObj.getStickerJson());
        setReEdit_Id(jsonListObj.getReEdit_Id());
        setSaveFilePath(jsonListObj.getSaveFilePath());

        // The SVG list and its changed entry are the last values taken from the argument.
        setSvgStickerJson(jsonListObj.getSvgStickerJson());
        setChangedSvgStickerJson(jsonListObj.getChangedSvgJosn());

    }

    /**
     * Nested objects and lists print through their own toString.
     */
    @Override
    public String toString() {
        // Leaves out exportType, pictogramStickerJson, changedFrameStickerJson and
        // changedPictogramStickerJson. String fields print inside single quotes, so a null name
        // shows as name='null'.
        return "JsonListObj{" +
                "sampleImg='" + sampleImg + '\'' +
                ", isPreviewOriginal=" + isPreviewOriginal +
                ", saveFilePath=" + saveFilePath +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", isFeatured=" + isFeatured +
                ", isOffline=" + isOffline +
                ", jsonId=" + jsonId +
                ", isPortrait=" + isPortrait +
                ", frameJson=" + frameJson +
                ", backgroundJson=" + backgroundJson +
                ", height=" + height +
                ", width=" + width +
                ", imageStickerJson=" + imageStickerJson +
                ", textJson=" + textJson +
                ", stickerJson=" + stickerJson +
                ", svgStickerJson=" + svgStickerJson +
                ", changedSvgStickerJson=" + changedSvgStickerJson +
                ", frameImageStickerJson=" + frameImageStickerJson +
                ", isFree=" + isFree +
                ", reEdit_Id=" + reEdit_Id +
                ", changedTextJson=" + changedTextJson +
                ", changedImageStickerJson=" + changedImageStickerJson +
                ", changedStickerJson=" + changedStickerJson +
                ", changedBackgroundJson=" + changedBackgroundJson +
                ", changedLayerJson=" + changedLayerJson +
                ", name='" + name + '\'' +
                ", prefixUrl='" + prefixUrl + '\'' +
                ", webpName='" + webpName + '\'' +
                ", multipleImages='" + multipleImages + '\'' +
                ", pagesSequence='" + pagesSequence + '\'' +
                ", totalPages=" + totalPages +
                ", canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", canvasDensity=" + canvasDensity +
                '}';
    }
}

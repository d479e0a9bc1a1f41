/*
 * Runs as a WorkManager Worker that uploads locally edited designs to a cloud API, one design at a
 * time. doWork reads the "WorkRequest" id, calls startSync and then blocks on doneLatch while
 * Volley and RxJava callbacks carry the chain forward. startSync picks a design row and
 * collectResources gathers its local images and user fonts. uploadSampleImages and uploadFonts
 * send those by resourceIndex, rewriting syncData through applyResourceUpload and applyFontUpload,
 * and saveDesign builds the body that submitDesign posts. finishWork(true) clears per-design state
 * and starts the next design, while finishWork(false) opens the latch.
 */
package com.core.cloud_save.worker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.core.constants.ApiConstants;
import com.core.database.providers.BusinessCardContentProvider;
import com.core.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.optimumbrew.obfontpicker.core.session.FontPickerSession;
import com.ui.BusinessCardApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionCallback;
import unnamed.ActivityUtils;
import unnamed.ApiRequest;
import unnamed.BrushStyle;
import unnamed.CallbackDispatcher;
import unnamed.CallbackDispatcher2;
import unnamed.CloudSaveResponse;
import unnamed.CommonUtils2;
import unnamed.DialogActionHandler;
import unnamed.MultiCallbackDispatcher;
import unnamed.ListUtils;
import unnamed.CompressErrorConsumer;
import unnamed.CompressSuccessConsumer;
import unnamed.DesignModel;
import unnamed.DispatchListener;
import unnamed.FileUploadRequest;
import unnamed.FontConfigManager;
import unnamed.FontFamily;
import unnamed.FontItem;
import unnamed.FontItem2;
import unnamed.FontListResponse;
import unnamed.FileUtils;
import unnamed.FrameStickerJson;
import unnamed.GoogleSignInManager;
import unnamed.ImageCompressor;
import unnamed.ImageLoader;
import unnamed.ImageStickerJson;
import unnamed.ImageUploadParams;
import unnamed.JsonListObj;
import unnamed.MultiCallback;
import unnamed.MultiPageJsonList;
import unnamed.MultipartUploadRequest;
import unnamed.PageSize;
import unnamed.PrefsStore;
import unnamed.ReEditDao;
import unnamed.ResourceEntry;
import unnamed.SaveDesignRequest;
import unnamed.SignInAccount;
import unnamed.SignInHelper;
import unnamed.StickerJson;
import unnamed.StickerSvgJson;
import unnamed.UploadResponse;
import unnamed.UploadResult;
import unnamed.UserUploadResource;
import unnamed.VolleyQueue;

public class CloudAutoSaveDesignWorker extends Worker implements SignInHelper.SignInAuthenticationListener {
    /**
     * Built lazily by getGson with special floating-point values allowed, and used both to parse
     * stored design JSON and to serialize the upload parameters and the save request body.
     */
    public Gson gson;
    /**
     * Created by getDbHelper on first use; its contentResolver backs the direct queries in
     * startSync and saveDesign, and updateAutoSaveStatus stores each design's status code.
     */
    public ReEditDao dbHelper;
    public ImageLoader imageLoader;
    /**
     * Handle of the rescale started by compressImage; finishWork(true) disposes it before moving
     * to the next design, and compressImage disposes it when starting the task throws.
     */
    public Disposable compressTask;
    /**
     * Holds the worker thread: the count starts at 1, doWork awaits it after startSync, and
     * finishWork(false) or the finally block in doWork brings it to 0. Upload results arrive on
     * other threads, so returning from startSync alone does not end the work.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    /**
     * Copy of the design row being synced; finishWork(true) sets it to null and startSync sets it
     * again for the next design.
     */
    public DesignModel designRecord = new DesignModel();
    /**
     * Page list of the current design. The apply methods and saveDesign edit its pages, replacing
     * local paths with uploaded file names, and saveDesign serializes it into the request body.
     */
    public MultiPageJsonList syncData = null;
    /**
     * Local images found by collectResources, each tagged with its page index and resource type;
     * uploadSampleImages walks it by resourceIndex and writes each entry back once it has an
     * uploaded name.
     */
    public ArrayList<UserUploadResource> sampleResources = new ArrayList<>();
    /**
     * Font files to upload, filled by collectResources and rewritten by fetchFontInfo so that
     * fonts the catalog already holds are marked uploaded; uploadFonts walks it after all images.
     */
    public ArrayList<UserUploadResource> fontResources = new ArrayList<>();
    /**
     * Resources uploaded before, as listed by SessionManager, refilled for each design in
     * startSync. A matching path lets an upload be skipped, and in saveDesign every entry not
     * reused by this design is listed as deleted.
     */
    public ArrayList<ResourceEntry> uploadedResources = new ArrayList<>();
    /**
     * Entries of uploadedResources matched by a resource of the current design; saveDesign leaves
     * these out of deletedImages, and finishWork(true) empties the list.
     */
    public ArrayList<ResourceEntry> uploadedFiles = new ArrayList<>();
    /**
     * Reloaded from the font repository in startSync when the design has fonts to upload;
     * finishWork(true) empties it.
     */
    public ArrayList<FontItem2> fontFiles = new ArrayList<>();
    /**
     * collectResources writes i into slot i while it walks page i, and saveDesign uses these
     * values as page keys and as the page sequence; pageIndex must stay below
     * ApiConstants.pageSize or the write throws ArrayIndexOutOfBoundsException.
     */
    public Integer[] pageIds = new Integer[ApiConstants.pageSize];
    /**
     * Row ids of designs finished during this run, appended by finishWork; startSync skips any
     * design whose id is listed here.
     */
    public ArrayList<Integer> skippedPageIds = new ArrayList<>();
    /**
     * Comma-separated file names sent as the deleted images list, e.g. "a.jpg,b.png";
     * collectResources and saveDesign append to it and finishWork(true) resets it to "".
     */
    public String deletedImages = "";
    /**
     * Comma-separated file names of uploaded images other than sample images and fonts, appended
     * by uploadSampleImages in upload order.
     */
    public String userImages = "";
    /**
     * Server id of the current design, set in saveDesign from the record or the database row; a
     * non-empty value makes submitDesign post to the update URL.
     */
    public String designId = "";
    /**
     * Body built by saveDesign; kept so that a successful silent sign-in can resend it through
     * submitDesign without building it again.
     */
    public String saveJson = "";
    /**
     * Row id of the design being synced. -1 means none chosen yet, so startSync takes a pending id
     * or the newest matching row; -2 from the input data makes startSync build the pending list
     * from a database query first.
     */
    public int workRequestId = -1;
    /**
     * Pages visited by collectResources; after it runs this equals the page count, which bounds
     * the page loop in saveDesign.
     */
    public int pageIndex = 0;
    /**
     * Attempt counter starting at 1: compressImage halves the target size when it is above 1, and
     * saveDesign gives up once it passes 3. resetProgress puts it back to 1.
     */
    public int retryCount = 1;
    /**
     * Position in sampleResources during the image phase and in fontResources during the font
     * phase; resetProgress returns it to 0 between phases and between designs.
     */
    public int resourceIndex = 0;
    /**
     * Largest height and width handed to ImageCompressor; compressImage starts them at 1024 and
     * halves them on later attempts.
     */
    public int imageHeight = 1024;
    public int imageWidth = 1024;
    /**
     * Decides which Result doWork returns after the latch opens.
     */
    public boolean success = false;
    /**
     * Set by submitDesign once designId is non-empty and cleared only by finishWork(true), so
     * later requests for the same design keep using the update URL.
     */
    public boolean useEditEndpoint = false;
    // Step to resume after a successful silent sign-in: 3 = save design, 2 = upload fonts, 1 = upload images.
    public int nextAction = 1;
    /**
     * Used for the database helper, the Volley queue and the image compressor.
     */
    public final Context context;
    /**
     * Input of the work request; doWork reads only its "WorkRequest" key.
     */
    public final Data inputData;

    /**
     * Builds the database helper and Gson at once, so getDbHelper and getGson return these same
     * instances afterwards; the input data is captured here for doWork.
     */
    public CloudAutoSaveDesignWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
        getDbHelper();
        getGson();
        this.inputData = workerParameters.getInputData();
        this.sampleResources = new ArrayList<>();
        this.fontResources = new ArrayList<>();
        this.pageIds = new Integer[ApiConstants.pageSize];
        this.retryCount = 1;
    }

    // A local file that still has to be uploaded.
    public static boolean isValidImagePath(String imagePath) {
        // collectResources uses this to sort image fields: a true result queues an upload, a URL
        // is recorded as already on the server, and a local path that no longer exists goes into
        // neither list.
        return !FileUtils.isUrl(imagePath) && FileUtils.exists(imagePath);
    }

    @Override
    public final void APIRunning() {
        SignInHelper signInHelper = SignInHelper.instance;
    }

    /**
     * Starts an asynchronous rescale of an image too large to upload. The result reaches
     * CompressSuccessConsumer or CompressErrorConsumer on Schedulers.io(), and those
     * continue the chain. If starting the task throws, the task is disposed and this method does
     * not advance the chain.
     */
    public final void compressImage(File file, boolean isPng) {
        try {
            // The first attempt caps both sides at 1024 and each later attempt halves the previous
            // cap, e.g. retryCount 2 gives 512 and retryCount 3 gives 256, so the result depends
            // on the caps left by the previous call.
            if (this.retryCount <= 1) {
                this.imageHeight = 1024;
                this.imageWidth = 1024;
            } else {
                this.imageHeight /= 2;
                this.imageWidth /= 2;
            }
            ImageCompressor imageCompressor = new ImageCompressor(this.context);
            // A PNG source is compressed as PNG to keep its format; any other file is compressed
            // as JPEG.
            imageCompressor.format = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            imageCompressor.directory = BusinessCardApplication.COMPRESS_IMAGE_FOLDER;
            imageCompressor.maxWidth = this.imageWidth;
            imageCompressor.maxHeight = this.imageHeight;
            // The scaling is subscribed on the main thread and its result delivered on an io
            // thread, where the two consumers receive the same file and format flag to carry on.
            this.compressTask = imageCompressor.scaledImageAsync(file, file.getName())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .subscribe(new CompressSuccessConsumer(this, 0, file, isPng),
                            new CompressErrorConsumer(this, file, isPng, 0));
        } catch (Exception e) {
            e.printStackTrace();
            if (this.compressTask != null) {
                this.compressTask.dispose();
            }
        }
    }

    @Override
    public final void authentication_HideProgressBar() {
        SignInHelper signInHelper = SignInHelper.instance;
    }

    @Override
    public final void authentication_ShowProgressBarWithoutHide() {
        SignInHelper signInHelper = SignInHelper.instance;
    }

    /**
     * Creates the helper on the first call and returns the same one afterwards.
     */
    public final ReEditDao getDbHelper() {
        if (this.dbHelper == null) {
            this.dbHelper = new ReEditDao(this.context);
        }
        return this.dbHelper;
    }

    public final Gson getGson() {
        // Without serializeSpecialFloatingPointValues Gson throws on NaN or infinite doubles; with
        // it such values are written out, so design JSON holding them can still be serialized.
        if (this.gson == null) {
            this.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        return this.gson;
    }

    @Override
    public final ListenableWorker.Result doWork() {
        try {
            // A null context skips the sync entirely, and the Result then depends only on success.
            if (this.context != null) {
                // These singletons are set up from the application context before startSync,
                // because startSync and the upload steps after it read preferences, the session
                // and the font repository.
                PrefsStore.getInstance().init(this.context.getApplicationContext());
                SessionManager.getInstance().init(this.context.getApplicationContext());
                FontConfigManager.getInstance().initFontConfigManager(this.context.getApplicationContext());
                Data data = this.inputData;
                Object value;
                int requestId;
                // A missing key or a non-Integer value leaves the id at -1, so startSync picks the
                // design itself; an input of 12 makes row 12 the first design synced.
                if (data != null && (value = data.getKeyValueMap().get("WorkRequest")) instanceof Integer) {
                    requestId = (Integer) value;
                } else {
                    requestId = -1;
                }
                this.workRequestId = requestId;
                startSync();
                // Blocks until finishWork(false) counts the latch down; the uploads run on Volley
                // and RxJava threads in the meantime.
                this.doneLatch.await();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // The finally block clears the running design id and counts the latch down whatever
            // happened above; counting down a latch already at 0 has no effect.
            if (SessionManager.getInstance() != null) {
                SessionManager.getInstance().setRunningDesignId(-1);
            }
            this.doneLatch.countDown();
        }
        if (this.success) {
            return new ListenableWorker.Result.Success();
        }
        return new ListenableWorker.Result.Failure();
    }

    /**
     * Walks each page of the design and sorts its resources: local files that exist go into
     * sampleResources or fontResources with their page index and type, while names of images
     * already on the server go into cloudImages. The stored deleted images list, minus those cloud
     * names, is then appended to deletedImages. Without pages or without a valid workRequestId
     * nothing is collected; the design gets status 5 and finishWork(true) moves on.
     */
    public final void collectResources(MultiPageJsonList multiPageJsonList, String deletedImagesJson) {
        ArrayList<String> cloudImages = new ArrayList<>();
        if (multiPageJsonList != null && this.workRequestId > -1) {
            ArrayList<JsonListObj> jsonListObjArrayList = multiPageJsonList.getJsonListObjArrayList();
            if (jsonListObjArrayList != null && jsonListObjArrayList.size() > 0) {
                // Only the first page whose sample image is an existing local file adds a
                // SAMPLE_IMAGE entry, so at most one sample image is uploaded per design.
                boolean sampleAdded = false;
                for (JsonListObj page : jsonListObjArrayList) {
                    // Records page i under id i; saveDesign reads these as page ids, so a design
                    // of three pages gets the ids 0, 1 and 2.
                    this.pageIds[this.pageIndex] = this.pageIndex;
                    if (page.getSampleImg() != null && page.getSampleImg().length() > 0) {
                        String sampleImg = page.getSampleImg();
                        if (isValidImagePath(sampleImg) && !sampleAdded) {
                            // Each entry carries the page index, designId, which is still "" here
                            // for a design without a known server id because saveDesign sets it
                            // later, the local path, an empty uploaded name, the row id and the
                            // type.
                            this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, sampleImg, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.SAMPLE_IMAGE));
                            sampleAdded = true;
                        }
                    }
                    if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && page.getBackgroundJson().getBackgroundImage().length() > 0) {
                        String backgroundImage = page.getBackgroundJson().getBackgroundImage();
                        if (isValidImagePath(backgroundImage)) {
                            this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, backgroundImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.BACKGROUND_IMAGE));
                        } else if (FileUtils.isUrl(backgroundImage)) {
                            // Adding at index size() appends; only the file name is kept so it can
                            // be compared with the names in the deleted images list.
                            cloudImages.add(cloudImages.size(), FileUtils.getFileName(backgroundImage));
                        }
                    }
                    if (page.getFrameImageStickerJson() != null && page.getFrameImageStickerJson().size() > 0) {
                        for (FrameStickerJson frameStickerJson : page.getFrameImageStickerJson()) {
                            if (frameStickerJson != null && frameStickerJson.getStickerImage() != null && frameStickerJson.getStickerImage().length() > 0) {
                                String stickerImage = frameStickerJson.getStickerImage();
                                if (isValidImagePath(stickerImage)) {
                                    this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, stickerImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.FRAME_STICKER_IMAGE));
                                } else if (FileUtils.isUrl(stickerImage)) {
                                    cloudImages.add(cloudImages.size(), FileUtils.getFileName(stickerImage));
                                }
                            }
                        }
                    }
                    if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && page.getFrameJson().getFrameImage().length() > 0) {
                        String frameImage = page.getFrameJson().getFrameImage();
                        if (isValidImagePath(frameImage)) {
                            this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, frameImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.FRAME_IMAGE));
                        } else if (FileUtils.isUrl(frameImage)) {
                            cloudImages.add(cloudImages.size(), FileUtils.getFileName(frameImage));
                        }
                    }
                    if (page.getStickerJson() != null && page.getStickerJson().size() > 0) {
                        for (StickerJson stickerJson : page.getStickerJson()) {
                            if (stickerJson != null && stickerJson.getStickerImage() != null && stickerJson.getStickerImage().length() > 0) {
                                String stickerImage = stickerJson.getStickerImage();
                                if (isValidImagePath(stickerImage)) {
                                    this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, stickerImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.STICKER_IMAGE));
                                } else if (FileUtils.isUrl(stickerImage)) {
                                    cloudImages.add(cloudImages.size(), FileUtils.getFileName(stickerImage));
                                }
                            }
                            // A sticker's mask is queued as its own STICKER_MASK_IMAGE entry,
                            // separate from the sticker image itself.
                            if (stickerJson != null && stickerJson.getMaskImage() != null && stickerJson.getMaskImage().length() > 0) {
                                String maskImage = stickerJson.getMaskImage();
                                if (isValidImagePath(maskImage)) {
                                    this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, maskImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.STICKER_MASK_IMAGE));
                                } else if (FileUtils.isUrl(maskImage)) {
                                    cloudImages.add(cloudImages.size(), FileUtils.getFileName(maskImage));
                                }
                            }
                        }
                    }
                    if (page.getImageStickerJson() != null && page.getImageStickerJson().size() > 0) {
                        for (ImageStickerJson imageStickerJson : page.getImageStickerJson()) {
                            if (imageStickerJson != null && imageStickerJson.getImageStickerImage() != null && imageStickerJson.getImageStickerImage().length() > 0) {
                                String imageStickerImage = imageStickerJson.getImageStickerImage();
                                if (isValidImagePath(imageStickerImage)) {
                                    this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, imageStickerImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.IMAGE_STICKER_IMAGE));
                                } else if (FileUtils.isUrl(imageStickerImage)) {
                                    cloudImages.add(cloudImages.size(), FileUtils.getFileName(imageStickerImage));
                                }
                            }
                        }
                    }
                    if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                        for (BrushStyle brushStyle : page.getTextJson()) {
                            if (brushStyle != null) {
                                // Texture images given as bundle URLs are neither uploaded nor
                                // recorded as cloud images.
                                if (brushStyle.getTextureImage() != null && brushStyle.getTextureImage().length() > 0 && !FileUtils.isBundleUrl(brushStyle.getTextureImage())) {
                                    String textureImage = brushStyle.getTextureImage();
                                    if (isValidImagePath(textureImage)) {
                                        this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, textureImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.TEXT_TEXTURE_IMAGE));
                                    } else if (FileUtils.isUrl(textureImage)) {
                                        cloudImages.add(cloudImages.size(), FileUtils.getFileName(textureImage));
                                    }
                                }
                                // A text entry's background image is queued as
                                // BACKGROUND_TEXTURE_IMAGE, apart from its texture image.
                                if (brushStyle.getBgImage() != null && brushStyle.getBgImage().length() > 0) {
                                    String bgImage = brushStyle.getBgImage();
                                    if (isValidImagePath(bgImage)) {
                                        this.sampleResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, bgImage, "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.BACKGROUND_TEXTURE_IMAGE));
                                    } else if (FileUtils.isUrl(bgImage)) {
                                        cloudImages.add(cloudImages.size(), FileUtils.getFileName(bgImage));
                                    }
                                }
                                // A font name that is a URL is not queued for upload.
                                if (brushStyle.getFontName() != null && brushStyle.getFontName().length() > 0 && !FileUtils.isUrl(brushStyle.getFontName())) {
                                    String fontName = brushStyle.getFontName();
                                    boolean isFontFile;
                                    // Only TTF or OTF files qualify, in any letter case; e.g.
                                    // "Logo.TTF" passes and "Logo.woff" does not.
                                    if (fontName != null && !fontName.isEmpty()) {
                                        String extension = FileUtils.getExtension(fontName);
                                        isFontFile = extension.equalsIgnoreCase("TTF") || extension.equalsIgnoreCase("OTF");
                                    } else {
                                        isFontFile = false;
                                    }
                                    // Only fonts stored in the user's own font folders need uploading.
                                    if (isFontFile && (brushStyle.getFontName().replace(FileUtils.getFileName(brushStyle.getFontName()), "").contains(String.valueOf(22071995)) || brushStyle.getFontName().replace(FileUtils.getFileName(brushStyle.getFontName()), "").contains(String.valueOf(11022019)))) {
                                        brushStyle.isSelectedFromMyFont();
                                        brushStyle.isNeedToUploadMyFont();
                                        brushStyle.getFontName();
                                        this.fontResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, brushStyle.getFontName(), "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.TEXT_FONT));
                                        continue;
                                    }
                                }
                                brushStyle.toString();
                            }
                        }
                    }
                    if (page.getSvgStickerJson() != null && page.getSvgStickerJson().size() > 0) {
                        for (StickerSvgJson stickerSvgJson : page.getSvgStickerJson()) {
                            if (stickerSvgJson != null && stickerSvgJson.getInfographicJson() != null && stickerSvgJson.getInfographicJson().getTemplateJson() != null) {
                                if (stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields() != null && stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields().size() > 0) {
                                    for (FontItem fontItem : stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields()) {
                                        // Infographic item fonts count only when picked from the
                                        // user's fonts and not the bundled
                                        // "fonts/OpenSans-Regular.ttf"; their font path, not their
                                        // name, becomes the resource path.
                                        if (fontItem != null && fontItem.isSelectedFromMyFont() && fontItem.getFontPath() != null && !fontItem.getFontPath().equalsIgnoreCase("fonts/OpenSans-Regular.ttf")) {
                                            fontItem.isSelectedFromMyFont();
                                            fontItem.isNeedToUpload();
                                            fontItem.getFontName();
                                            this.fontResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, fontItem.getFontPath(), "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.TEXT_FONT));
                                        }
                                    }
                                }
                                if (stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields() != null && stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields().size() > 0) {
                                    for (FontItem headingField : stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields()) {
                                        if (headingField != null && headingField.isSelectedFromMyFont() && headingField.getFontPath() != null && !headingField.getFontPath().equalsIgnoreCase("fonts/OpenSans-Regular.ttf")) {
                                            headingField.isSelectedFromMyFont();
                                            headingField.isNeedToUpload();
                                            headingField.getFontName();
                                            this.fontResources.add(new UserUploadResource(Integer.valueOf(this.pageIndex), this.designId, headingField.getFontPath(), "", Integer.valueOf(this.workRequestId), UserUploadResource.ResourceType.TEXT_FONT));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Incremented for every page, even one with nothing to upload, so page i keeps
                    // index i both in pageIds and in each resource's page id.
                    this.pageIndex++;
                }
            }
            ArrayList deletedList = new ArrayList<>();
            if (deletedImagesJson != null && deletedImagesJson.length() > 0) {
                // The stored value is a JSON array of file names, parsed with
                // ApiConstants.stringListType; Gson can return null here, which the next check
                // covers.
                deletedList = (ArrayList) getGson().fromJson(deletedImagesJson, ApiConstants.stringListType);
            }
            // Each non-empty name not found in cloudImages is appended with a comma, e.g. deleted
            // ["a.jpg","b.jpg"] with cloud ["b.jpg"] adds "a.jpg". With no cloud images every
            // non-empty name passes.
            if (deletedList != null && deletedList.size() > 0) {
                if (cloudImages.size() == 0) {
                    for (int i = 0; i < deletedList.size(); i++) {
                        if (deletedList.get(i) != null && ((String) deletedList.get(i)).length() > 0 && !cloudImages.contains(deletedList.get(i))) {
                            if (this.deletedImages.length() == 0) {
                                this.deletedImages = this.deletedImages.concat((String) deletedList.get(i));
                            } else {
                                this.deletedImages = this.deletedImages.concat(",").concat((String) deletedList.get(i));
                            }
                        }
                    }
                } else {
                    deletedList.toString();
                    cloudImages.toString();
                    for (int i = 0; i < deletedList.size(); i++) {
                        if (deletedList.get(i) != null && ((String) deletedList.get(i)).length() > 0 && !cloudImages.contains(deletedList.get(i))) {
                            if (this.deletedImages.length() == 0) {
                                this.deletedImages = this.deletedImages.concat((String) deletedList.get(i));
                            } else {
                                this.deletedImages = this.deletedImages.concat(",").concat((String) deletedList.get(i));
                            }
                        }
                    }
                }
            }
            return;
        }
        // Reached without pages or without a valid id: status 5 is shown and stored, then
        // finishWork(true) starts on the next design before control returns to startSync.
        ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
        getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
        finishWork(true);
    }

    /**
     * Checks each queued font against the cached font list from FontPickerSession. A font whose
     * file name matches the font file or original name of an entry in the family with catalog id
     * 11022019, where that entry has a URL and a status other than 0, 2, 3 or 4, is marked
     * uploaded with that URL; every other font is marked not uploaded. Results go into a copy of
     * the list that then replaces fontResources, each font keeping its index.
     */
    public final void fetchFontInfo() {
        ArrayList<UserUploadResource> updatedResources = new ArrayList<>(this.fontResources);
        String fontListJson = FontPickerSession.getInstance().getFontListJson();
        // Gson returns null for a null or empty string, and the family check below covers that
        // case.
        FontListResponse fontListResponse = getGson().fromJson(fontListJson, FontListResponse.class);
        new ArrayList<>();
        ArrayList fontList = new ArrayList<>();
        if (fontListResponse != null && fontListResponse.getData() != null && fontListResponse.getData().getFontFamily() != null && ListUtils.fontFamilyCount(fontListResponse) > 0) {
            for (FontFamily fontFamily : fontListResponse.getData().getFontFamily()) {
                if (fontFamily != null && fontFamily.getCatalogId() != null && fontFamily.getCatalogId().intValue() == 11022019) {
                    if (fontFamily.getFontList() != null && fontFamily.getFontList().size() > 0) {
                        fontFamily.getFontList().size();
                        fontList.addAll(fontFamily.getFontList());
                    }
                    // The search stops at the first family with that catalog id, even when its
                    // font list is empty.
                    break;
                }
            }
        }
        if (fontList.size() > 0) {
            fontList.size();
        }
        this.fontResources.size();
        // Walking by index lets each rewritten entry be set back at the same position in the copy.
        for (int i = 0; i < this.fontResources.size(); i++) {
            UserUploadResource userUploadResource = this.fontResources.get(i);
            if (userUploadResource != null && userUploadResource.getResourcePath() != null && userUploadResource.getResourcePath().length() > 0) {
                String fontFileName = FileUtils.getFileName(userUploadResource.getResourcePath());
                String fontUrl = null;
                FontItem2 fontItem = null;
                if (fontList.size() > 0) {
                    for (Object item : fontList) {
                        FontItem2 candidate = (FontItem2) item;
                        // Matching is by bare file name, e.g. a resource path ending in
                        // "/Brand.ttf" matches an entry whose font file or original font name is
                        // "Brand.ttf"; the first match wins.
                        if (candidate != null && (fontFileName.equals(candidate.getFontFile()) || fontFileName.equals(candidate.getOriginalFontName()))) {
                            fontItem = new FontItem2();
                            // Without both a file and a URL the new item keeps a null status, so
                            // the font is marked not uploaded; a missing status defaults to 0,
                            // which also leads to an upload.
                            if (candidate.getFontFile() != null && candidate.getFontUrl() != null) {
                                fontItem.setFontFile(candidate.getFontFile());
                                fontItem.setFontUrl(candidate.getFontUrl());
                                if (candidate.getCurrentFontStatus() != null) {
                                    fontItem.setCurrentFontStatus(candidate.getCurrentFontStatus());
                                } else {
                                    fontItem.setCurrentFontStatus(0);
                                }
                            }
                            // The local path is kept as the font name, so an entry marked uploaded
                            // still carries the same resource path.
                            fontItem.setFontName(userUploadResource.getResourcePath());
                            break;
                        }
                    }
                }
                UserUploadResource updatedResource = new UserUploadResource(userUploadResource);
                if (fontItem != null) {
                    if (fontItem.getCurrentFontStatus() != null) {
                        // Only a status outside 0, 2, 3 and 4 lets the catalog URL be reused; e.g.
                        // status 1 with a URL marks the font uploaded, while status 2 leaves it to
                        // be uploaded.
                        if (fontItem.getCurrentFontStatus().intValue() != 0 && fontItem.getCurrentFontStatus().intValue() != 2
                                && fontItem.getCurrentFontStatus().intValue() != 3
                                && fontItem.getCurrentFontStatus().intValue() != 4) {
                            fontUrl = fontItem.getFontUrl();
                            fontItem.toString();
                        } else {
                            fontItem.toString();
                        }
                    }
                    // The URL becomes uploadResourceFile, which uploadFonts trims to a file name
                    // before writing it into the pages.
                    if (fontUrl != null && fontUrl.length() > 0) {
                        updatedResource.setResourcePath(fontItem.getFontName());
                        updatedResource.setUploadResourceFile(fontUrl);
                        updatedResource.setUploaded(Boolean.TRUE);
                    } else {
                        updatedResource.setUploaded(Boolean.FALSE);
                    }
                } else {
                    updatedResource.setUploaded(Boolean.FALSE);
                }
                updatedResources.set(i, updatedResource);
            }
        }
        if (this.fontResources.size() == updatedResources.size()) {
            this.fontResources.clear();
            this.fontResources.addAll(updatedResources);
        }
    }

    /**
     * Ends the whole run: progress is reset, the Google account is signed out, the status is shown
     * for id -1 and status 2 is stored for the current row. The database write comes before
     * finishWork because finishWork sets workRequestId to -1.
     */
    public final void handleFailure(int status) {
        resetProgress();
        GoogleSignInManager.getInstance().signOut();
        ActivityUtils.notifyDesignStatus(-1, status);
        getDbHelper().updateAutoSaveStatus(this.workRequestId, 2);
        finishWork(false);
    }

    /**
     * Called between the image and font phases and before saving, so the next phase starts at its
     * first entry with a fresh attempt count.
     */
    public final void resetProgress() {
        this.resourceIndex = 0;
        this.retryCount = 1;
    }

    /**
     * Chooses the next design and starts its upload. An explicit id loads that row; otherwise the
     * first pending id is used, or with none pending the newest row that passes the status filter.
     * Designs already finished in this run, or whose previewGenerated or previewOriginal flag is
     * false, whose first page has no sample image or whose sample image is already a URL, are
     * skipped. For the rest, resources are collected and the image uploads begin.
     */
    public final void startSync() {
        // With the UPLOADING_DESIGN preference off while a user is signed in, the run ends at once
        // through finishWork(false).
        if (!PrefsStore.getInstance().isEnabled(ApiConstants.OperationType.UPLOADING_DESIGN) && SessionManager.getInstance().isSignedIn()) {
            finishWork(false);
            return;
        }
        ArrayList<Integer> designIds = null;
        SessionManager.getInstance().getPendingDesignIds();
        if (SessionManager.getInstance().getPendingDesignIds().size() > 0) {
            // Copied into a new list so that edits here do not change the list the session holds.
            designIds = new ArrayList<>(SessionManager.getInstance().getPendingDesignIds());
        }
        // -2 asks for a batch: pending ids are used if there are any, otherwise every row passing
        // the status filter below, and the list is stored as pending before its first id is taken.
        if (this.workRequestId == -2) {
            if (designIds == null || designIds.size() == 0) {
                ReEditDao dao = getDbHelper();
                designIds = new ArrayList<>();
                Uri uri = BusinessCardContentProvider.reEditUri;
                ContentResolver contentResolver = dao.contentResolver;
                if (contentResolver != null && uri != null) {
                    // Selects rows whose auto status is not -1 and whose manual status is neither
                    // 0 nor 6; ids are added in the cursor's order.
                    Cursor cursor = contentResolver.query(uri, null,
                            "auto_design_status != -1 AND manual_design_status != 0 AND manual_design_status != 6",
                            null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    designIds.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow("id"))));
                                } while (cursor.moveToNext());
                            }
                            // The cursor is closed inside the try and again in finally when an
                            // exception left it open.
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }
                }
            }
            if (designIds.size() <= 0) {
                finishWork(false);
                return;
            }
            // Stored so that finishWork can remove each id once it is done and later calls can
            // take the next one.
            SessionManager.getInstance().setPendingDesignIds(designIds);
            // A null or negative first id ends the run instead of loading a row.
            if (designIds.get(0) == null || designIds.get(0).intValue() <= -1) {
                finishWork(false);
                return;
            }
            this.workRequestId = designIds.get(0);
        }
        boolean skip;
        if (this.workRequestId > -1) {
            // An explicit id loads its row; without sync JSON there is nothing to send, so
            // finishWork(true) records it as finished and moves on.
            DesignModel storedDesign = getDbHelper().getDesignById(this.workRequestId);
            this.designRecord = new DesignModel(storedDesign);
            if (this.designRecord.getSyncJsonData() == null) {
                finishWork(true);
                return;
            }
            this.syncData = this.designRecord.getSyncJsonData();
            skip = false;
        } else {
            if (designIds == null || designIds.size() == 0) {
                designIds = SessionManager.getInstance().getPendingDesignIds();
            }
            // Falls back to the first pending id; with none pending, the newest matching row is
            // read below.
            if (designIds.size() > 0 && designIds.get(0) != null && designIds.get(0).intValue() > -1) {
                this.workRequestId = designIds.get(0);
                DesignModel storedDesign = getDbHelper().getDesignById(this.workRequestId);
                this.designRecord = new DesignModel(storedDesign);
                if (this.designRecord.getSyncJsonData() == null) {
                    finishWork(true);
                    return;
                }
                this.syncData = this.designRecord.getSyncJsonData();
                skip = false;
            } else {
                // Pick the most recently updated design that still has to be synced.
                ReEditDao dao = getDbHelper();
                DesignModel latestDesign = new DesignModel();
                Uri uri = BusinessCardContentProvider.reEditUri;
                ContentResolver contentResolver = dao.contentResolver;
                if (contentResolver != null && uri != null) {
                    // The newest row by updated_time whose auto status is not -1 and whose manual
                    // status is 2, 3, 4 or 5.
                    Cursor cursor = contentResolver.query(uri, null,
                            "auto_design_status != -1 AND (manual_design_status = 5 OR manual_design_status = 3 OR manual_design_status = 2 OR manual_design_status = 4)",
                            null, "updated_time DESC LIMIT 1");
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                latestDesign.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("design_id")));
                                latestDesign.setFolderId(cursor.getString(cursor.getColumnIndexOrThrow("folder_id")));
                                latestDesign.setUuid(cursor.getString(cursor.getColumnIndexOrThrow("user_uuid")));
                                latestDesign.setAutoSaveDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("auto_design_status")));
                                latestDesign.setManualDesignStatus(cursor.getInt(cursor.getColumnIndexOrThrow("manual_design_status")));
                                latestDesign.setDesignName(cursor.getString(cursor.getColumnIndexOrThrow("design_name")));
                                latestDesign.setCreatedTime(cursor.getString(cursor.getColumnIndexOrThrow("created_time")));
                                latestDesign.setUpdatedTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_time")));
                                // The design_images column becomes the deleted images list that
                                // collectResources filters later.
                                latestDesign.setDeletedImagesList(cursor.getString(cursor.getColumnIndexOrThrow("design_images")));
                                String syncJson = cursor.getString(cursor.getColumnIndexOrThrow("sync_json_data"));
                                MultiPageJsonList multiPageJsonList;
                                // The sync JSON is preferred; when it is empty, json_data is
                                // parsed instead. If Gson returns null, the next access throws and
                                // the catch leaves latestDesign without sync data.
                                if (syncJson != null && syncJson.length() > 0) {
                                    multiPageJsonList = dao.getGson().fromJson(syncJson, MultiPageJsonList.class);
                                } else {
                                    String json = cursor.getString(cursor.getColumnIndexOrThrow("json_data"));
                                    multiPageJsonList = dao.getGson().fromJson(json, MultiPageJsonList.class);
                                }
                                // When json_data holds a single page rather than a page list, that
                                // page is wrapped in a one-item list.
                                if (multiPageJsonList.getJsonListObjArrayList() == null) {
                                    ArrayList<JsonListObj> pages = new ArrayList<>();
                                    JsonListObj singlePage = dao.getGson()
                                            .fromJson(cursor.getString(cursor.getColumnIndexOrThrow("json_data")), JsonListObj.class);
                                    if (singlePage != null) {
                                        pages.add(singlePage);
                                        multiPageJsonList.setJsonListObjArrayList(pages);
                                    }
                                }
                                if (multiPageJsonList.getJsonListObjArrayList() != null
                                        && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                                    // A null flag cannot be unboxed and throws into the catch
                                    // below. The flag turns false at the first non-null page with
                                    // neither a save file path nor a sample image; e.g. pages
                                    // [sample set, both empty] give false.
                                    boolean previewGenerated = multiPageJsonList.getPreviewGenerated();
                                    for (JsonListObj page : multiPageJsonList.getJsonListObjArrayList()) {
                                        if (page == null) {
                                            continue;
                                        }
                                        String previewPath = "";
                                        if (page.getSaveFilePath() != null && !page.getSaveFilePath().isEmpty()) {
                                            previewPath = page.getSaveFilePath();
                                        } else if (page.getSampleImg() != null && !page.getSampleImg().isEmpty()) {
                                            previewPath = page.getSampleImg();
                                        }
                                        if (previewPath != null && !previewPath.isEmpty()) {
                                            continue;
                                        }
                                        previewGenerated = false;
                                        break;
                                    }
                                    multiPageJsonList.setPreviewGenerated(previewGenerated);
                                }
                                // The row id is attached to the page list so it can become
                                // workRequestId further down.
                                multiPageJsonList.setReEdit_Id(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                                int exportType = multiPageJsonList.getExportType();
                                SimpleDateFormat dateFormat = ActivityUtils.dateFormat;
                                // Export type 1 maps to "pdf", 2 to "png" and any other value to
                                // "jpg".
                                latestDesign.setExportType(exportType != 1 ? exportType != 2 ? "jpg" : "png" : "pdf");
                                latestDesign.setMultiPageJsonList(multiPageJsonList);
                                latestDesign.setSyncJsonData(multiPageJsonList);
                            }
                            cursor.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (!cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    }
                }
                this.designRecord = new DesignModel(latestDesign);
                if (this.designRecord.getSyncJsonData() != null) {
                    this.syncData = this.designRecord.getSyncJsonData();
                    // Adopts the row id of the chosen design, so later status writes and
                    // finishWork refer to it.
                    if (this.syncData.getReEdit_Id() != null && this.syncData.getReEdit_Id().intValue() > -1) {
                        this.workRequestId = this.syncData.getReEdit_Id();
                    }
                    skip = false;
                    // A skipped design here ends the run with finishWork(false), since moving on
                    // would run the same newest-row query, which can return this row again.
                    ArrayList<Integer> processedIds = this.skippedPageIds;
                    if (processedIds != null && processedIds.size() > 0) {
                        for (Integer processedId : this.skippedPageIds) {
                            if (processedId != null && processedId.intValue() == this.workRequestId) {
                                skip = true;
                                break;
                            }
                        }
                    }
                    MultiPageJsonList multiPageJsonList = this.syncData;
                    if (multiPageJsonList != null) {
                        // previewGenerated false, previewOriginal false, a first page without a
                        // sample image, or a sample image that is already a URL each mark the
                        // design as skipped.
                        if (multiPageJsonList.getPreviewGenerated() != null && !this.syncData.getPreviewGenerated()) {
                            skip = true;
                        }
                        if (!skip && this.syncData.getPreviewOriginal() != null && !this.syncData.getPreviewOriginal()) {
                            skip = true;
                        }
                        if (!skip && this.syncData != null && this.syncData.getJsonListObjArrayList() != null
                                && this.syncData.getJsonListObjArrayList().size() > 0
                                && this.syncData.getJsonListObjArrayList().get(0) != null
                                && (this.syncData.getJsonListObjArrayList().get(0).getSampleImg() == null
                                || this.syncData.getJsonListObjArrayList().get(0).getSampleImg().length() == 0)) {
                            skip = true;
                        }
                        if (!skip && this.syncData != null && this.syncData.getSampleImage() != null && FileUtils.isUrl(this.syncData.getSampleImage())) {
                            skip = true;
                        }
                        if (skip) {
                            finishWork(false);
                            return;
                        }
                    }
                } else {
                    // Without a row there is no design: workRequestId stays -1, so the else branch
                    // at the end of this method shows status 5 and ends the run.
                    skip = false;
                }
            }
        }
        // Designs chosen by explicit or pending id are checked against the finished list here as
        // well.
        if (!skip) {
            ArrayList<Integer> processedIds = this.skippedPageIds;
            if (processedIds != null && processedIds.size() > 0) {
                for (Integer processedId : this.skippedPageIds) {
                    if (processedId != null && processedId.intValue() == this.workRequestId) {
                        skip = true;
                        break;
                    }
                }
            }
        }
        // The same preview checks run for designs chosen by id, but a skip here calls
        // finishWork(true) so the next pending design is tried.
        MultiPageJsonList multiPageJsonList = this.syncData;
        if (multiPageJsonList != null) {
            if (multiPageJsonList.getPreviewGenerated() != null && !this.syncData.getPreviewGenerated()) {
                skip = true;
            }
            if (!skip && this.syncData.getPreviewOriginal() != null && !this.syncData.getPreviewOriginal()) {
                skip = true;
            }
            if (!skip && this.syncData != null && this.syncData.getJsonListObjArrayList() != null
                    && this.syncData.getJsonListObjArrayList().size() > 0
                    && this.syncData.getJsonListObjArrayList().get(0) != null
                    && (this.syncData.getJsonListObjArrayList().get(0).getSampleImg() == null
                    || this.syncData.getJsonListObjArrayList().get(0).getSampleImg().length() == 0)) {
                skip = true;
            }
            if (!skip && this.syncData != null && this.syncData.getSampleImage() != null && FileUtils.isUrl(this.syncData.getSampleImage())) {
                skip = true;
            }
            if (skip) {
                finishWork(true);
                return;
            }
        }
        // Marks the design as running in the session; finishWork and doWork set it back to -1.
        SessionManager.getInstance().setRunningDesignId(this.workRequestId);
        int requestId = this.workRequestId;
        DesignModel designModel = this.designRecord;
        if (designModel != null && requestId > -1) {
            // Falls back to the record's page list when no sync data was loaded.
            if (this.syncData == null) {
                if (designModel.getSyncJsonData() != null) {
                    this.syncData = this.designRecord.getSyncJsonData();
                } else if (this.designRecord.getMultiPageJsonList() != null) {
                    this.syncData = this.designRecord.getMultiPageJsonList();
                }
            }
            // For rows with auto status -1 the export type comes from the sample image name: a
            // name containing ".pdf" gives 1, ".jpeg" gives 0 and any other gives 2, e.g.
            // "card.png" gives 2.
            if (this.designRecord.getAutoSaveDesignStatus() != null && this.designRecord.getAutoSaveDesignStatus().intValue() == -1) {
                if (this.syncData != null && this.syncData.getSampleImage() != null && this.syncData.getSampleImage().length() > 0) {
                    if (FileUtils.getFileName(this.syncData.getSampleImage()).contains(".pdf")) {
                        this.syncData.setExportType(1);
                    } else if (FileUtils.getFileName(this.syncData.getSampleImage()).contains(".jpeg")) {
                        this.syncData.setExportType(0);
                    } else {
                        this.syncData.setExportType(2);
                    }
                }
            }
            // The signed-in user's uuid replaces the stored one when present.
            String uuid = SessionManager.getInstance().getUserUuid();
            if (uuid != null && uuid.length() > 0) {
                this.designRecord.setUuid(uuid);
            }
            // The previous design's entries are dropped first, so uploadedResources holds only the
            // current session list for this design.
            ArrayList<ResourceEntry> resources = this.uploadedResources;
            if (resources != null && resources.size() > 0) {
                this.uploadedResources.clear();
            }
            ArrayList<ResourceEntry> currentResources = this.uploadedResources;
            if (currentResources == null) {
                this.uploadedResources = new ArrayList<>(SessionManager.getInstance().getUploadedResources());
            } else {
                currentResources.addAll(SessionManager.getInstance().getUploadedResources());
            }
            // Has to run before the uploads, since it fills sampleResources, fontResources,
            // pageIds and pageIndex.
            collectResources(this.syncData, this.designRecord.getDeletedImagesList());
            ArrayList<UserUploadResource> fonts = this.fontResources;
            // fetchFontInfo marks fonts the catalog already holds so uploadFonts can skip them;
            // fontFiles is then reloaded from the font repository.
            if (fonts != null && fonts.size() > 0) {
                this.fontResources.size();
                fetchFontInfo();
                ArrayList<FontItem2> files = this.fontFiles;
                if (files != null && files.size() > 0) {
                    this.fontFiles.clear();
                }
                this.fontFiles = FontConfigManager.getInstance().getFontRepository().getAllFonts();
            }
            ArrayList<UserUploadResource> images = this.sampleResources;
            // Uploads start with images; the fonts and the save follow from uploadSampleImages.
            // With no images the design gets status 5 and the next one is tried.
            if (images != null && images.size() > 0) {
                this.sampleResources.size();
                uploadSampleImages();
            } else {
                ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
                finishWork(true);
            }
        } else {
            // No design or no valid id: status 5 is shown, stored when the id is valid, and the
            // run ends.
            ActivityUtils.notifyDesignStatus(requestId, 5);
            if (this.workRequestId > -1) {
                getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
            }
            finishWork(false);
        }
    }

    /**
     * Handles one font per call at resourceIndex. A font already on the server, from fetchFontInfo
     * or the session list, is written into the pages and the method calls itself for the next
     * font; a font not yet uploaded is posted with Volley and its listeners receive the outcome.
     * After the last font, resetProgress and saveDesign run.
     */
    public final void uploadFonts() {
        // Stopped work or a signed-out session ends the run.
        if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
            ArrayList<UserUploadResource> fonts = this.fontResources;
            if (fonts != null && fonts.size() > 0 && this.fontResources.get(this.resourceIndex) != null
                    && this.fontResources.get(this.resourceIndex).getResourcePath() != null
                    && this.fontResources.get(this.resourceIndex).getResourcePath().length() > 0) {
                UserUploadResource userUploadResource = this.fontResources.get(this.resourceIndex);
                // A session entry with the same path, ignoring case, supplies the uploaded name
                // and is recorded in uploadedFiles so that saveDesign does not list it as deleted.
                for (ResourceEntry resourceEntry : this.uploadedResources) {
                    if (resourceEntry != null && resourceEntry.getResourcePath() != null && resourceEntry.getUploadResourceFile() != null
                            && resourceEntry.getResourcePath().length() > 0 && resourceEntry.getUploadResourceFile().length() > 0
                            && resourceEntry.getResourcePath().equalsIgnoreCase(this.fontResources.get(this.resourceIndex).getResourcePath())) {
                        userUploadResource.setUploadResourceFile(resourceEntry.getUploadResourceFile());
                        userUploadResource.setUploaded(Boolean.TRUE);
                        this.uploadedFiles.add(resourceEntry);
                        break;
                    }
                }
                if (userUploadResource.getUploaded() != null && userUploadResource.getUploaded()) {
                    // Only the file name of the uploaded location is kept, e.g.
                    // ".../fonts/Brand.ttf" becomes "Brand.ttf", and applyFontUpload writes that
                    // name into the pages.
                    userUploadResource.setUploadResourceFile(FileUtils.getFileName(this.fontResources.get(this.resourceIndex).getUploadResourceFile()));
                    this.retryCount = 1;
                    applyFontUpload(userUploadResource);
                    // Pre-increment: with three fonts, indexes 0 and 1 move on to the next font
                    // and index 2 goes on to the save.
                    if (++this.resourceIndex < this.fontResources.size()) {
                        uploadFonts();
                    } else {
                        resetProgress();
                        saveDesign();
                    }
                } else {
                    File fontFile = FileUtils.getFile(userUploadResource.getResourcePath());
                    // Status 4 is shown and stored before each upload request.
                    ActivityUtils.notifyDesignStatus(this.workRequestId, 4);
                    getDbHelper().updateAutoSaveStatus(this.workRequestId, 4);
                    String token = SessionManager.getInstance().getAccessToken();
                    HashMap map = new HashMap();
                    map.put("Authorization", "Bearer " + token);
                    String serverUrl = ApiConstants.serverUrl;
                    fontFile.getAbsolutePath();
                    // DispatchListener and CallbackDispatcher2 both receive this font entry, and
                    // CallbackDispatcher2 also receives the file, for the response and error paths
                    // of the request.
                    Request request = new FileUploadRequest<>(ApiConstants.uploadFontUrl, fontFile, UploadResponse.class, map,
                            new DispatchListener(1, this, userUploadResource),
                            new CallbackDispatcher2(this, 0, userUploadResource, fontFile));
                    // Volley's request queue can cancel requests by this tag; caching is turned
                    // off so each upload is sent to the server.
                    request.setTag("CloudAutoSaveDesignWorker");
                    request.setShouldCache(false);
                    // Uses the timeout from ApiConstants, one retry, and a backoff multiplier of
                    // 1.0, which makes Volley double the timeout for that retry.
                    request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
                    VolleyQueue.getInstance(this.context).addToRequestQueue(request);
                }
                return;
            }
            // A null entry or an empty path gives the design status 5 and moves on.
            ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
            getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
            finishWork(true);
            return;
        }
        finishWork(false);
    }

    /**
     * Handles one image per call at resourceIndex. An image already uploaded, by an earlier entry
     * with the same path or in the session list, is written into the pages and the next entry
     * follows; otherwise a file under 5,000,000 bytes is posted as multipart and a larger one is
     * compressed first. After the last image, fonts are uploaded if there are any, else the design
     * is saved.
     */
    public final void uploadSampleImages() {
        if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
            ArrayList<UserUploadResource> images = this.sampleResources;
            if (images != null && images.size() > 0) {
                int size = this.sampleResources.size();
                int index = this.resourceIndex;
                if (size > index && this.sampleResources.get(index) != null && this.sampleResources.get(this.resourceIndex).getResourcePath() != null) {
                    UserUploadResource userUploadResource = this.sampleResources.get(this.resourceIndex);
                    // Reuse the upload of an identical file from this design.
                    for (UserUploadResource other : this.sampleResources) {
                        if (other != null && other.getUploaded() != null && other.getUploaded()
                                && other.getResourcePath().equalsIgnoreCase(this.sampleResources.get(this.resourceIndex).getResourcePath())) {
                            userUploadResource.setUploadResourceFile(other.getUploadResourceFile());
                            userUploadResource.setUploaded(Boolean.TRUE);
                            break;
                        }
                    }
                    // A session match also goes into uploadedFiles, so saveDesign does not report
                    // its file as deleted.
                    for (ResourceEntry resourceEntry : this.uploadedResources) {
                        if (resourceEntry != null && resourceEntry.getResourcePath() != null && resourceEntry.getUploadResourceFile() != null
                                && resourceEntry.getResourcePath().length() > 0 && resourceEntry.getUploadResourceFile().length() > 0
                                && resourceEntry.getResourcePath().equalsIgnoreCase(this.sampleResources.get(this.resourceIndex).getResourcePath())) {
                            userUploadResource.setUploadResourceFile(resourceEntry.getUploadResourceFile());
                            userUploadResource.setUploaded(Boolean.TRUE);
                            this.uploadedFiles.add(resourceEntry);
                            break;
                        }
                    }
                    if (userUploadResource != null && userUploadResource.getUploaded() != null && userUploadResource.getUploaded()) {
                        this.retryCount = 1;
                        userUploadResource.toString();
                        // Fonts and sample images are left out of userImages; e.g. two uploaded
                        // backgrounds give "bg1.jpg,bg2.jpg".
                        if (userUploadResource.getUploadResourceFile() != null && userUploadResource.getUploadResourceFile().length() > 0
                                && userUploadResource.getResourceType() != null && userUploadResource.getResourceType() != UserUploadResource.ResourceType.TEXT_FONT
                                && userUploadResource.getResourceType() != UserUploadResource.ResourceType.SAMPLE_IMAGE) {
                            String images1 = this.userImages;
                            if (images1 == null) {
                                this.userImages = FileUtils.getFileName(userUploadResource.getUploadResourceFile());
                            } else if (images1.length() == 0) {
                                this.userImages = this.userImages.concat(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                            } else {
                                this.userImages = this.userImages.concat(",").concat(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                            }
                        }
                        ArrayList<UserUploadResource> resources = this.sampleResources;
                        if (resources != null && this.resourceIndex < resources.size()) {
                            // Writes the entry back so that later entries with the same path find
                            // it marked uploaded and reuse its name.
                            this.sampleResources.set(this.resourceIndex, userUploadResource);
                        }
                        applyResourceUpload(userUploadResource);
                        // With no fonts queued, the image phase goes straight on to saveDesign.
                        if (++this.resourceIndex < this.sampleResources.size()) {
                            uploadSampleImages();
                            return;
                        }
                        resetProgress();
                        ArrayList<UserUploadResource> fonts = this.fontResources;
                        if (fonts != null && fonts.size() > 0) {
                            uploadFonts();
                            return;
                        }
                        saveDesign();
                        return;
                    }
                    ArrayList<UserUploadResource> resources = this.sampleResources;
                    if (resources != null && resources.size() > 0 && this.sampleResources.get(this.resourceIndex) != null) {
                        File imageFile = userUploadResource != null && userUploadResource.getResourcePath() != null ? FileUtils.getFile(userUploadResource.getResourcePath()) : null;
                        // 5,000,000 bytes is the limit for a direct upload; a larger file goes
                        // through compressImage.
                        if (userUploadResource != null && imageFile != null && imageFile.length() < 5000000L) {
                            String token = SessionManager.getInstance().getAccessToken();
                            HashMap map = new HashMap();
                            map.put("Authorization", "Bearer " + token);
                            ActivityUtils.notifyDesignStatus(this.workRequestId, 4);
                            getDbHelper().updateAutoSaveStatus(this.workRequestId, 4);
                            ImageUploadParams uploadParams = new ImageUploadParams();
                            // The upload parameters mark whether this file is the design's sample
                            // image, as "1" or "0".
                            uploadParams.setIsSampleImage(userUploadResource.getResourceType() == UserUploadResource.ResourceType.SAMPLE_IMAGE ? "1" : "0");
                            String json = getGson().toJson(uploadParams, ImageUploadParams.class);
                            // The multipart part is named "file" and the JSON parameters go with
                            // it; ActionCallback is given this entry and MultiCallback the same
                            // JSON for the response and error paths.
                            Request request = new MultipartUploadRequest<>(ApiConstants.uploadImageUrl, "file", imageFile, json, UploadResult.class, map,
                                    new ActionCallback(0, this, userUploadResource), new MultiCallback(0, this, json));
                            request.setTag("CloudAutoSaveDesignWorker");
                            request.setShouldCache(false);
                            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
                            VolleyQueue.getInstance(this.context).addToRequestQueue(request);
                            return;
                        }
                        // Too large to upload directly: shrink it first.
                        if (imageFile != null && imageFile.exists()) {
                            compressImage(imageFile, FileUtils.getExtension(imageFile.getAbsolutePath()).equalsIgnoreCase("PNG"));
                        }
                        return;
                    }
                    // A null current entry gives the design status 5 and moves on.
                    ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
                    getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
                    finishWork(true);
                    return;
                }
            }
            return;
        }
        finishWork(false);
    }

    /**
     * Posts saveJson with the session's bearer token, to the update URL once designId is known and
     * to the save URL otherwise; status 4 is shown and stored first. Stopped work or a signed-out
     * session ends the run instead.
     */
    public final void submitDesign() {
        if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
            ActivityUtils.notifyDesignStatus(this.workRequestId, 4);
            getDbHelper().updateAutoSaveStatus(this.workRequestId, 4);
            HashMap map = new HashMap();
            map.put("Authorization", "Bearer " + SessionManager.getInstance().getAccessToken());
            String currentDesignId = this.designId;
            // designId "" posts to saveDesignUrl; an id taken from the record or the database row
            // switches to updateDesignUrl.
            if (currentDesignId != null && currentDesignId.length() > 0) {
                this.useEditEndpoint = true;
            }
            // The body is whatever saveDesign last built, so this method must not run before
            // saveDesign for the current design.
            String json = this.saveJson;
            // Success reaches MultiCallbackDispatcher and errors reach DialogActionHandler, which
            // continue or end the chain.
            Request request = new ApiRequest<>(this.useEditEndpoint ? ApiConstants.updateDesignUrl : ApiConstants.saveDesignUrl, json, CloudSaveResponse.class, map,
                    new MultiCallbackDispatcher(this, 3), new DialogActionHandler(this, 1));
            request.setTag("CloudAutoSaveDesignWorker");
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.connectTimeoutMs.intValue(), 1, 1.0f));
            VolleyQueue.getInstance(this.context).addToRequestQueue(request);
            return;
        }
        finishWork(false);
    }

    /**
     * Closes the current design and chooses how to go on. The row id joins skippedPageIds and
     * leaves the pending list, the running id is cleared and workRequestId becomes -1. With
     * continueWithNext all per-design state is cleared and startSync runs at once on the calling
     * thread; otherwise the latch opens and doWork returns.
     */
    public final void finishWork(boolean continueWithNext) {
        resetProgress();
        this.retryCount = 1;
        int requestId = this.workRequestId;
        if (requestId > -1) {
            ArrayList<Integer> processedIds = this.skippedPageIds;
            if (processedIds != null) {
                processedIds.add(Integer.valueOf(requestId));
            } else {
                this.skippedPageIds = new ArrayList<>(this.workRequestId);
            }
        }
        SessionManager.getInstance().setRunningDesignId(-1);
        ArrayList<Integer> pendingIds = new ArrayList<>();
        SessionManager.getInstance().getPendingDesignIds();
        // A copy of the session's pending list is edited and stored back.
        pendingIds.addAll(SessionManager.getInstance().getPendingDesignIds());
        if (pendingIds.size() > 0) {
            for (Integer pendingId : pendingIds) {
                if (pendingId != null && pendingId.intValue() == this.workRequestId) {
                    // Passing the Integer object picks List.remove(Object), so the element equal
                    // to the id is removed rather than the element at that index; the break ends
                    // the loop right after the change, avoiding ConcurrentModificationException.
                    pendingIds.remove(pendingId);
                    break;
                }
            }
        }
        SessionManager.getInstance().setPendingDesignIds(pendingIds);
        // Reset before startSync so that it takes the next pending id or the newest row instead of
        // reloading this one.
        this.workRequestId = -1;
        if (continueWithNext) {
            this.pageIndex = 0;
            this.retryCount = 1;
            this.deletedImages = "";
            this.userImages = "";
            this.designId = "";
            this.useEditEndpoint = false;
            // uploadedResources is not emptied here; startSync clears and refills it for the next
            // design.
            this.uploadedFiles.clear();
            Integer[] ids = this.pageIds;
            if (ids != null && ids.length > 0) {
                // Nulls every slot so the next design's page ids come only from its own
                // collectResources pass.
                Arrays.fill(ids, null);
            }
            ArrayList<FontItem2> files = this.fontFiles;
            if (files != null && files.size() > 0) {
                this.fontFiles.clear();
            }
            ArrayList<UserUploadResource> images = this.sampleResources;
            if (images != null && images.size() > 0) {
                this.sampleResources.clear();
            }
            ArrayList<UserUploadResource> fonts = this.fontResources;
            if (fonts != null && fonts.size() > 0) {
                this.fontResources.clear();
            }
            if (this.syncData != null) {
                this.syncData = null;
            }
            if (this.designRecord != null) {
                this.designRecord = null;
            }
            Disposable task = this.compressTask;
            // A rescale still running for the finished design is disposed so its result is not
            // delivered while the next design is in progress.
            if (task != null) {
                task.dispose();
            }
            startSync();
        } else {
            // doWork returns Success if a design of this run was saved, else Failure.
            this.doneLatch.countDown();
        }
    }

    /**
     * Writes an uploaded font's file name into the page JSON. It first tries the page given by the
     * resource's page id, updating matching text fonts and infographic item and heading fonts; if
     * nothing matched, it searches the text fonts of every page in order and stops after the first
     * match. A matched entry gets the bare uploaded file name and is flagged as picked from the
     * user's fonts with no upload needed.
     */
    public final void applyFontUpload(UserUploadResource userUploadResource) {
        if (userUploadResource.getResourcePath() != null && userUploadResource.getResourcePath().length() > 0 && userUploadResource.getResourceType() == UserUploadResource.ResourceType.TEXT_FONT) {
            MultiPageJsonList multiPageJsonList = this.syncData;
            if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                boolean updated;
                // The page id has to index an existing page and CommonUtils2.get has to return a
                // page for this resource; otherwise only the search below runs.
                if (userUploadResource.getPageId().intValue() < this.syncData.getJsonListObjArrayList().size()
                        && CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()) != null) {
                    JsonListObj page = new JsonListObj((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()));
                    if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                        ArrayList<BrushStyle> textJson = page.getTextJson();
                        updated = false;
                        for (int i = 0; i < textJson.size(); i++) {
                            BrushStyle brushStyle = textJson.get(i);
                            if (brushStyle != null && brushStyle.getFontName() != null && userUploadResource.getResourcePath() != null
                                    && userUploadResource.getUploadResourceFile() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getFontName()))) {
                                brushStyle.setFontName(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                                brushStyle.setIsNeedToUploadMyFont(Boolean.FALSE);
                                brushStyle.setIsSelectedFromMyFont(Boolean.TRUE);
                                textJson.set(i, brushStyle);
                                updated = true;
                            }
                        }
                        page.setTextJson(textJson);
                    } else {
                        updated = false;
                    }
                    if (page.getSvgStickerJson() != null && page.getSvgStickerJson().size() > 0) {
                        ArrayList<StickerSvgJson> svgStickerJson = page.getSvgStickerJson();
                        for (StickerSvgJson stickerSvgJson : svgStickerJson) {
                            if (stickerSvgJson != null && stickerSvgJson.getInfographicJson() != null
                                    && stickerSvgJson.getInfographicJson().getTemplateJson() != null) {
                                if (stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields() != null
                                        && stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields().size() > 0) {
                                    for (FontItem fontItem : stickerSvgJson.getInfographicJson().getTemplateJson().getItemFields()) {
                                        if (fontItem != null && fontItem.getFontPath() != null && userUploadResource.getResourcePath() != null
                                                && userUploadResource.getUploadResourceFile() != null
                                                && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(fontItem.getFontPath()))) {
                                            // Infographic item fields get the same rewrite, made
                                            // through the objects reached from page.
                                            fontItem.setFontName(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                                            fontItem.setNeedToUpload(false);
                                            fontItem.setIsSelectedFromMyFont(true);
                                            updated = true;
                                        }
                                    }
                                }
                                if (stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields() != null
                                        && stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields().size() > 0) {
                                    for (FontItem headingField : stickerSvgJson.getInfographicJson().getTemplateJson().getHeadingFields()) {
                                        if (headingField != null && headingField.getFontPath() != null && userUploadResource.getResourcePath() != null
                                                && userUploadResource.getUploadResourceFile() != null
                                                && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(headingField.getFontPath()))) {
                                            headingField.setFontName(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                                            headingField.setNeedToUpload(false);
                                            headingField.setIsSelectedFromMyFont(true);
                                            updated = true;
                                        }
                                    }
                                }
                            }
                        }
                        page.setSvgStickerJson(svgStickerJson);
                    }
                    // The edited page is stored at the resource's page id only when something
                    // changed.
                    if (updated) {
                        this.syncData.getJsonListObjArrayList().set(userUploadResource.getPageId(), page);
                    }
                } else {
                    updated = false;
                }
                // The page id did not match: search every page for the font.
                if (!updated) {
                    // This search covers text fonts only, not infographic fields.
                    for (int i = 0; i < this.syncData.getJsonListObjArrayList().size(); i++) {
                        JsonListObj page = new JsonListObj(this.syncData.getJsonListObjArrayList().get(i));
                        if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                            ArrayList<BrushStyle> textJson = page.getTextJson();
                            int textIndex = 0;
                            while (textIndex < textJson.size()) {
                                BrushStyle brushStyle = textJson.get(textIndex);
                                if (brushStyle == null || brushStyle.getFontName() == null || userUploadResource.getResourcePath() == null
                                        || userUploadResource.getUploadResourceFile() == null || !ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getFontName()))) {
                                    textIndex++;
                                    continue;
                                }
                                brushStyle.setFontName(FileUtils.getFileName(userUploadResource.getUploadResourceFile()));
                                brushStyle.setIsNeedToUploadMyFont(Boolean.FALSE);
                                brushStyle.setIsSelectedFromMyFont(Boolean.TRUE);
                                textJson.set(textIndex, brushStyle);
                                updated = true;
                                // The break keeps the first match on this page, and the return
                                // ends the search at that page.
                                break;
                            }
                            if (updated) {
                                page.setTextJson(textJson);
                                this.syncData.getJsonListObjArrayList().set(i, page);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes an uploaded image's name into the page field chosen by its resource type: sample
     * image, background, frame, frame sticker, sticker, sticker mask, image sticker or text
     * texture. The page given by the resource's page id is tried first, each list stopping at its
     * first matching entry; if nothing changed, every page is searched in order and the first page
     * with a match is updated and stored back.
     */
    public final void applyResourceUpload(UserUploadResource userUploadResource) {
        if (userUploadResource.getResourcePath() != null && userUploadResource.getResourceType() != null && userUploadResource.getResourcePath().length() > 0) {
            MultiPageJsonList multiPageJsonList = this.syncData;
            if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                boolean updated = false;
                // The direct pass needs a page id inside the list and a page from
                // CommonUtils2.get.
                if (this.syncData.getJsonListObjArrayList().size() > userUploadResource.getPageId().intValue()
                        && CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()) != null) {
                    switch (userUploadResource.getResourceType()) {
                        case SAMPLE_IMAGE:
                            // Matching is by bare file name through ListUtils.isResourcePathMatch,
                            // and the field receives uploadResourceFile as set by the upload step.
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getSampleImg() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getSampleImg()))) {
                                ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setSampleImg(userUploadResource.getUploadResourceFile());
                                updated = true;
                            }
                            break;
                        case BACKGROUND_IMAGE:
                            if (CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()) != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getBackgroundJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getBackgroundJson().getBackgroundImage() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getBackgroundJson().getBackgroundImage()))) {
                                ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getBackgroundJson().setBackgroundImage(userUploadResource.getUploadResourceFile());
                                updated = true;
                            }
                            break;
                        case FRAME_IMAGE:
                            if (CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()) != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameJson().getFrameImage() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameJson().getFrameImage()))) {
                                ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameJson().setFrameImage(userUploadResource.getUploadResourceFile());
                                updated = true;
                            }
                            break;
                        case FRAME_STICKER_IMAGE:
                            if (CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList()) != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameImageStickerJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameImageStickerJson().size() > 0) {
                                ArrayList<FrameStickerJson> frameImageStickerJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getFrameImageStickerJson();
                                for (int i = 0; i < frameImageStickerJson.size(); i++) {
                                    FrameStickerJson frameStickerJson = frameImageStickerJson.get(i);
                                    // Only the first frame sticker with a matching image is
                                    // changed; a repeated file on the same page is matched by its
                                    // own queued entry.
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(frameStickerJson.getStickerImage()))) {
                                        frameStickerJson.setStickerImage(userUploadResource.getUploadResourceFile());
                                        frameImageStickerJson.set(i, frameStickerJson);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setFrameImageStickerJson(frameImageStickerJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case STICKER_IMAGE:
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson().size() > 0) {
                                ArrayList<StickerJson> stickerJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson();
                                for (int i = 0; i < stickerJson.size(); i++) {
                                    StickerJson sticker = stickerJson.get(i);
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(sticker.getStickerImage()))) {
                                        sticker.setStickerImage(userUploadResource.getUploadResourceFile());
                                        stickerJson.set(i, sticker);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setStickerJson(stickerJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case STICKER_MASK_IMAGE:
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson().size() > 0) {
                                ArrayList<StickerJson> stickerJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getStickerJson();
                                for (int i = 0; i < stickerJson.size(); i++) {
                                    StickerJson sticker = stickerJson.get(i);
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(sticker.getMaskImage()))) {
                                        sticker.setMaskImage(userUploadResource.getUploadResourceFile());
                                        stickerJson.set(i, sticker);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setStickerJson(stickerJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case IMAGE_STICKER_IMAGE:
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getImageStickerJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getImageStickerJson().size() > 0) {
                                ArrayList<ImageStickerJson> imageStickerJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getImageStickerJson();
                                for (int i = 0; i < imageStickerJson.size(); i++) {
                                    ImageStickerJson imageSticker = imageStickerJson.get(i);
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(imageSticker.getImageStickerImage()))) {
                                        imageSticker.setImageStickerImage(userUploadResource.getUploadResourceFile());
                                        imageStickerJson.set(i, imageSticker);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setImageStickerJson(imageStickerJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case BACKGROUND_TEXTURE_IMAGE:
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson().size() > 0) {
                                ArrayList<BrushStyle> textJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson();
                                for (int i = 0; i < textJson.size(); i++) {
                                    BrushStyle brushStyle = textJson.get(i);
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getBgImage()))) {
                                        brushStyle.setBgImage(userUploadResource.getUploadResourceFile());
                                        textJson.set(i, brushStyle);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setTextJson(textJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        case TEXT_TEXTURE_IMAGE:
                            if (((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson() != null && ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson().size() > 0) {
                                ArrayList<BrushStyle> textJson = ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).getTextJson();
                                for (int i = 0; i < textJson.size(); i++) {
                                    BrushStyle brushStyle = textJson.get(i);
                                    if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getTextureImage()))) {
                                        brushStyle.setTextureImage(userUploadResource.getUploadResourceFile());
                                        textJson.set(i, brushStyle);
                                        ((JsonListObj) CommonUtils2.get(userUploadResource, this.syncData.getJsonListObjArrayList())).setTextJson(textJson);
                                        updated = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // The page id did not match: search every page for the resource.
                if (!updated) {
                    // Pages are visited in order; each is edited through the JsonListObj built
                    // from it and stored back only when updated.
                    for (int pageNumber = 0; pageNumber < this.syncData.getJsonListObjArrayList().size(); pageNumber++) {
                        JsonListObj page = new JsonListObj(this.syncData.getJsonListObjArrayList().get(pageNumber));
                        if (userUploadResource.getResourceType() != null && userUploadResource.getResourcePath() != null) {
                            switch (userUploadResource.getResourceType()) {
                                case SAMPLE_IMAGE:
                                    if (page.getSampleImg() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(page.getSampleImg()))) {
                                        page.setSampleImg(userUploadResource.getUploadResourceFile());
                                        updated = true;
                                    }
                                    break;
                                case BACKGROUND_IMAGE:
                                    if (page.getBackgroundJson() != null && page.getBackgroundJson().getBackgroundImage() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(page.getBackgroundJson().getBackgroundImage()))) {
                                        page.getBackgroundJson().setBackgroundImage(userUploadResource.getUploadResourceFile());
                                        updated = true;
                                    }
                                    break;
                                case FRAME_IMAGE:
                                    if (page.getFrameJson() != null && page.getFrameJson().getFrameImage() != null && ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(page.getFrameJson().getFrameImage()))) {
                                        page.getFrameJson().setFrameImage(userUploadResource.getUploadResourceFile());
                                        updated = true;
                                    }
                                    break;
                                case FRAME_STICKER_IMAGE:
                                    if (page.getFrameImageStickerJson() != null && page.getFrameImageStickerJson().size() > 0) {
                                        ArrayList<FrameStickerJson> frameImageStickerJson = page.getFrameImageStickerJson();
                                        for (int i = 0; i < frameImageStickerJson.size(); i++) {
                                            FrameStickerJson frameStickerJson = frameImageStickerJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(frameStickerJson.getStickerImage()))) {
                                                frameStickerJson.setStickerImage(userUploadResource.getUploadResourceFile());
                                                frameImageStickerJson.set(i, frameStickerJson);
                                                page.setFrameImageStickerJson(frameImageStickerJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case STICKER_IMAGE:
                                    if (page.getStickerJson() != null && page.getStickerJson().size() > 0) {
                                        ArrayList<StickerJson> stickerJson = page.getStickerJson();
                                        for (int i = 0; i < stickerJson.size(); i++) {
                                            StickerJson sticker = stickerJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(sticker.getStickerImage()))) {
                                                sticker.setStickerImage(userUploadResource.getUploadResourceFile());
                                                stickerJson.set(i, sticker);
                                                page.setStickerJson(stickerJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case STICKER_MASK_IMAGE:
                                    if (page.getStickerJson() != null && page.getStickerJson().size() > 0) {
                                        ArrayList<StickerJson> stickerJson = page.getStickerJson();
                                        for (int i = 0; i < stickerJson.size(); i++) {
                                            StickerJson sticker = stickerJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(sticker.getMaskImage()))) {
                                                sticker.setMaskImage(userUploadResource.getUploadResourceFile());
                                                stickerJson.set(i, sticker);
                                                page.setStickerJson(stickerJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case IMAGE_STICKER_IMAGE:
                                    if (page.getImageStickerJson() != null && page.getImageStickerJson().size() > 0) {
                                        ArrayList<ImageStickerJson> imageStickerJson = page.getImageStickerJson();
                                        for (int i = 0; i < imageStickerJson.size(); i++) {
                                            ImageStickerJson imageSticker = imageStickerJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(imageSticker.getImageStickerImage()))) {
                                                imageSticker.setImageStickerImage(userUploadResource.getUploadResourceFile());
                                                imageStickerJson.set(i, imageSticker);
                                                page.setImageStickerJson(imageStickerJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case BACKGROUND_TEXTURE_IMAGE:
                                    if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                                        ArrayList<BrushStyle> textJson = page.getTextJson();
                                        for (int i = 0; i < textJson.size(); i++) {
                                            BrushStyle brushStyle = textJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getBgImage()))) {
                                                brushStyle.setBgImage(userUploadResource.getUploadResourceFile());
                                                textJson.set(i, brushStyle);
                                                page.setTextJson(textJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                case TEXT_TEXTURE_IMAGE:
                                    if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                                        ArrayList<BrushStyle> textJson = page.getTextJson();
                                        for (int i = 0; i < textJson.size(); i++) {
                                            BrushStyle brushStyle = textJson.get(i);
                                            if (ListUtils.isResourcePathMatch(userUploadResource, FileUtils.getFileName(brushStyle.getTextureImage()))) {
                                                brushStyle.setTextureImage(userUploadResource.getUploadResourceFile());
                                                textJson.set(i, brushStyle);
                                                page.setTextJson(textJson);
                                                updated = true;
                                                break;
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (updated) {
                            this.syncData.getJsonListObjArrayList().set(pageNumber, page);
                            // The search ends at the first page that was updated.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the save request from syncData and hands it to submitDesign. Pages are normalised
     * first, the server design id is taken from the record or the database, names of earlier
     * uploads this design no longer uses are added to deletedImages, and the pages are serialized
     * as a map keyed by page id. Without a record or pages the design gets status 5 and the next
     * one is tried; stopped work or a signed-out session ends the run.
     */
    public final void saveDesign() {
        if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
            if (this.designRecord != null) {
                MultiPageJsonList multiPageJsonList = this.syncData;
                if (multiPageJsonList != null && multiPageJsonList.getJsonListObjArrayList().size() > 0) {
                    if (this.syncData != null && this.syncData.getJsonListObjArrayList().size() > 0) {
                        for (int i = 0; i < this.syncData.getJsonListObjArrayList().size(); i++) {
                            JsonListObj page = new JsonListObj(this.syncData.getJsonListObjArrayList().get(i));
                            if (page.getSampleImg() != null && page.getSampleImg().length() > 0) {
                                page.getSampleImg();
                                // A sample image still on local storage sets the page's
                                // original-preview flag to false; either way only the file name is
                                // kept, e.g. "/files/p1.jpg" becomes "p1.jpg".
                                if (!FileUtils.isUrl(page.getSampleImg())) {
                                    page.setPreviewOriginall(Boolean.FALSE);
                                }
                                page.setSampleImg(FileUtils.getFileName(page.getSampleImg()));
                            }
                            if (page.getTextJson() != null && page.getTextJson().size() > 0) {
                                ArrayList<BrushStyle> textJson = page.getTextJson();
                                for (int textIndex = 0; textIndex < textJson.size(); textIndex++) {
                                    BrushStyle brushStyle = textJson.get(textIndex);
                                    boolean changed;
                                    if (brushStyle != null && brushStyle.getFontName() != null && brushStyle.getFontName().length() > 0) {
                                        // applyFontUpload leaves a bare file name for a font it
                                        // rewrote, so a name without a separator stays a file name
                                        // and is flagged as the user's font, while a path becomes
                                        // "fonts/" plus its file name, e.g. "/x/y/Roboto.ttf"
                                        // becomes "fonts/Roboto.ttf".
                                        if (!brushStyle.getFontName().contains(File.separator)) {
                                            brushStyle.getFontName();
                                            brushStyle.setFontName(FileUtils.getFileName(brushStyle.getFontName()));
                                            brushStyle.setIsSelectedFromMyFont(Boolean.TRUE);
                                        } else {
                                            String fontFileName = FileUtils.getFileName(brushStyle.getFontName());
                                            "fonts/".concat(fontFileName);
                                            brushStyle.setFontName("fonts/".concat(fontFileName));
                                        }
                                        brushStyle.setIsNeedToUploadMyFont(Boolean.FALSE);
                                        changed = true;
                                    } else {
                                        changed = false;
                                    }
                                    if (changed) {
                                        textJson.set(textIndex, brushStyle);
                                    }
                                }
                            }
                            page.toString();
                            this.syncData.getJsonListObjArrayList().set(i, page);
                        }
                    }
                    String uuid = SessionManager.getInstance().getUserUuid();
                    // The record's uuid is kept when set; otherwise the session's uuid is used
                    // when non-empty.
                    if (this.designRecord.getUuid() != null && this.designRecord.getUuid().length() != 0 || uuid == null || uuid.length() <= 0) {
                        this.designRecord.getUuid();
                    } else {
                        this.designRecord.setUuid(uuid);
                    }
                    SaveDesignRequest saveDesignRequest = new SaveDesignRequest();
                    String recordDesignId = this.designRecord.getDesignId();
                    String sampleImage = "";
                    // A design id on the record is sent with the request and copied to designId,
                    // which makes submitDesign use the update URL.
                    if (recordDesignId != null && this.designRecord.getDesignId().length() > 0) {
                        saveDesignRequest.setDesignId(this.designRecord.getDesignId());
                        this.designId = this.designRecord.getDesignId();
                    } else {
                        ReEditDao dao = getDbHelper();
                        int requestId = this.workRequestId;
                        Uri uri = BusinessCardContentProvider.reEditUri;
                        ContentResolver contentResolver = dao.contentResolver;
                        String storedDesignId = "";
                        if (contentResolver != null && uri != null) {
                            // Otherwise the id is read from the row; if several rows match, the
                            // last one read wins, and an empty result leaves the request without
                            // an id.
                            Cursor cursor = contentResolver.query(uri, null, "id = ?", new String[]{String.valueOf(requestId)}, null);
                            if (cursor != null) {
                                try {
                                    if (cursor.moveToFirst()) {
                                        do {
                                            storedDesignId = cursor.getString(cursor.getColumnIndexOrThrow("design_id"));
                                        } while (cursor.moveToNext());
                                    }
                                    cursor.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (!cursor.isClosed()) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                        if (storedDesignId != null && storedDesignId.length() > 0) {
                            this.designRecord.setDesignId(storedDesignId);
                            saveDesignRequest.setDesignId(storedDesignId);
                            this.designId = storedDesignId;
                        }
                    }
                    // Previously uploaded files that this design no longer reuses are reported as deleted.
                    ArrayList<ResourceEntry> reusedFiles = this.uploadedFiles;
                    // Session entries [a, b, c] with only b reused by this design add "a,c" to
                    // deletedImages; with nothing reused, all three are added.
                    if (reusedFiles != null && reusedFiles.size() != 0) {
                        for (ResourceEntry resourceEntry : this.uploadedResources) {
                            if (resourceEntry != null && resourceEntry.getUploadResourceFile() != null
                                    && resourceEntry.getUploadResourceFile().length() > 0) {
                                boolean reused = false;
                                for (ResourceEntry reusedEntry : this.uploadedFiles) {
                                    if (reusedEntry == null || reusedEntry.getUploadResourceFile() == null
                                            || !reusedEntry.getUploadResourceFile().equalsIgnoreCase(resourceEntry.getUploadResourceFile())) {
                                        continue;
                                    }
                                    reused = true;
                                    break;
                                }
                                if (!reused) {
                                    if (this.deletedImages.length() == 0) {
                                        this.deletedImages = this.deletedImages.concat(resourceEntry.getUploadResourceFile());
                                    } else {
                                        this.deletedImages = this.deletedImages.concat(",").concat(resourceEntry.getUploadResourceFile());
                                    }
                                }
                            }
                        }
                    } else {
                        for (ResourceEntry resourceEntry : this.uploadedResources) {
                            if (resourceEntry != null && resourceEntry.getUploadResourceFile() != null
                                    && resourceEntry.getUploadResourceFile().length() > 0) {
                                if (this.deletedImages.length() == 0) {
                                    this.deletedImages = this.deletedImages.concat(resourceEntry.getUploadResourceFile());
                                    continue;
                                }
                                this.deletedImages = this.deletedImages.concat(",").concat(resourceEntry.getUploadResourceFile());
                            }
                        }
                    }
                    int length = this.pageIds.length;
                    HashMap<String, PageSize> map = new HashMap<>();
                    HashMap pageJsonMap = new HashMap<>();
                    String pageSequence = "";
                    // Only the first pageIndex pages are sent; e.g. three pages give json keys
                    // "0", "1" and "2" and the sequence "0,1,2". Only the first page's size and
                    // sample image name go into multipleImages.
                    for (int i = 0; i < this.pageIndex; i++) {
                        MultiPageJsonList data = this.syncData;
                        if (data != null && i < data.getJsonListObjArrayList().size()
                                && this.syncData.getJsonListObjArrayList().get(i) != null) {
                            pageJsonMap.put(String.valueOf(this.pageIds[i]), this.syncData.getJsonListObjArrayList().get(i));
                            if (i == 0) {
                                PageSize pageSize = new PageSize();
                                pageSize.setHeight(this.syncData.getJsonListObjArrayList().get(i).getHeight());
                                pageSize.setWidth(this.syncData.getJsonListObjArrayList().get(i).getWidth());
                                pageSize.setSampleImageName(this.syncData.getJsonListObjArrayList().get(i).getSampleImg());
                                pageSize.toString();
                                map.put(String.valueOf(this.pageIds[i]), pageSize);
                            }
                            int pageId = this.pageIds[i];
                            if (i == 0) {
                                pageSequence = pageSequence.concat(String.valueOf(pageId));
                            } else {
                                pageSequence = pageSequence.concat("," + pageId);
                            }
                        }
                    }
                    if (this.designRecord.getDesignName() != null && this.designRecord.getDesignName().length() > 0) {
                        saveDesignRequest.setDesignName(this.designRecord.getDesignName());
                    } else {
                        // Missing values fall back to the name "Untitled Design" and the export
                        // type "jpg".
                        saveDesignRequest.setDesignName("Untitled Design");
                    }
                    if (this.designRecord.getExportType() != null && this.designRecord.getExportType().length() > 0) {
                        saveDesignRequest.setExportType(this.designRecord.getExportType());
                    } else {
                        saveDesignRequest.setExportType("jpg");
                    }
                    // json_data is the map from page id to page, serialized with the type from
                    // HashMapTypeToken; the encryption flag is sent as 0.
                    saveDesignRequest.setJson_data(getGson().toJson(pageJsonMap, new HashMapTypeToken().getType()));
                    saveDesignRequest.setIsJsonEncryptionEnable(0);
                    ArrayList<UserUploadResource> images = this.sampleResources;
                    if (images != null && images.size() > 0) {
                        // The sample image sent is the uploaded name of the first SAMPLE_IMAGE
                        // entry, or "" when none was collected.
                        for (UserUploadResource resource : this.sampleResources) {
                            if (resource != null && resource.getResourceType() == UserUploadResource.ResourceType.SAMPLE_IMAGE) {
                                sampleImage = resource.getUploadResourceFile();
                                break;
                            }
                        }
                    }
                    saveDesignRequest.setSampleImg(sampleImage);
                    saveDesignRequest.setMultipleImages(map);
                    saveDesignRequest.setPageSequence(pageSequence);
                    saveDesignRequest.setUserImages(this.userImages);
                    saveDesignRequest.setDeletedImagesList(this.deletedImages);
                    String json = getGson().toJson(saveDesignRequest, SaveDesignRequest.class);
                    this.saveJson = json;
                    // A non-empty body goes to submitDesign. Otherwise saveDesign calls itself
                    // with retryCount raised by one; starting at 1, this allows four builds before
                    // the design gets status 5 and the next one is tried.
                    if (json != null && json.length() > 0) {
                        submitDesign();
                        return;
                    }
                    int attempts = this.retryCount;
                    if (attempts > 3) {
                        ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
                        getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
                        finishWork(true);
                        return;
                    }
                    this.retryCount = attempts + 1;
                    saveDesign();
                    return;
                }
            }
            // Reached without a design record or with an empty page list.
            ActivityUtils.notifyDesignStatus(this.workRequestId, 5);
            getDbHelper().updateAutoSaveStatus(this.workRequestId, 5);
            finishWork(true);
            return;
        }
        finishWork(false);
    }

    /**
     * Purchase, account deletion, sign-in failure and sign-out prompts all end the run through
     * handleFailure with status 404.
     */
    @Override
    public final void showPurchaseDialog() {
        handleFailure(404);
    }

    @Override
    public final void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
        handleFailure(404);
    }

    @Override
    public final void userSignInFailedCustomError(String str, Integer num) {
        handleFailure(404);
    }

    /**
     * Receives the result of a silent sign-in. An error response or a missing connection ends the
     * run through handleFailure; success stores the signed-in account in the session and, if the
     * work is still running and a user is signed in, resumes the step named by nextAction. Other
     * result codes are ignored.
     */
    @Override
    public final void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
        Objects.toString(resultCode);
        switch (resultCode) {
            case ERROR_RESPONSE:
            case INTERNET_ERROR:
                // handleFailure already ends the run through finishWork(false), so the latch opens
                // whether or not the break below is taken.
                handleFailure(404);
                if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
                    break;
                }
                finishWork(false);
                return;
            case SUCCESS: {
                SignInAccount signInAccount = GoogleSignInManager.getInstance().signInAccount;
                // The account is stored in the session as JSON before the step resumes.
                if (signInAccount != null) {
                    SessionManager.getInstance().saveSignInAccount(getGson().toJson(signInAccount, SignInAccount.class));
                }
                if (!isStopped() && SessionManager.getInstance().isSignedIn()) {
                    int action = this.nextAction;
                    // A body left by an earlier saveDesign is resent as it is; without one the
                    // body is built again. A nextAction other than 1, 2 or 3 resumes nothing.
                    if (action == 3) {
                        String json = this.saveJson;
                        if (json != null && json.trim().length() > 0) {
                            submitDesign();
                            break;
                        }
                        saveDesign();
                        break;
                    }
                    if (action == 2) {
                        uploadFonts();
                        break;
                    }
                    if (action == 1) {
                        uploadSampleImages();
                    }
                    break;
                }
                finishWork(false);
                return;
            }
            default:
                break;
        }
    }

    @Override
    public final void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
        handleFailure(404);
    }
}

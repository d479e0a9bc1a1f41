/*
 * Routes the results of several unrelated requests through one object, choosing the branch by the
 * `kind` code given at construction. The same code decides what `target` and `argument` are cast
 * to. For successful responses, kind 0 drives a design auto-save worker through its sample
 * uploads, then font uploads, then the design save. Kind 1 records a finished user upload,
 * refreshes the uploads list and starts the next queued upload, and any other kind forwards a
 * rename result to the cloud design fragment. Only kind 2 reacts to errors, and `onFeedback`
 * always treats `target` as the share activity and `argument` as the rating array.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bg.brochuremaker.R;
import com.core.cloud_save.worker.AutoSaveObserver;
import com.core.cloud_save.worker.CloudAutoSaveDesignWorker;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.optimumbrew.library.core.volley.VolleyErrorLogger;
import com.ui.activity.BgRemovalShareImgActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionCallback
        implements Response.Listener, Response.ErrorListener, ShareDialog.Builder.FeedbackCallback {

  /**
   * Selects the branch: 0 and 1 in `onResponse`, 2 in `onErrorResponse`, and any other value falls
   * to the rename handler on success.
   */
  public final int kind;
  public final Object target;
  public final Object argument;

  /**
   * The caller must pair `i` with matching object types, because each branch casts `a` and `b`
   * without checking and a mismatch throws ClassCastException.
   */
  public ActionCallback(int i, Object a, Object b) {
    this.kind = i;
    this.target = a;
    this.argument = b;
  }

  @Override
  public final void onFeedback(String feedback) {
    BgRemovalShareImgActivity activity = (BgRemovalShareImgActivity) target;
    // Only the first element of the rating array is used, so it must have at least one entry.
    float[] rating = (float[]) argument;
    int requestCode = BgRemovalShareImgActivity.REQUEST_CODE;
    // When the activity is no longer alive, nothing happens, not even clearing the dialog-visible
    // flag or recording that feedback was given.
    if (ActivityUtils.isActivityAlive(activity)) {
      activity.isRatingDialogVisible = false;
      // The subject is built as "FeedBack (" plus the app name plus ")".
      ActivityUtils.sendFeedbackEmail(activity, StringHelpers.newBuilderFrom("FeedBack (").append(activity.getString(R.string.app_name)).append(")").toString(), feedback, rating[0]);
      SessionManager.getInstance().setFeedbackGiven(Boolean.TRUE);
    }
  }

  @Override
  public final void onErrorResponse(VolleyError volleyError) {
    // Errors for kinds 0, 1 and the rename case fall through this switch without any handling.
    switch (kind) {
      case 2:
        ApiClient apiClient = (ApiClient) target;
        BillingManager.ActionType actionType = (BillingManager.ActionType) argument;
        ApiClient instance = ApiClient.instance;
        apiClient.getGson().toJson(volleyError);
        if (volleyError instanceof ApiError) {
          ApiError apiError = (ApiError) volleyError;
          // Code 201 only runs `handleAction`, leaving progress shown and no message. Code 400
          // goes to the bad-request handler alone, and any other code hides progress, handles the
          // action and shows the server message.
          switch (apiError.getCode()) {
            default:
              apiClient.hideProgress();
              apiClient.handleAction(actionType);
              apiClient.showError(apiError.getMessage());
              break;
            case 201:
              apiClient.handleAction(actionType);
              break;
            case 400:
              ActivityUtils.handleBadRequest(apiClient.context, apiClient);
          }
        } else {
          // For non-API errors, progress is hidden and the action handled even if the screen is
          // gone; only the message display waits for a live context.
          apiClient.hideProgress();
          apiClient.handleAction(actionType);
          if (ActivityUtils.isActivityAlive(apiClient.context)) {
            String errorMessage = VolleyErrorLogger.getErrorMessage(volleyError);
            apiClient.showError(errorMessage);
          }
        }
        break;
    }

  }

  @Override
  public final void onResponse(Object o) {
    switch (this.kind) {
      case 0: {
        CloudAutoSaveDesignWorker worker = (CloudAutoSaveDesignWorker)this.target;
        UserUploadResource resource = (UserUploadResource)this.argument;
        UploadResult uploadResult = (UploadResult)o;
        // A missing result, uploaded file or resource counts as a failure. Since success resets
        // `retryCount` to 1, a run of failures retries at counts 1, 2 and 3, and at 4 the work
        // request and its database row get status 5 and the work finishes.
        if (uploadResult == null || uploadResult.getUploadedFile() == null || resource == null) {
          if(worker.retryCount > 3)
          {
            ActivityUtils.updateWorkStatus(worker.workRequestId, 5);
            worker.getDbHelper().updateStatus(worker.workRequestId, 5);
            worker.finishWork(true);
            return;
          }
          else
          {
            worker.retryCount++;
            worker.uploadSampleImages();
            return;
          }
        }
        uploadResult.toString();
        // Sample images are not recorded; other resources are appended to a copy of the session
        // resource list, which is then stored back whole.
        if (resource.getResourceType() != UserUploadResource.ResourceType.SAMPLE_IMAGE) {
          ArrayList resourceList = new ArrayList(SessionManager.getInstance().getResourceList());
          resourceList.add(new ResourceEntry(uploadResult.getUploadedFile(), resource.getResourcePath()));
          SessionManager.getInstance().setResourceList(resourceList);
        }
        resource.setUploadResourceFile(uploadResult.getUploadedFile());
        resource.setUploaded(true);
        // Resets the counter so the next resource gets its own full set of retries.
        worker.retryCount = 1;
        // Builds a comma-separated list of uploaded file names, skipping fonts and sample images.
        // For example, null becomes "a.png", and a second upload then makes "a.png,b.png"; an
        // empty string takes the name with no leading comma.
        if (resource.getUploadResourceFile() != null && resource.getUploadResourceFile().length() > 0 && resource.getResourceType() != null && resource.getResourceType() != UserUploadResource.ResourceType.TEXT_FONT && resource.getResourceType() != UserUploadResource.ResourceType.SAMPLE_IMAGE) {
          if (worker.userImages == null) {
            worker.userImages = FileUtils.getFileName(resource.getUploadResourceFile());
          } else if (worker.userImages.length() == 0) {
            worker.userImages = String.valueOf(worker.userImages).concat(FileUtils.getFileName(resource.getUploadResourceFile()));
          } else {
            worker.userImages = String.valueOf(worker.userImages).concat(",").concat(FileUtils.getFileName(resource.getUploadResourceFile()));
          }
        }
        // Writes the updated resource back at the current slot only when that index is inside the
        // list.
        if (worker.sampleResources != null && worker.resourceIndex < worker.sampleResources.size()) {
          worker.sampleResources.set(worker.resourceIndex, resource);
        }
        worker.applyResourceUpload(resource);
        // The follow-up work runs on the io scheduler, and its result is observed on the main
        // thread.
        Observable.fromCallable(new UploadRunnable(worker, uploadResult, resource, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AutoSaveObserver());
        worker.resourceIndex = worker.resourceIndex + 1;
        // Any other entry with the same path, compared case-insensitively, that is still marked
        // not uploaded gets the same file and is marked uploaded. Entries whose uploaded flag is
        // null are left alone.
        Iterator iterator = worker.sampleResources.iterator();
        while (true) {
          if (!iterator.hasNext()) {
            break;
          }
          UserUploadResource sample = (UserUploadResource)iterator.next();
          if (!(sample == null || sample.getUploaded() == null || sample.getUploaded())) {
            if (!(sample.getResourcePath() == null || sample.getResourcePath().length() <= 0)) {
              if (sample.getResourcePath().equalsIgnoreCase(resource.getResourcePath())) {
                sample.setUploaded(true);
                sample.setUploadResourceFile(uploadResult.getUploadedFile());
              }
            }
          }
        }
        // Resources remain, so the next one is uploaded. Otherwise progress is reset, and the
        // design is saved directly when there are no fonts, or the fonts are uploaded first.
        if (worker.resourceIndex < worker.sampleResources.size()) {
          worker.uploadSampleImages();
          return;
        }
        worker.resetProgress();
        if (worker.fontResources == null || worker.fontResources.size() <= 0) {
          worker.saveDesign();
          return;
        } else {
          worker.uploadFonts();
          return;
        }
      }
      case 1: {
        UploadManager uploadManager = (UploadManager)this.target;
        MyUpload myUpload = (MyUpload)this.argument;
        UploadResponse uploadResponse = (UploadResponse)o;
        // The uploading flag is cleared before the response is checked. A null response, data or
        // upload still clears it, but then returns without advancing the queue.
        uploadManager.uploading = false;
        if (uploadResponse != null && uploadResponse.getData() != null && myUpload != null) {
          myUpload.setUploadId(String.valueOf(uploadResponse.getData().getId()));
          // The stored image addresses are built by prefixing the server's relative paths with the
          // two base constants, and the row is then persisted with status 1.
          myUpload.setOriginalImg(ApiConstants.apiBaseWithI + uploadResponse.getData().getOriginalPath());
          myUpload.setWebpThumbnailImg(ApiConstants.apiBaseWithJ + uploadResponse.getData().getWebpPath());
          myUpload.setUpdatedAt(uploadResponse.getData().getUpdatedAt());
          myUpload.setCurrentResStatus(1);
          uploadManager.getDatabase().update(myUpload);
          if (uploadManager.listener != null) {
            // The listener is cast to the uploads fragment, so any other listener type would throw
            // here.
            MyUploadsFragment myUploadsFragment = (MyUploadsFragment)uploadManager.listener;
            // If any of the adapter or lists is missing, only the empty view is refreshed and the
            // list entries are not replaced.
            if (myUploadsFragment.uploadsAdapter == null || myUploadsFragment.items == null || myUploadsFragment.cachedItems == null) {
              myUploadsFragment.updateEmptyView();
            } else {
              if (myUploadsFragment.uploadsAdapter.selectionEnabled) {
                myUploadsFragment.loading = true;
              }
              myUpload.toString();
              // The new object replaces the visible entry but inherits its selected state first,
              // so a selection made while uploading survives. The cached list entry is replaced
              // without that carry-over.
              int selectedImage = myUploadsFragment.indexOfItem(myUpload);
              if (selectedImage > -1 && selectedImage < myUploadsFragment.items.size()) {
                if (myUploadsFragment.items.get(selectedImage) != null && ((MyUpload)myUploadsFragment.items.get(selectedImage)).isSelected()) {
                  myUpload.setSelected(true);
                }
                myUploadsFragment.items.set(selectedImage, myUpload);
                myUploadsFragment.uploadsAdapter.notifyItemChanged(selectedImage);
              }
              selectedImage = myUploadsFragment.indexOfCachedItem(myUpload);
              if (selectedImage > -1 && selectedImage < myUploadsFragment.cachedItems.size()) {
                myUploadsFragment.cachedItems.set(selectedImage, myUpload);
              }
            }
          }
          Observable.fromCallable(new ImageDownloadTask(uploadManager, uploadResponse)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UploadManager.ResultObserver());
          // The index advances only on a usable response. The queue continues while pending items
          // remain; otherwise, with no listener, the work status is updated with -2 and 1 before
          // the uploads are finished.
          uploadManager.uploadIndex = uploadManager.uploadIndex + 1;
          if (uploadManager.pending != null && uploadManager.uploadIndex < uploadManager.pending.size()) {
            uploadManager.uploadNext();
            return;
          }
          if (uploadManager.listener == null) {
            ActivityUtils.updateWorkStatus(-2, 1);
          }
          uploadManager.finishUploads();
          return;
        }
        return;
      }
      default:
        // Passes the fragment, the string argument and the rename response to the fragment's
        // static success handler.
        CloudMyDesignFragment.onRenameDesignSuccess((CloudMyDesignFragment)this.target, (String)this.argument, (RenameDesignResponse)o);
        return;
    }
  }
}

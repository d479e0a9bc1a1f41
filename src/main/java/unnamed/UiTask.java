package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.net.Uri;

import com.bg.brochuremaker.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.ImageDownload;
import com.ui.BusinessCardApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several fixed actions chosen by opcode, using receiver as the target and argument as
 * the input. Each opcode casts both fields to the types its case expects, so a mismatched pair
 * fails with a ClassCastException only when run.
 */
public final class UiTask implements Runnable {
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    public UiTask(int _opcode, Object _receiver, Object _argument) {
        this.opcode = _opcode;
        this.receiver = _receiver;
        this.argument = _argument;
    }

    /**
     * Always opcode 3, so run() calls the runnable and then releases the serial executor.
     */
    public UiTask(Runnable runnable, SerialExecutor serialExecutor) {
        this.opcode = 3;
        this.argument = runnable;
        this.receiver = serialExecutor;
    }

    @Override
    public final void run() {
        switch (opcode) {
            case 0: {
                // Opcode 0: release() sits in finally, so the executor is released even when the
                // wrapped runnable throws and the exception still propagates.
                ExecutorWrapper.ReleasableTask execClass = (ExecutorWrapper.ReleasableTask) this.receiver;
                Runnable runnableClass = (Runnable) this.argument;

                try {
                    runnableClass.run();
                } finally {
                    execClass.release();
                }
                return;
            }
            case 1: {
                // Opcode 1 only rethrows the argument, so the exception surfaces on whichever
                // thread executes this task rather than the one that created it.
                final FragmentDelegate capture1 = (FragmentDelegate) this.argument;

                final Policies.Policy policy = Policies.policy;
                throw capture1;
            }
            case 2: {
                final TrackerOwner invalidationTrackerClass = (TrackerOwner) this.receiver;
                final String[] onBackQueued = (String[]) this.argument;

                int constant = TrackerOwner.Constants.CONSTANT;
                TableTracker instance = invalidationTrackerClass.tracker;
                // Observers receive a private copy, so later changes to the caller's array do not
                // reach them.
                String[] copyOf = Arrays.copyOf(onBackQueued, onBackQueued.length);

                // The map's own lock is held for the whole walk, so observers cannot be added or
                // removed mid-iteration. Self observers are skipped and never notified by this
                // path.
                synchronized (instance.observerMap) {
                    Iterator<Map.Entry<TableTracker.Observer, TableTracker.ObserverWrapper>> iterator =
                            instance.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<TableTracker.Observer, TableTracker.ObserverWrapper> next = iterator.next();

                        TableTracker.Observer observer = next.getKey();
                        TableTracker.ObserverWrapper observerWrapper = next.getValue();

                        if (!(observer instanceof TrackerOwner.SelfObserver)) {
                            observerWrapper.notifyTables(copyOf);
                        }
                    }
                }
                return;
            }
            case 3: {
                final Runnable checkedStartCommandRunnable = (Runnable) this.argument;
                final SerialExecutor commandExecutorClass = (SerialExecutor) this.receiver;

                try {
                    checkedStartCommandRunnable.run();
                } finally {
                    commandExecutorClass.release();
                }
                return;
            }
            case 4: {
                // Opcode 4 only cancels. A result other than Cancelled leaves the future
                // untouched, and cancel(true) allows a running task to be interrupted.
                final PendingPurchase pendingPurchaseClass = (PendingPurchase) this.receiver;
                final ListenableFuture listenableFutureClass = (ListenableFuture) this.argument;

                if (pendingPurchaseClass.resultHolder.value instanceof Outcome.Cancelled) {
                    listenableFutureClass.cancel(true);
                }
                return;
            }
            case 5:
                // Opcodes 5 to 13 hand receiver and argument straight to a static method of the
                // named library class. The casts fix the pair of types each opcode requires.
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.receiver, (JobParameters) this.argument);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher.b((AudioRendererEventListener.EventDispatcher) this.receiver, (DecoderCounters) this.argument);
                return;
            case 7:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) this.receiver, (Exception) this.argument);
                return;
            case 8:
                DownloadHelper.c((DownloadHelper) this.receiver, (IOException) this.argument);
                return;
            case 9:
                NetworkTypeObserver.a((NetworkTypeObserver) this.receiver, (NetworkTypeObserver.Listener) this.argument);
                return;
            case 10:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.receiver, (String) this.argument);
                return;
            case 11:
                RemovalListeners.a((RemovalListener) this.receiver, (RemovalNotification) this.argument);
                return;
            case 12:
                FirebaseMessaging.i((FirebaseMessaging) this.receiver, (TaskCompletionSource) this.argument);
                return;
            case 13:
                ImageDownload.b((ImageDownload) this.receiver, (TaskCompletionSource) this.argument);
                return;
            case 14:
                final CustomBackgroundFragment.Callback customBackgroundFragmentClass = (CustomBackgroundFragment.Callback) this.receiver;
                final PickedImage pickedImage = (PickedImage) this.argument;

                final CustomBackgroundFragment customBackgroundFragment = customBackgroundFragmentClass.fragment;
                int requestCode = CustomBackgroundFragment.REQUEST_CODE;
                // Opcode 14 touches views, so nothing happens unless the activity is still valid
                // and the fragment is still added. The progress bar is hidden only after both
                // checks pass.
                if (ActivityUtils.isActivityValid(customBackgroundFragment.baseActivity)) {
                    if (customBackgroundFragmentClass.fragment.isAdded()) {
                        customBackgroundFragmentClass.fragment.hideProgressBar_();
                        // Null picked image, null or empty path, or a path with no file behind it
                        // all end in the same "select a valid file" message.
                        if (pickedImage == null || pickedImage.path == null || pickedImage.path.isEmpty() || !FileUtils3.fileExists(pickedImage.path)) {
                            CustomBackgroundFragment fragment = customBackgroundFragmentClass.fragment;
                            fragment.showSnackBar(fragment.baseActivity
                                    .getResources().getString(R.string.plz_select_valid_file));
                        } else {
                            File imageFile = FileUtils3.getFile(pickedImage.path);
                            if (imageFile != null) {
                                // The limit is inclusive: exactly 20971520 bytes passes. A larger
                                // file is deleted before the error is shown, so it is not left
                                // behind.
                                if (imageFile.length() > 20971520L) { // 20 MB
                                    FileUtils3.deleteFile(pickedImage.path);
                                    final CustomBackgroundFragment fragment2 = customBackgroundFragmentClass.fragment;
                                    fragment2.showSnackBar(fragment2.activity.getResources().getString(R.string.err_img_too_large));
                                } else {
                                    CustomBackgroundFragment fragment3 = customBackgroundFragmentClass.fragment;
                                    fragment3.imagePath = pickedImage.path;
                                    float aspectX = fragment3.cropAspectX;
                                    float aspectY = fragment3.cropAspectY;

                                    try {
                                        fragment3.hideProgressBar_();
                                        Uri inputFileUri = null;
                                        // content URIs are parsed as they are, http and https
                                        // paths go through resolveUrl first, and anything else is
                                        // treated as a local path and turned into a file URI.
                                        if (fragment3.imagePath.startsWith("content://")) {
                                            inputFileUri = Uri.parse(fragment3.imagePath);
                                        } else if (fragment3.imagePath.startsWith("https://")
                                                || fragment3.imagePath.startsWith("http://")) {
                                            inputFileUri = Uri.parse(ActivityUtils.resolveUrl(fragment3.imagePath));
                                        } else {
                                            inputFileUri = Uri.parse(FileUtils3.toFileUriString(fragment3.imagePath));
                                        }

                                        Objects.toString(inputFileUri);
                                        Objects.toString(fragment3.activity.getFilesDir());
                                        final String s = File.separator;
                                        final Context context = BusinessCardApplication.context;
                                        if (ActivityUtils.isActivityValid(fragment3.activity)) {
                                            final String uCropFolder = BusinessCardApplication.UCROP_FOLDER;
                                            String uriOutputFilePath = FileUtils3.getFolderPath(fragment3.activity, uCropFolder);

                                            // The timestamp in the name gives each crop its own
                                            // output file, so a new crop does not overwrite the
                                            // last one.
                                            Uri outputFileUri = Uri.fromFile(new File(uriOutputFilePath,
                                                    "U_Crop_Image_" +
                                                            System.currentTimeMillis() +
                                                            ".png"));
                                            if (inputFileUri != null && outputFileUri != null) {
                                                // Cropped output is capped at 1024 by 1024. The
                                                // aspect ratio comes from the fragment's crop
                                                // settings, read before the try block.
                                                UCrop withMaxResultSize = UCrop.of(inputFileUri, outputFileUri)
                                                        .withMaxResultSize(1024, 1024);

                                                fragment3.configureCrop(withMaxResultSize)
                                                    .withAspectRatio(aspectX, aspectY)
                                                    .start(fragment3.activity);
                                            }
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                }
                            } else {
                                CustomBackgroundFragment fragment = customBackgroundFragmentClass.fragment;
                                fragment.showSnackBar(fragment.baseActivity
                                        .getResources().getString(R.string.plz_select_valid_file));
                            }
                        }
                    }
                }
                return;
            default:
                // Any other opcode is treated as a feedback image pick, so an unknown opcode fails
                // here on the cast.
                final FeedbackFragment.Callback feedbackBackCallbackClass = (FeedbackFragment.Callback) this.receiver;
                final PickedImage pickedImage2 = (PickedImage) this.argument;

                if (ActivityUtils.isActivityValid(feedbackBackCallbackClass.fragment.baseActivity)
                        && feedbackBackCallbackClass.fragment.isAdded()) {
                    feedbackBackCallbackClass.fragment.hideDefaultProgressBar();
                    FeedbackFragment fragment4 = feedbackBackCallbackClass.fragment;
                    String newSize;
                    // path is preferred and originalPath is the fallback. If neither is usable,
                    // filePath becomes null and the check below reports an invalid file.
                    if (pickedImage2 != null && pickedImage2.path != null && !pickedImage2.path.isEmpty()) {
                        newSize = pickedImage2.path;
                    } else if (pickedImage2 != null && pickedImage2.originalPath != null && !pickedImage2.originalPath.isEmpty()) {
                        newSize = pickedImage2.originalPath;
                    } else {
                        newSize = null;
                    }
                    fragment4.filePath = newSize;
                    if (feedbackBackCallbackClass.fragment.filePath == null
                            || feedbackBackCallbackClass.fragment.filePath.isEmpty() ||
                            !FileUtils3.fileExists(feedbackBackCallbackClass.fragment.filePath)) {
                        feedbackBackCallbackClass.fragment.showSnackBar(feedbackBackCallbackClass.fragment.baseActivity
                                .getResources().getString(R.string.plz_select_valid_file));
                    } else {
                        File file = FileUtils3.getFile(feedbackBackCallbackClass.fragment.filePath);
                        if (file != null) {
                            // Same inclusive 20971520-byte limit as the background picker. An
                            // oversized file is deleted and filePath keeps its value.
                            if (file.length() > 20971520L) { // 20 MB
                                FileUtils3.deleteFile(feedbackBackCallbackClass.fragment.filePath);
                                final FeedbackFragment fragment2 = feedbackBackCallbackClass.fragment;
                                fragment2.showSnackBar(fragment2.baseActivity.getResources().getString(R.string.err_img_too_large));
                            } else {
                                feedbackBackCallbackClass.fragment.setReferenceImage(feedbackBackCallbackClass.fragment.filePath);
                            }
                        } else {
                            FeedbackFragment fragment = feedbackBackCallbackClass.fragment;
                            fragment.showSnackBar(fragment.baseActivity
                                    .getResources().getString(R.string.plz_select_valid_file));
                        }
                    }
                }
                return;
        }
    }
}

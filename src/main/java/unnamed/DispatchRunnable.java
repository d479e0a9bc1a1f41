package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;
import com.ui.editor.fragment.EditorFragment;
import com.ui.smartview.activity.SearchSmartViewActivity;
import com.ui.view.zoom_view.ZoomLayout;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs one of several unrelated actions, chosen by kind, on target. The target must have the type
 * that the chosen case casts it to, or run() throws ClassCastException. Kind 9 and any value not
 * listed fall to the default branch.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Locks the tracker before its state, always in that order. It marks the tracker inactive,
     * clears every flag and sets dirty, all while both locks are held.
     */
    private final void clearPendingState() {
        ConstraintTracker tracker = (ConstraintTracker) this.target;
        synchronized (tracker.lock) {
            tracker.active = false;
            ConstraintTracker.TrackerState state = tracker.state;
            synchronized (state) {
                boolean[] flags = state.flags;
                Arrays.fill(flags, false);
                state.dirty = true;
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /**
     * Resolves the worker class named in the input data and runs it as a delegate. The future ends
     * with Failure when the name is null or empty, when no delegate can be created, or when no
     * spec exists for this id. It ends with Retry when constraints are unmet at the start;
     * otherwise it takes the delegate's own result.
     */
    private final void startConstrainedWork() {
        int i = 8;
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        // A cancelled future is left alone; none of the results below are set.
        if (worker.future.value instanceof AbstractFuture.Cancellation) {
            return;
        }
        String workerClassName = worker.getInputData().getString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        Intrinsics.checkNotNullExpressionValue(WorkLogger.get(), "get()");
        if (workerClassName == null || workerClassName.length() == 0) {
            int tagId = WorkTags.id;
            SettableFuture<ListenableWorker.Result> future = worker.future;
            Intrinsics.checkNotNullExpressionValue(future, "future");
            future.set(new ListenableWorker.Result.Failure());
            return;
        }
        worker.delegate = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(), workerClassName, worker.workerParameters);
        ListenableWorker delegate = worker.delegate;
        if (delegate == null) {
            int tagId = WorkTags.id;
            SettableFuture<ListenableWorker.Result> future2 = worker.future;
            Intrinsics.checkNotNullExpressionValue(future2, "future");
            future2.set(new ListenableWorker.Result.Failure());
            return;
        }
        WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(worker.getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(workManagerImpl, "getInstance(applicationContext)");
        WorkSpecDao workSpecDao = workManagerImpl.database.workSpecDao();
        String id = worker.getId().toString();
        Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
        State spec = workSpecDao.findById(id);
        if (spec == null) {
            SettableFuture<ListenableWorker.Result> future3 = worker.future;
            Intrinsics.checkNotNullExpressionValue(future3, "future");
            int tagId = WorkTags.id;
            future3.set(new ListenableWorker.Result.Failure());
            return;
        }
        Trackers trackers = workManagerImpl.trackers;
        Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
        ConstraintControllers constraintControllers = new ConstraintControllers(trackers);
        TaskExecutor dispatcher = workManagerImpl.workTaskExecutor.getTaskCoroutineDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
        // The watch job starts before the constraint check. Its listener is therefore attached to
        // the future however the future later completes, including by the Retry below.
        WatchJob job = ConstraintWatcher.listen(constraintControllers, spec, dispatcher, worker);
        worker.future.addListener(new DispatchRunnable2(job, i), new DirectExecutor());
        // Unmet constraints at this point give Retry rather than Failure.
        if (!constraintControllers.areConstraintsMet(spec)) {
            int tagId = WorkTags.id;
            SettableFuture<ListenableWorker.Result> future4 = worker.future;
            Intrinsics.checkNotNullExpressionValue(future4, "future");
            future4.set(new ListenableWorker.Result.Retry());
            return;
        }
        int tagId = WorkTags.id;
        try {
            ListenableWorker delegateWorker = worker.delegate;
            Intrinsics.checkNotNull(delegateWorker);
            ListenableFuture<ListenableWorker.Result> startWork = delegateWorker.startWork();
            Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
            // The delegate's result is forwarded on the background executor once its future
            // completes.
            startWork.addListener(new ResultRunnable(3, worker, startWork), worker.getBackgroundExecutor());
        } catch (Throwable th) {
            int failedTagId = WorkTags.id;
            // A throw from startWork is read under the worker lock. If constraints have meanwhile
            // become unmet, it gives Retry; any other throw gives Failure.
            synchronized (worker.lock) {
                if (worker.areConstraintsUnmet) {
                    SettableFuture<ListenableWorker.Result> future5 = worker.future;
                    Intrinsics.checkNotNullExpressionValue(future5, "future");
                    future5.set(new ListenableWorker.Result.Retry());
                } else {
                    SettableFuture<ListenableWorker.Result> future6 = worker.future;
                    Intrinsics.checkNotNullExpressionValue(future6, "future");
                    future6.set(new ListenableWorker.Result.Failure());
                }
            }
        }
    }

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 2 changes this. It drops to 0 when the reflective relaunch cannot be used, and
        // that triggers a plain recreate().
        int handled = 1;
        switch (this.kind) {
            case 0: {
                ComponentActivity.f executor = (ComponentActivity.f) this.target;
                Runnable runnable = executor.c;
                // The pending runnable runs at most once. It is cleared only after it returns
                // normally, so it stays set if it throws.
                if (runnable != null) {
                    runnable.run();
                    executor.c = null;
                }
                return;
            }
            case 1:
                ((Toolbar) this.target).invalidateMenu();
                return;
            case 2: {
                Activity activity = (Activity) this.target;
                int flags = ActivityFlags.flags;
                // A finishing activity is not recreated at all. API 28 and up always use
                // recreate() directly.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        Class<?> activityClass = ActivityRecreator.activityClass;
                        activity.recreate();
                    } else {
                        Class<?> activityClass = ActivityRecreator.activityClass;
                        // API 26 and 27 need the relaunch method; the stop method is needed on every level below 28
                        if ((!(sdkInt == 26 || sdkInt == 27) || ActivityRecreator.relaunchMethod != null)
                                && (ActivityRecreator.pendingField != null || ActivityRecreator.altField != null)) {
                            try {
                                // A null token or instance, or any throw in this block, sets
                                // handled to 0. The activity is then recreated the plain way.
                                Object token = ActivityRecreator.tokenField.get(activity);
                                if (token != null) {
                                    Object instance = ActivityRecreator.instanceField.get(activity);
                                    if (instance != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreator.LifecycleCallback lifecycleCallback = new ActivityRecreator.LifecycleCallback(activity);
                                        // The lifecycle callback is registered and the token
                                        // runnable posted before the relaunch, so both are in
                                        // place when it happens.
                                        application.registerActivityLifecycleCallbacks(lifecycleCallback);
                                        Handler handler = ActivityRecreator.handler;
                                        handler.post(new ActivityRunnable(lifecycleCallback, token));
                                        try {
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                // Nine arguments are passed reflectively. Their
                                                // count and order must match the relaunch method
                                                // that was looked up.
                                                ActivityRecreator.relaunchMethod.invoke(instance, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th) {
                                            // Cleanup for the callback is posted on the failure
                                            // path too. The rethrow then reaches the outer catch,
                                            // which falls back to recreate().
                                            ActivityRecreator.handler.post(new CleanupRunnable(application, lifecycleCallback));
                                            throw th;
                                        }
                                        handler.post(new CleanupRunnable(application, lifecycleCallback));
                                    } else {
                                        handled = 0;
                                    }
                                } else {
                                    handled = 0;
                                }
                            } catch (Throwable th) {
                                handled = 0;
                            }
                        } else {
                            handled = 0;
                        }
                    }
                    if (handled == 0) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 3: {
                FontRequestEmojiCompatConfig.FontRequestMetadataLoader loader = (FontRequestEmojiCompatConfig.FontRequestMetadataLoader) this.target;
                synchronized (loader.mLock) {
                    // With no callback registered there is nobody to deliver to, so the font is
                    // not fetched.
                    if (loader.mCallback == null) {
                        return;
                    }
                }
                try {
                    FontFetchResult fontResult = loader.retrieveFontInfo();
                    int statusCode = fontResult.statusCode;
                    if (statusCode == 2) {
                        synchronized (loader.mLock) {
                        }
                    }
                    // Only status 0 counts as success. Any other status becomes a failure
                    // delivered to onFailed below.
                    if (statusCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                    }
                    MetadataRepo metadataRepo;
                    try {
                        int traceId = Tracing.id;
                        // Each Tracing.Section.begin is matched by exactly one end, on both the
                        // normal and the throwing path.
                        Tracing.Section.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.mFontProviderHelper;
                        Context context = loader.mContext;
                        helper.getClass();
                        Typeface createTypeface = TypefaceFactory.DEFAULT.createTypeface(context, new FontFetchResult[]{fontResult}, 0);
                        MappedByteBuffer buffer = FontFileMapper.mmap(loader.mContext, fontResult.uri);
                        // A missing mapped file or typeface fails the whole load.
                        if (buffer == null || createTypeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Tracing.Section.begin("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataRepo(createTypeface, MetadataReader.read(buffer));
                        } catch (Throwable th) {
                            int innerTraceId = Tracing.id;
                            Tracing.Section.end();
                            throw th;
                        }
                        Tracing.Section.end();
                    } catch (Throwable th2) {
                        int outerTraceId = Tracing.id;
                        Tracing.Section.end();
                        throw th2;
                    }
                    Tracing.Section.end();
                    // The callback is read and invoked under the lock. cleanUp runs after delivery
                    // on both the success and the failure path.
                    synchronized (loader.mLock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback = loader.mCallback;
                        if (callback != null) {
                            callback.onLoaded(metadataRepo);
                        }
                    }
                    loader.cleanUp();
                } catch (Throwable th3) {
                    synchronized (loader.mLock) {
                        EmojiCompat.MetadataRepoLoaderCallback callback2 = loader.mCallback;
                        if (callback2 != null) {
                            callback2.onFailed(th3);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 4:
                clearPendingState();
                return;
            case 5: {
                SqliteCursorFactory sqliteCursorFactory = (SqliteCursorFactory) this.target;
                Intrinsics.checkNotNullParameter(sqliteCursorFactory, "this$0");
                sqliteCursorFactory.getClass();
                throw null;
            }
            case 6: {
                NoOpCallback noOpCallback = (NoOpCallback) this.target;
                Intrinsics.checkNotNullParameter(noOpCallback, "this$0");
                noOpCallback.getClass();
                throw null;
            }
            case 7:
                startConstrainedWork();
                return;
            case 8:
                CarouselLayoutManager.a((CarouselLayoutManager) this.target);
                return;
            case 10:
                KeyboardUtils.showKeyboardFor((View) this.target);
                return;
            case 11: {
                ObBgRemoverMainActivity obBgRemoverMainActivity = (ObBgRemoverMainActivity) this.target;
                TextView textView = obBgRemoverMainActivity.processingStageText;
                if (textView != null) {
                    // The stage text is updated only if its view exists; processing continues
                    // either way.
                    textView.setText(StringResources.obBgRemoverProcessingStage2Text);
                }
                obBgRemoverMainActivity.continueProcessing();
                return;
            }
            case 12: {
                ColorPickerDialog colorPickerDialog = (ColorPickerDialog) this.target;
                colorPickerDialog.setSelectedColor(colorPickerDialog.selectedColor, false);
                return;
            }
            case 13: {
                MyFontsFragment myFontsFragment = (MyFontsFragment) this.target;
                String tag = MyFontsFragment.TAG;
                myFontsFragment.getClass();
                try {
                    // only one loading item (id -11) may sit at the end of the list
                    if (myFontsFragment.fontList.size() != 0) {
                        ArrayList<FontItem2> fontList = myFontsFragment.fontList;
                        // A null last item, or a last item with a null id, also prevents the
                        // append.
                        if (fontList.get(fontList.size() - 1) == null) {
                            return;
                        }
                        if (fontList.get(fontList.size() - 1).getId() == null) {
                            return;
                        }
                        if (fontList.get(fontList.size() - 1).getId().intValue() == -11) {
                            return;
                        }
                    }
                    myFontsFragment.fontList.add(new FontItem2(Integer.valueOf(-11)));
                    // The index is taken after the add, so it is the new item's position. For
                    // example, 5 items become 6 and index 5 is notified.
                    myFontsFragment.fontAdapter.notifyItemInserted(myFontsFragment.fontList.size() - 1);
                } catch (Throwable th4) {
                    // Failures are only printed and never propagate to the caller.
                    th4.printStackTrace();
                }
                return;
            }
            case 14:
                FolderChooserActivity.reloadFolders((FolderChooserActivity) this.target);
                return;
            case 15: {
                EditorFragment editorFragment = (EditorFragment) this.target;
                editorFragment.zoomLayout.setClamp(true);
                editorFragment.zoomLayout.moveTo(0.0f, 0.0f);
                // The duration is set before zoomTo, so the zoom-out to minimum is effectively
                // instant and starts from the origin.
                editorFragment.zoomLayout.setZoomAnimationDuration(1);
                ZoomLayout zoomLayout = editorFragment.zoomLayout;
                zoomLayout.zoomTo(zoomLayout.getMinZoom(), true);
                return;
            }
            case 16:
                ((SearchSmartViewActivity) this.target).isLoading = false;
                return;
            case 17: {
                AddItemBottomSheet addItemBottomSheet = (AddItemBottomSheet) this.target;
                String tag = AddItemBottomSheet.TAG;
                addItemBottomSheet.getClass();
                // getClass only throws on a null target; no other action is taken.
                return;
            }
            default: {
                HeadingFragment headingFragment = (HeadingFragment) this.target;
                int noFlags = HeadingFragment.NO_FLAGS;
                headingFragment.getClass();
                return;
            }
        }
    }
}

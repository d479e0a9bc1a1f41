package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.view.MotionEvent;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.optimumbrew.obbackgroundremover.ui.activity.ObBgRemoverMainActivity;

/**
 * One Runnable serves many posted actions: type picks the action, and target must be the class
 * that case casts to, or run throws ClassCastException. Any type outside 0 to 17 falls to the
 * default and treats target as a ViewTask.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int dispatchType = this.type;
        // Only case 3 uses this, as a flag for whether the stored event is a hover exit.
        int i = 0;
        switch (dispatchType) {
            case 0:
                PostedAction postedAction = (PostedAction) this.target;
                PostedAction.runPosted(postedAction);
                return;
            case 1:
                ((Toolbar) this.target).collapseActionView();
                return;
            case 2:
                ((ToggleTarget) this.target).setEnabled(false);
                return;
            case 3:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                Class<?> cls = AndroidComposeView.B;
                Preconditions.checkParameterNotNull(androidComposeView, "this$0");
                // The flag is cleared before the check, so it stays false even when the check
                // below throws.
                androidComposeView.z = false;
                MotionEvent motionEvent = androidComposeView.y;
                Preconditions.checkNotNull(motionEvent);
                // Action 10 is MotionEvent.ACTION_HOVER_EXIT. Any other masked action throws
                // IllegalStateException instead of being dispatched.
                if (motionEvent.getActionMasked() == 10) {
                    i = 1;
                }
                if (i == 0) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
                }
                androidComposeView.v(motionEvent);
                return;
            case 4:
                ((androidx.emoji2.text.g.b) this.target).c();
                return;
            case 5:
                Context context = (Context) this.target;
                DispatchExecutor executor = new DispatchExecutor(5);
                androidx.profileinstaller.c.b(context, executor, androidx.profileinstaller.c.a, false);
                return;
            case 6:
                ListUtils.checkNull(this.target);
                Preconditions.checkParameterNotNull(null, "this$0");
                throw null;
            case 7:
                MultiInstanceClient client = (MultiInstanceClient) this.target;
                Preconditions.checkParameterNotNull(client, "this$0");
                // A RemoteException is swallowed, leaving clientId unchanged and no observer
                // added. A null service does nothing at all.
                try {
                    InvalidationService service = client.service;
                    if (service != null) {
                        client.clientId = service.registerCallback(client.callback, client.name);
                        ChangeTracker tracker = client.tracker;
                        ChangeTracker.Observer observer = client.observer;
                        // An unset observer throws through throwUninitialized after clientId has
                        // already been assigned.
                        if (observer == null) {
                            Preconditions.throwUninitialized("observer");
                            throw null;
                        }
                        tracker.addObserver(observer);
                        return;
                    }
                    return;
                } catch (RemoteException unused) {
                    return;
                }
            case 8:
                CoroutineElement coroutineElement = (CoroutineElement) this.target;
                Preconditions.checkParameterNotNull(coroutineElement, "$job");
                coroutineElement.cancel(null);
                return;
            case 9:
                WorkInitializer workInitializer = (WorkInitializer) this.target;
                WorkInitializer.b(workInitializer);
                return;
            case 10:
                DownloadHelper downloadHelper = (DownloadHelper) this.target;
                DownloadHelper.b(downloadHelper);
                return;
            case 11:
                ObBgRemoverMainActivity obBgRemoverMainActivity = (ObBgRemoverMainActivity) this.target;
                // A null progress bar makes this a no-op. Each run adds 1; at exactly 33 or 66
                // F(false) is called, and at every other value s() is.
                if (obBgRemoverMainActivity.M != null) {
                    obBgRemoverMainActivity.M.incrementProgressBy(1);
                    int progress = obBgRemoverMainActivity.M.getProgress();
                    if (progress == 33 || progress == 66) {
                        obBgRemoverMainActivity.F(false);
                        return;
                    }
                    obBgRemoverMainActivity.s();
                    return;
                }
                return;
            case 12:
                ImageFragment.showLoadMoreError((ImageFragment) this.target);
                return;
            case 13:
                ResponseHandler responseHandler = (ResponseHandler) this.target;
                ResponseHandler.onPostedRun(responseHandler);
                return;
            case 14:
                EditorFragment4 editorFragment4 = (EditorFragment4) this.target;
                String str = EditorFragment4.TAG;
                editorFragment4.getClass();
                // Any error here is printed and swallowed.
                try {
                    // Keeps exactly one trailing ResourceItem with id -11. A null last slot is
                    // replaced by it, and a last item without that id gets one appended. One
                    // already there is left alone, so repeated runs add no duplicates. An empty
                    // list or a null adapter does nothing.
                    if (editorFragment4.items != null && editorFragment4.items.size() > 0 && editorFragment4.uploadsAdapter != null) {
                        if (editorFragment4.items.get(editorFragment4.items.size() - 1) == null) {
                            editorFragment4.items.set(editorFragment4.items.size() - 1, new ResourceItem(-11));
                            editorFragment4.uploadsAdapter.notifyItemChanged(editorFragment4.items.size() - 1);
                            return;
                        } else if (editorFragment4.items.get(editorFragment4.items.size() - 1).getId() == null || editorFragment4.items.get(editorFragment4.items.size() - 1).getId().intValue() != -11) {
                            editorFragment4.items.add(new ResourceItem(-11));
                            editorFragment4.uploadsAdapter.notifyItemInserted(editorFragment4.items.size() - 1);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            case 15:
                ListPageFragment listPageFragment = (ListPageFragment) this.target;
                ListPageFragment.onPostedRefresh(listPageFragment);
                return;
            case 16:
                GridPageFragment gridPageFragment = (GridPageFragment) this.target;
                GridPageFragment.onPostedUpdate(gridPageFragment);
                return;
            case 17:
                ItemMenuView itemMenuView = (ItemMenuView) this.target;
                itemMenuView.dialogShowing = false;
                return;
            default:
                ((com.ui.view.ViewTask) this.target).callback.invoke();
                return;
        }
    }
}

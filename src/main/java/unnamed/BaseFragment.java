/*
 * onAttach stores the host activity in five alias fields and onDetach clears them. Every progress
 * variant funnels into showProgress, which lazily builds a single ProgressDialog bound to that
 * host. onDestroy dismisses the dialog before onDetach drops it. Progress and toolbar calls
 * therefore take effect only between attach and detach. Toolbar calls go to BaseFragmentActivity's
 * own methods when the host is one, and otherwise to the plain Activity or its AppCompat action
 * bar.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ui.activity.BaseFragmentActivity;

/**
 * Base of the app's fragments: holds the hosting activity from attach to detach (under each name
 * the fragments read it by) and one progress dialog, and passes toolbar calls to the host.
 */
public abstract class BaseFragment extends Fragment {
    public Activity baseActivity;
    public Activity activity;
    public Activity context;
    public Activity hostActivity;
    public Activity activityContext;
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves the host fields unchanged, which is null on a first
        // attach.
        if (context instanceof Activity) {
            setHost((Activity) context);
        }
    }

    @Override
    public void onDestroy() {
        // This runs before onDetach nulls the dialog. Without it, a showing dialog would stay on
        // screen with no reference left to dismiss it.
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        setHost(null);
        // The dialog was built on the old host, so it is dropped. The next show after a new attach
        // builds a fresh one.
        progressDialog = null;
        super.onDetach();
    }

    /**
     * Sets all five aliases together so they always hold the same activity.
     */
    private void setHost(Activity host) {
        baseActivity = host;
        activity = host;
        context = host;
        hostActivity = host;
        activityContext = host;
    }

    public void showProgressBar() {
        showProgress(null, true);
    }

    public void showProgressBar(int messageId) {
        // getString needs an attached fragment. When the fragment is not added, the message falls
        // back to the default text.
        showProgress(isAdded() ? getString(messageId) : null, true);
    }

    public void showProgressBar(String message) {
        showProgress(message, true);
    }

    /**
     * The host argument is ignored here and in the matching WithoutHide overload; the attached
     * host is used.
     */
    public void showProgressBar(Activity host) {
        showProgress(null, true);
    }

    /**
     * This and the WithoutHide variants make the dialog non-cancelable, so only hideProgressBar
     * dismisses it.
     */
    public void showLoading(String message) {
        showProgress(message, false);
    }

    public void showProgressBarWithoutHide() {
        showProgress(null, false);
    }

    public void showProgressBarWithoutHide(String message) {
        showProgress(message, false);
    }

    public void showProgressBarWithoutHide(Activity host) {
        showProgress(null, false);
    }

    /** Shows the one progress dialog with the message (or "Please wait..."), reusing it when shown. */
    private void showProgress(String message, boolean cancelable) {
        try {
            // With no host, or a finishing host, nothing is shown.
            if (baseActivity == null || baseActivity.isFinishing()) {
                return;
            }
            if (message == null || message.isEmpty()) {
                message = "Please wait...";
            }
            // The dialog is reused while attached, and a later call updates it in place. For
            // example, showProgressBar() then showLoading("Saving") leaves one dialog that reads
            // Saving and can no longer be cancelled.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(baseActivity);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
            }
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancelable);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void hideProgressBar() {
        // Nothing happens if the dialog was never shown. A dismissed dialog is kept for reuse by
        // the next show.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void hideProgressBar_() {
        hideProgressBar();
    }

    public void hideDefaultProgressBar() {
        hideProgressBar();
    }

    public void setToolbarTitle(String title) {
        // BaseFragmentActivity hosts get their own toolbar title. Other hosts get the window
        // title, and a null host does nothing.
        if (baseActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) baseActivity).setToolbarTitle(title);
        } else if (baseActivity != null) {
            baseActivity.setTitle(title);
        }
    }

    public void hideToolbar() {
        // Falls back to the AppCompat support action bar. A plain Activity host, or no host, does
        // nothing.
        if (baseActivity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) baseActivity).hideToolbar();
        } else if (baseActivity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) baseActivity).getSupportActionBar();
            if (bar != null) {
                bar.hide();
            }
        }
    }
}

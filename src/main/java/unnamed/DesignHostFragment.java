package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bg.brochuremaker.R;
import com.core.session.SessionManager;

/**
 * Host of CloudMyDesignFragment: a sign-in bar above the designs while the user is signed out,
 * the host's snack bars and sign-in dialogs, and the folder and search state the designs list
 * follows (a shown folder keeps pull-to-refresh off; closing the search shows every design).
 * Views are built in code.
 */
public class DesignHostFragment extends Fragment {
    public static final String TAG = DesignHostFragment.class.getSimpleName();
    private static final String KEY_CONTAINER_ID = "design_host_container_id";

    public boolean isFolderVisible = false;
    public boolean isSearchVisibleToUser = false;
    private LinearLayout signInBar;
    private FrameLayout container;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        signInBar = new LinearLayout(inflater.getContext());
        signInBar.setOrientation(LinearLayout.HORIZONTAL);
        TextView message = new TextView(inflater.getContext());
        message.setText(R.string.sign_in_dialog_msg);
        signInBar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button signIn = new Button(inflater.getContext());
        signIn.setText(R.string.txt_signIn);
        signIn.setOnClickListener(v -> startSignIn());
        signInBar.addView(signIn);
        root.addView(signInBar);
        container = new FrameLayout(inflater.getContext());
        container.setId(savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTAINER_ID)
                ? savedInstanceState.getInt(KEY_CONTAINER_ID) : View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (container != null) {
            outState.putInt(KEY_CONTAINER_ID, container.getId());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDesigns() == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(container.getId(), new CloudMyDesignFragment(), CloudMyDesignFragment.TAG)
                    .commitNow();
        }
        updatePurchaseAndSignInUserUI();
    }

    /** The main screen hands the results of the screens it started (Google sign-in) to the shown tab. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getDesigns() != null) {
            getDesigns().onActivityResult(requestCode, resultCode, data);
        }
    }

    public final CloudMyDesignFragment getDesigns() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(CloudMyDesignFragment.TAG);
        return fragment instanceof CloudMyDesignFragment ? (CloudMyDesignFragment) fragment : null;
    }

    /** The sign-in bar shows only while the user is signed out. */
    public final void updatePurchaseAndSignInUserUI() {
        if (signInBar != null) {
            signInBar.setVisibility(SessionManager.getInstance().isUserSignedIn() ? View.GONE : View.VISIBLE);
        }
    }

    /** A shown folder keeps pull-to-refresh of the designs off. */
    public final void refreshFolderState() {
        CloudMyDesignFragment designs = getDesigns();
        if (designs != null) {
            if (isFolderVisible) {
                designs.disableSwipeRefresh();
            } else if (SessionManager.getInstance().isUserSignedIn()) {
                designs.enableSwipeRefresh();
            }
        }
    }

    /** Ends a running search, so every design shows again. */
    public final void closeSearch() {
        if (!isSearchVisibleToUser) {
            return;
        }
        isSearchVisibleToUser = false;
        CloudMyDesignFragment designs = getDesigns();
        if (designs != null) {
            designs.searchFromDesignList("");
        }
    }

    public final void showSnackBarForMyDesign(String message) {
        Activity activity = getActivity();
        if (ActivityUtils.isActivityValid(activity) && isAdded() && getView() != null) {
            ActivityUtils.showSnackbar(activity, getView(), container, message, 5);
        }
    }

    /** Asks the user to sign in; "Sign In" starts the sign-in for the designs list. */
    public final void showSignInRequiredDialog() {
        Activity activity = getActivity();
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.sign_in_dialog_title),
                    getString(R.string.sign_in_dialog_msg), getString(R.string.txt_signIn), getString(R.string.txt_not_now));
            dialog.themeResId = R.style.General_MaterialDialog;
            dialog.callback = (dialogInterface, which, tag) -> {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    startSignIn();
                }
            };
            BaseDialogFragment.show(dialog, activity);
        }
    }

    /**
     * isExpired true: the account is gone, and OK only closes the message. Otherwise the session
     * ran out, and "Sign In" signs in again.
     */
    public final void showSignInTokenConfirmDialog(boolean isExpired) {
        Activity activity = getActivity();
        if (ActivityUtils.isActivityValid(activity) && isAdded()) {
            ConfirmDialog dialog = ConfirmDialog.newInfoInstance(getString(R.string.error),
                    getString(isExpired ? R.string.delete_account_token_error_msg : R.string.token_error_msg_my_design),
                    getString(isExpired ? R.string.general_ok : R.string.txt_signIn));
            dialog.themeResId = R.style.General_MaterialDialog;
            dialog.callback = (dialogInterface, which, tag) -> {
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                if (!isExpired && which == DialogInterface.BUTTON_POSITIVE) {
                    startSignIn();
                }
            };
            BaseDialogFragment.show(dialog, activity);
        }
    }

    private void startSignIn() {
        CloudMyDesignFragment designs = getDesigns();
        if (designs != null && ActivityUtils.isActivityValid(getActivity())) {
            designs.startGoogleSignInFlow();
        }
    }
}

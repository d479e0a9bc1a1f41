/*
 * Builds the settings screen from fragment_account_settings and sends each of the six row taps
 * through the single onClick, which starts an activity, opens a confirm dialog or asks
 * BaseFragmentActivity for a numbered screen. The fragment is also its own
 * SignInAuthenticationListener, so the sign-out outcome comes back to userSignOutShowSnackBar,
 * which re-reads the session through showAccountRows before showing a snackbar. layAccount's
 * visibility is recomputed on each onResume, so a login or logout made on another screen shows
 * once the user returns. Taps and callbacks that may arrive late first check that baseActivity is
 * still usable and the fragment is added.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.brochuremaker.R;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BrandProfileActivity;

/**
 * The settings screen (screen 1 of BaseFragmentActivity, which the editor's settings button
 * opens): a row each for the brand kit, Learn design (screen 3), Feedback (4) and the privacy
 * policy (5), and for a signed-in user the account rows. Sign out asks first (DialogActionHandler
 * 21 signs out through SignInHelper, with this screen hearing the result); Delete account offers
 * the account information or customer support (MultiCallbackDispatcher 22).
 */
public class AccountSettingsFragment extends BaseFragment2 implements View.OnClickListener, SignInHelper.SignInAuthenticationListener {
    /**
     * Container shown only while SessionManager reports a login; null until onCreateView has run,
     * which is why showAccountRows checks it.
     */
    public View layAccount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_settings, container, false);
        // The rows share this fragment as listener and onClick tells them apart by id; each id
        // must exist in the layout, or findViewById returns null and this call throws.
        for (int id : new int[]{R.id.txtBrandKit, R.id.txtLearnDesign, R.id.txtFeedback, R.id.txtPrivacyPolicy, R.id.txtSignOut, R.id.txtDeleteAccount}) {
            view.findViewById(id).setOnClickListener(this);
        }
        layAccount = view.findViewById(R.id.layAccount);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(getString(R.string.txt_settings));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, not only at creation, so a session change made while this
        // screen was in the background is shown.
        showAccountRows();
    }

    public void showAccountRows() {
        if (layAccount != null) {
            layAccount.setVisibility(SessionManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Drops taps while the activity is finishing or destroyed or the fragment is detached;
        // getString and startActivity on a detached fragment throw IllegalStateException.
        if (!ActivityUtils.isActivityValid(baseActivity) || !isAdded()) return;
        int id = view.getId();
        if (id == R.id.txtBrandKit) {
            startActivity(new Intent(baseActivity, BrandProfileActivity.class));
        } else if (id == R.id.txtLearnDesign) {
            openScreen(3);
        } else if (id == R.id.txtFeedback) {
            openScreen(4);
        } else if (id == R.id.txtPrivacyPolicy) {
            openScreen(5);
        } else if (id == R.id.txtSignOut) {
            showSignOutDialog();
        } else if (id == R.id.txtDeleteAccount) {
            showAccountDialog();
        }
    }

    public void openScreen(int screen) {
        Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
        // The receiving activity must read this same extra key to pick the screen; the key carries
        // every numbered screen, not only sign-up.
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", screen);
        startActivity(intent);
    }

    public void showSignOutDialog() {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.txt_sign_out), getString(R.string.txt_sign_out_msg),
                getString(R.string.txt_sign_out), getString(R.string.cancel));
        dialog.callback = new DialogActionHandler(this, 21);
        BaseDialogFragment.show(dialog, baseActivity);
    }

    public void showAccountDialog() {
        // Three labels are passed (delete, contact support, cancel), so this dialog has one more
        // choice than the sign-out dialog.
        ConfirmDialog dialog = ConfirmDialog.newDraftInstance(getString(R.string.txt_delete_account), getString(R.string.txt_delete_account_msg),
                getString(R.string.txt_delete_account), getString(R.string.txt_contact_support), getString(R.string.cancel));
        dialog.callback = new MultiCallbackDispatcher(this, 22);
        BaseDialogFragment.show(dialog, baseActivity);
    }

    public void showDeleteAcInfoDialog() {
        if (!ActivityUtils.isActivityValid(baseActivity) || !isAdded()) return;
        BaseDialogFragment.show(ConfirmDialog.newInfoInstance(getString(R.string.txt_delete_account),
                getString(R.string.txt_delete_account_info), getString(R.string.general_ok)), baseActivity);
    }

    public void showCustomerSupportDialog() {
        if (!ActivityUtils.isActivityValid(baseActivity) || !isAdded()) return;
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.txt_contact_support), getString(R.string.txt_contact_support_msg),
                getString(R.string.txt_email), getString(R.string.cancel));
        dialog.callback = (dialogInterface, which, data) -> {
            // -1 is the value of DialogInterface.BUTTON_POSITIVE; any other which closes the
            // dialog without sending mail.
            if (which == -1) {
                // Opens a mail to the feedback address with the support title as subject and an
                // empty body.
                ActivityUtils.sendEmail(baseActivity, getString(R.string.txt_contact_support), "");
            }
        };
        BaseDialogFragment.show(dialog, baseActivity);
    }

    public void showSnackBar(String message) {
        View view = getView();
        // getView is null once the view is destroyed and Snackbar needs a view to attach to, so a
        // late result is dropped.
        if (view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * This screen reacts only to the sign-out result and the two progress calls; this and the
     * other empty callbacks do nothing here.
     */
    @Override
    public void APIRunning() {
    }

    @Override
    public void showPurchaseDialog() {
    }

    @Override
    public void userSignInShowSnackBar(ApiConstants.ResultCode resultCode) {
    }

    /** A signed-out user loses the account rows; a failed sign-out keeps them and says why. */
    @Override
    public void userSignOutShowSnackBar(ApiConstants.ResultCode resultCode) {
        if (!ActivityUtils.isActivityValid(baseActivity) || !isAdded()) return;
        // Runs on success and failure alike: the rows follow what the session now reports instead
        // of being hidden outright.
        showAccountRows();
        // Every code other than SUCCESS is shown as the unable-to-connect text.
        showSnackBar(getString(resultCode == ApiConstants.ResultCode.SUCCESS ? R.string.txt_signed_out : R.string.err_no_unable_to_connect));
    }

    @Override
    public void userSignInFailedCustomError(String message, Integer res) {
    }

    @Override
    public void userDeleteShowSnackBar(ApiConstants.ResultCode resultCode) {
    }

    @Override
    public void authentication_ShowProgressBarWithoutHide() {
        showProgressBarWithoutHide();
    }

    @Override
    public void authentication_HideProgressBar() {
        hideProgressBar();
    }
}

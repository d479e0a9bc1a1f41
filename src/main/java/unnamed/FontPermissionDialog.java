package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.brochuremaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet asking the user to sign in with Google. "Sign In" starts the Google sign-in, whose
 * answer goes to listener; "Not Now" only closes the sheet. dialogListener, when set, is told when
 * the sheet shows and when it closes.
 */
public class FontPermissionDialog extends BottomSheetDialogFragment {
    public GoogleAuthCallback listener;
    public BusinessCardListener dialogListener;

    @Override
    public void onStart() {
        super.onStart();
        if (dialogListener != null) {
            dialogListener.onDialogShown();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dialogListener != null) {
            dialogListener.onDialogDismissed(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_sign_in_dialog, container, false);
        view.findViewById(R.id.btnGoogleSignIn).setOnClickListener(v -> {
            if (getActivity() != null) {
                GoogleSignInManager.getInstance().startSignIn(getActivity(), listener);
            }
            dismissAllowingStateLoss();
        });
        view.findViewById(R.id.btnSignInLater).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}

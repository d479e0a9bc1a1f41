/*
 * Dismisses the snackbar it was built with when that snackbar's action button is tapped.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The snackbar's action button: closes the snackbar.
 */
public final class SnackbarActionListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarActionListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onClick(View view) {
        // Only the stored snackbar is affected; the tapped view is ignored.
        this.snackbar.dismiss();
    }
}

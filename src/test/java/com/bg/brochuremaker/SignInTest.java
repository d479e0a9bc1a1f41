package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.core.constants.ApiConstants;
import com.core.session.SessionManager;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CloudMyDesignFragment;

/**
 * Sign in and out from the My Designs tab: an ad-free user's Google sign-in (the local stand-in)
 * signs in with the API server; a session token the server does not know is refused and the tab
 * signs the kept account in again; signing out from the editor's settings ends the session, and
 * the app keeps no session token.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void signInRefreshAndSignOut() throws Exception {
        BusinessCardMainActivity main = Robolectric.buildActivity(BusinessCardMainActivity.class).setup().get();
        assertFalse(SessionManager.getInstance().isUserSignedIn());
        CloudMyDesignFragment designs = CloudJobs.signIn(main);
        assertTrue(SessionManager.getInstance().isUserSignedIn());
        String userToken = SessionManager.getInstance().getSessionToken();

        // A token the server does not know: the list request is refused and the account signs in again.
        SessionManager.getInstance().setSessionToken("unknown-" + System.nanoTime());
        designs.loadDesigns(1, false);
        Jobs.waitFor(() -> !SessionManager.getInstance().getSessionToken().startsWith("unknown-"));
        String refreshed = SessionManager.getInstance().getSessionToken();
        assertFalse(refreshed.startsWith("unknown-"));
        assertNotEquals(userToken, refreshed);
        assertTrue(SessionManager.getInstance().isUserSignedIn());

        // Signing out from the editor's settings: the account rows ask first, then go; the server
        // no longer knows the session.
        BaseFragmentActivity settings = Jobs.settings(Jobs.openEditor(0).get());
        View account = settings.findViewById(R.id.layAccount);
        assertEquals(View.VISIBLE, account.getVisibility());
        settings.findViewById(R.id.txtSignOut).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CloudJobs.expect(() -> !SessionManager.getInstance().isUserSignedIn());
        assertNull(SessionManager.getInstance().getSignInAccount());
        assertEquals("", SessionManager.getInstance().getSessionToken());
        assertEquals(View.GONE, account.getVisibility());
        SessionManager.getInstance().setSessionToken(refreshed);
        assertEquals(400, CloudJobs.post(ApiConstants.allFoldersUrl, "{}").get("code").getAsInt());
    }
}

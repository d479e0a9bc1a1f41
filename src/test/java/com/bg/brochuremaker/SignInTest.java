package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.core.session.SessionManager;
import com.ui.activity.BusinessCardMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CloudMyDesignFragment;
import unnamed.SignInHelper;

/**
 * Sign in and out from the My Designs tab: an ad-free user's Google sign-in (the local stand-in)
 * signs in with the API server; a session token the server does not know is refused and the tab
 * signs the kept account in again; signing out ends the session, and the app keeps no session token.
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

        SignInHelper.getInstance().setListener(designs);
        SignInHelper.getInstance().signOut();
        Jobs.waitFor(() -> !SessionManager.getInstance().isUserSignedIn());
        assertFalse(SessionManager.getInstance().isUserSignedIn());
        assertNull(SessionManager.getInstance().getSignInAccount());
        assertEquals("", SessionManager.getInstance().getSessionToken());
    }
}

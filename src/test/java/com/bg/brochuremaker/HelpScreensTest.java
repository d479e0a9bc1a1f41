package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import com.android.billingclient.api.BillingClient;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.fragment.PrivacyPolicyFragment;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import unnamed.*;

/**
 * Help screens. Nothing starts PrivacyPolicyFragment (hosted here as FeedbackTest hosts its
 * fragment); the editor's help button starts
 * HowToUseFragment (host code 19). The free user's case runs first: a purchase stays for the JVM.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpScreensTest {
    static final String POLICY = "https://app-policies.example/privacy-policy/androidprivacy-brochure/?id=f5ag76";

    @After
    public void emptyStore() { BillingClient.heldPurchases.clear(); }

    @Test
    public void helpForFreeUser() {
        View policy = showInHost(new PrivacyPolicyFragment());
        WebView web = policy.findViewById(R.id.content_web_view);
        View error = policy.findViewById(R.id.errorView);
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, policy.findViewById(R.id.btnMoreApp).getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onReceivedError(web, -2, "offline", POLICY);
        client.onPageFinished(web, POLICY);
        assertEquals(View.VISIBLE, error.getVisibility());
        web.loadUrl("about:blank");
        error.performClick(); // retries
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, POLICY);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void helpForPayingUser() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        Jobs.editorFragment(editor).btnHowToUse.performClick();
        BaseFragmentActivity howTo = next(editor, 19);
        assertTrue(howTo.getSupportFragmentManager().getFragments().get(0) instanceof HowToUseFragment);
        howTo.findViewById(R.id.imgStickerMask).performClick();
        BaseFragmentActivity mask = next(howTo, 15);
        assertTrue(mask.getSupportFragmentManager().getFragments().get(0) instanceof HowToUseFragment2);
        Jobs.waitFor(() -> mask.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(((SubsamplingScaleImageView) mask.findViewById(R.id.imgScale)).hasImage());
        howTo.findViewById(R.id.imgFonts).performClick();
        ShadowActivity.IntentForResult fonts = shadowOf(howTo).getNextStartedActivityForResult();
        assertEquals(ObFontMainActivity.class.getName() + " 1712", fonts.intent.getComponent().getClassName() + " " + fonts.requestCode);
        // Ad-free now: the policy screen hides More Apps.
        assertEquals(View.INVISIBLE, showInHost(new PrivacyPolicyFragment()).findViewById(R.id.btnMoreApp).getVisibility());
    }

    /** The fragment host that the activity started last, which asked for the given screen. */
    private static BaseFragmentActivity next(Activity from, int screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, started.getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
        return Robolectric.buildActivity(BaseFragmentActivity.class, started).setup().get();
    }

    /** The app's fragment host with no screen extra (its saved-state path), showing the fragment. */
    private static View showInHost(Fragment fragment) {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup(new Bundle()).get();
        int container = ((ViewGroup) host.toolbar.getParent()).getChildAt(1).getId();
        host.getSupportFragmentManager().beginTransaction().replace(container, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment.requireView();
    }
}

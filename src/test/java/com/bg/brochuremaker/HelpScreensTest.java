/*
 * Walks the editor's help routes with Jobs, asserting the screen code on each started fragment
 * host. For the help tiles, showsHelpImage checks the fragment, toolbar title and a pixel colour
 * drawn mid-screen. The font tile starts the font picker for a result. The settings Privacy Policy
 * row opens a web view: the test feeds its WebViewClient an error, retries by tapping the error
 * view and checks the view hides after a clean load. More Apps stays invisible because openEditor
 * leaves the user ad-free.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.android.billingclient.api.BillingClient;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;
import com.ui.fragment.PrivacyPolicyFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import unnamed.*;

/**
 * Help screens from the editor: its help button starts HowToUseFragment (host code 19), whose tiles
 * show the mask (15), sticker blend (16) and background blend (18) help images and start the font
 * picker; its settings button's Privacy Policy row (host code 5) shows the policy page, which loads
 * again after an error and hides More Apps from the paying user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpScreensTest {
    /**
     * The URL the policy page must load, also passed to the client as the failing URL.
     */
    static final String POLICY = "https://app-policies.example/privacy-policy/androidprivacy-brochure/?id=f5ag76";

    /**
     * Clears the ad-free purchase that openEditor added.
     */
    @After
    public void emptyStore() { BillingClient.heldPurchases.clear(); }

    @Test
    public void helpForPayingUser() throws Exception {
        EditActivity editor = Jobs.openEditor(0).get();
        Jobs.editorFragment(editor).btnHowToUse.performClick();
        // The help button starts the host with screen 19.
        BaseFragmentActivity howTo = Jobs.next(editor, 19);
        assertTrue(howTo.getSupportFragmentManager().getFragments().get(0) instanceof HowToUseFragment);
        howTo.findViewById(R.id.imgStickerMask).performClick();
        // Each tile starts its own host screen, and the helper checks what it shows.
        showsHelpImage(Jobs.next(howTo, 15), HowToUseFragment2.class, R.string.title_sticker_mask_how_to_use, 0xFFAB47BC);
        howTo.findViewById(R.id.imgStickerBlend).performClick();
        showsHelpImage(Jobs.next(howTo, 16), StickerBlendHelpFragment.class, R.string.title_sticker_blend_how_to_use, 0xFFE6781E);
        howTo.findViewById(R.id.imgBackgroundBlend).performClick();
        showsHelpImage(Jobs.next(howTo, 18), BackgroundBlendHelpFragment.class, R.string.title_background_blend_how_to_use, 0xFF285AC8);
        howTo.findViewById(R.id.imgFonts).performClick();
        ShadowActivity.IntentForResult fonts = shadowOf(howTo).getNextStartedActivityForResult();
        // Class name and request code are compared as one string, so a failure shows both.
        assertEquals(ObFontMainActivity.class.getName() + " 1712", fonts.intent.getComponent().getClassName() + " " + fonts.requestCode);

        BaseFragmentActivity settings = Jobs.settings(editor);
        settings.findViewById(R.id.txtPrivacyPolicy).performClick();
        BaseFragmentActivity host = Jobs.next(settings, 5);
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof PrivacyPolicyFragment);
        WebView web = host.findViewById(R.id.content_web_view);
        View error = host.findViewById(R.id.errorView);
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
        // INVISIBLE rather than GONE is expected here, for the paying user openEditor set up.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.btnMoreApp).getVisibility());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An error followed by the page's finish must leave the error view shown.
        client.onReceivedError(web, -2, "offline", POLICY);
        client.onPageFinished(web, POLICY);
        assertEquals(View.VISIBLE, error.getVisibility());
        // Loading a blank page first changes the last loaded URL, so the next assertion proves the
        // retry loaded the policy again.
        web.loadUrl("about:blank");
        error.performClick(); // retries
        assertEquals(POLICY, shadowOf(web).getLastLoadedUrl());
        // A finish with no error before it hides the error view.
        client.onPageFinished(web, POLICY);
        assertEquals(View.GONE, error.getVisibility());
    }

    /** The help screen is the given fragment under its own title, and draws its help image (its colour) mid-screen. */
    private static void showsHelpImage(BaseFragmentActivity help, Class<?> screen, int title, int colour) throws InterruptedException {
        // The fragment is checked first, then the toolbar title.
        assertTrue(screen.isInstance(help.getSupportFragmentManager().getFragments().get(0)));
        assertEquals(help.getString(title), help.toolbar.getTitle().toString());
        // The image loads after the progress bar goes, so the test waits for it before checking
        // hasImage.
        Jobs.waitFor(() -> help.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(((SubsamplingScaleImageView) help.findViewById(R.id.imgScale)).hasImage());
        View root = help.getWindow().getDecorView();
        // The decor view is laid out at a fixed phone size, since nothing else has measured it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Sampling at (540, 1000) lands near the middle of the 1080 by 1920 frame. Hex strings
        // make a colour mismatch readable in the failure message.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(shot.getPixel(540, 1000)));
    }
}

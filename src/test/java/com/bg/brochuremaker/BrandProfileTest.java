package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.optimumbrew.obfontpicker.ui.activity.ObFontMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BrandProfileActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppSettings;
import unnamed.FontItem2;

/**
 * The brand kit, from the editor's settings: contact fields,
 * a colour, a cropped image and three fonts from the font picker are saved as JSON in the app's
 * settings and shown again when the screen is reopened; an invalid website is refused, while an
 * empty website and email skip their checks.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandProfileTest {
    @After
    public void emptyStore() {
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void savesTheBrandKitAndShowsItAgain() throws Exception {
        BaseFragmentActivity settings = Jobs.settings(Jobs.openEditor(0).get());
        BrandProfileActivity brand = open(settings);
        type(brand, R.id.txt_name, "Acme Print");
        type(brand, R.id.txt_slogan, "Paper that talks");
        type(brand, R.id.txt_phone, "+1 555 0100");
        type(brand, R.id.txt_address, "1 Main Street");
        type(brand, R.id.txt_contact, "Ann");
        type(brand, R.id.txt_website, "not a site");
        brand.findViewById(R.id.btn_save).performClick();
        assertFalse(brand.isFinishing());
        assertEquals("", AppSettings.getInstance().getBrandDataJson());
        // Left empty, the website and email skip their checks.
        type(brand, R.id.txt_website, "");

        // A colour from the add tile's dialog, and a font for each of the three slots.
        click((RecyclerView) brand.findViewById(R.id.lay_colors), 0);
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // An image from the add tile: the system picker's pick goes through the cropper screen.
        click((RecyclerView) brand.findViewById(R.id.lay_images), 0);
        Intent pick = shadowOf(brand).getNextStartedActivityForResult().intent;
        File png = new File(brand.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(brand).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Jobs.waitFor(() -> shadowOf(brand).peekNextStartedActivityForResult() != null);
        Intent crop = shadowOf(brand).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        Jobs.waitFor(cropper::isFinishing);
        shadowOf(brand).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        int[] slots = {R.id.lay_font_header, R.id.lay_font_sub_header, R.id.lay_font_body};
        for (int i = 0; i < 3; i++) {
            brand.findViewById(slots[i]).performClick();
            Intent picker = shadowOf(brand).getNextStartedActivityForResult().intent;
            assertEquals(ObFontMainActivity.class.getName(), picker.getComponent().getClassName());
            // The answer the font picker gives for a chosen font (see DownloadFontsTest for the screen).
            FontItem2 font = new FontItem2();
            font.setFontName("Font " + i);
            shadowOf(brand).receiveResult(picker, 31122018, new Intent().putExtra("FONT_PATH", "fonts/Roboto-Bold.ttf")
                    .putExtra("FONT_FAMILY_ID", i).putExtra("OB_FONT", font));
        }
        brand.findViewById(R.id.btn_save).performClick();
        assertTrue(brand.isFinishing());
        String json = AppSettings.getInstance().getBrandDataJson();
        assertTrue(json.contains("\"brand_name\":\"Acme Print\"") && json.contains("U_Crop_Image_"));

        BrandProfileActivity again = open(settings);
        assertEquals("Acme Print", ((EditText) again.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Ann", ((EditText) again.findViewById(R.id.txt_contact)).getText().toString());
        assertEquals("Font 2", ((TextView) again.findViewById(R.id.txt_body_font_name)).getText().toString());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.lay_colors)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.lay_images)).getAdapter().getItemCount());
    }

    /** The brand kit that the settings screen's Brand Kit row starts. */
    private static BrandProfileActivity open(BaseFragmentActivity settings) {
        settings.findViewById(R.id.txtBrandKit).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // The earlier screens' starts go, so that the brand kit's own (picker, cropper) come next.
        shadowOf(settings).clearNextStartedActivities();
        return Robolectric.buildActivity(BrandProfileActivity.class, started).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}

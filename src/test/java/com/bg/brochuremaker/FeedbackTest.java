/*
 * Opens the feedback screen from the editor's settings through Jobs. It registers a mail compose
 * activity with the package manager so that an email intent has a target. It then checks what each
 * submit click starts: nothing for an empty message, exactly one ACTION_SEND_MULTIPLE email for a
 * typed message, and nothing for the Content option left at its prompt entry.
 */
package com.bg.brochuremaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.android.billingclient.api.BillingClient;
import com.ui.activity.BaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.FeedbackFragment;

/**
 * The feedback screen, from the editor's settings: an empty message starts nothing; a typed
 * message with the default option is handed to the mail app as one email to the feedback address.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @After
    public void emptyStore() {
        // Jobs.openEditor leaves an ad-free purchase here, and it must not carry into other tests.
        BillingClient.heldPurchases.clear();
    }

    @Test
    public void sendBuildsOneEmailAndEmptyMessageIsRefused() throws Exception {
        BaseFragmentActivity settings = Jobs.settings(Jobs.openEditor(0).get());
        settings.findViewById(R.id.txtFeedback).performClick();
        // The settings row starts the fragment host asking for screen 4.
        BaseFragmentActivity host = Jobs.next(settings, 4);
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof FeedbackFragment);
        // The filter below matches send-multiple, the default category and the message/rfc822
        // type, so the app's lookup finds this activity. The package check further down shows the
        // email is aimed at it.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity");
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        pm.addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("message/rfc822");
        pm.addIntentFilterForActivity(gmail, filter);

        host.findViewById(R.id.btn_feedback_submit).performClick();
        // Submitting with the field empty starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        ((EditText) host.findViewById(R.id.edttx_feedback)).setText("  The export is slow  ");
        // The padded text appears in the body right after its label, so the leading spaces are
        // dropped. Only the start of the body is compared.
        host.findViewById(R.id.btn_feedback_submit).performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the fixed subject prefix is checked; the part after the bracket is not.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("FeedBack Support ("));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Option: Feedback / Issue\n \nFeedback/Request: The export is slow"));

        // The Content option with its category list left at the prompt entry is refused.
        host.findViewById(R.id.btn_radio_content).performClick();
        // Lets work posted by the option change run before submitting.
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.btn_feedback_submit).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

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
import android.os.Bundle;
import android.widget.EditText;

import com.ui.activity.BaseFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import unnamed.FeedbackFragment;

/**
 * The feedback screen in the app's fragment host: an empty message starts nothing; a typed
 * message with the default option is handed to the mail app as one email to the feedback address.
 * No code of the app starts FeedbackFragment, so the host is built without a screen extra (the
 * saved-state path, which doesn't finish) and the fragment is added to its container.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void sendBuildsOneEmailAndEmptyMessageIsRefused() throws Exception {
        BaseFragmentActivity host = Robolectric.buildActivity(BaseFragmentActivity.class).setup(new Bundle()).get();
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivity");
        ShadowPackageManager pm = shadowOf(host.getPackageManager());
        pm.addActivityIfNotPresent(gmail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("message/rfc822");
        pm.addIntentFilterForActivity(gmail, filter);

        FeedbackFragment fragment = new FeedbackFragment();
        int container = ((android.view.ViewGroup) host.toolbar.getParent()).getChildAt(1).getId();
        host.getSupportFragmentManager().beginTransaction().replace(container, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        host.findViewById(R.id.btn_feedback_submit).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());

        ((EditText) host.findViewById(R.id.edttx_feedback)).setText("  The export is slow  ");
        host.findViewById(R.id.btn_feedback_submit).performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("FeedBack Support ("));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Option: Feedback / Issue\n \nFeedback/Request: The export is slow"));

        // The Content option with its category list left at the prompt entry is refused.
        host.findViewById(R.id.btn_radio_content).performClick();
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.btn_feedback_submit).performClick();
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

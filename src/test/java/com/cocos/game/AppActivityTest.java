/*
 * Robolectric tests that launch AppActivity and check the consent dialog it shows: full-screen
 * size, title and opening text, staying open on back, and what each button does to the dialog and
 * the activity. They also check that the content's two links start WebViewActivity with the right
 * url and title.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.calvalia.wdjcwzz.az.huawei.BuildConfig;
import com.cocos.compat.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly launched
     * activity and its own dialog.
     */
    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    /**
     * This must stay below the activity field, because initialisers run in order and the dialog
     * only exists once setup() has run onCreate.
     */
    private final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();

    @Test
    public void launchShowsFullScreenConsentDialogThatBackCannotClose() {
        assertTrue(dialog.isShowing());
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
        assertEquals(activity.getString(R.string.user_consent_title),
                ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.content_text)).getText().toString()
                .startsWith("为了更好地保障您的个人权益"));

        // Back is sent straight to the dialog, and the next assertion expects it to stay open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreeClosesDialogAndStays() {
        dialog.findViewById(R.id.agree_button).performClick();
        assertFalse(dialog.isShowing());
        // The activity is not finishing because onAgreeClilck does nothing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rejectClosesDialogAndFinishes() {
        dialog.findViewById(R.id.reject_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksCoverTitlesAndOpenTheirPages() {
        TextView content = dialog.findViewById(R.id.content_text);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The loop pairs spans[i] with pages[i], so the spans must come back in the same order as
        // the rows of pages: agreement first, then policy.
        assertEquals(2, spans.length);
        String[][] pages = {{"用户协议", BuildConfig.USER_AGREEMENT_URL}, {"隐私政策", BuildConfig.PRIVACY_POLICY_URL}};
        for (int i = 0; i < 2; i++) {
            ClickableSpan span = spans[i];
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            span.onClick(content);
            // getNextStartedActivity takes the recorded intent off Robolectric's queue, so each
            // pass of the loop sees the intent its own click started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i][1], intent.getStringExtra("url"));
            assertEquals(pages[i][0], intent.getStringExtra("title"));
        }
    }
}

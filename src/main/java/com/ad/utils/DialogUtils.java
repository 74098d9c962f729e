/*
 * Shows a full-screen consent dialog that can't be cancelled, built from an inflated layout; its
 * body text has two clickable titles that open a web page. userAgreeDialog builds and shows the
 * dialog, wires both buttons to the listener, and calls setClickableContent. setClickableContent
 * finds each bracketed title in a fixed string and attaches a span that starts WebViewActivity
 * with a "url" and a "title" extra taken from BuildConfig and string resources.
 */
package com.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.calvalia.wdjcwzz.az.huawei.BuildConfig;
import com.cocos.compat.common.R;
import com.cocos.game.WebViewActivity;

public class DialogUtils {

    public static AlertDialog userAgreeDialog(Activity activity, DialogUtilsListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_user_consent, null, false);
        // With setCancelable(false), back presses and outside touches don't close the dialog, so
        // only the two buttons below dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.dialogHome)
                .setView(view)
                .setCancelable(false)
                .create();

        TextView titleText = view.findViewById(R.id.title_text);
        TextView contentText = view.findViewById(R.id.content_text);
        Button agreeButton = view.findViewById(R.id.agree_button);
        Button rejectButton = view.findViewById(R.id.reject_button);

        titleText.setText(R.string.user_consent_title);
        // Each button dismisses the dialog before calling the listener, so the callback runs with
        // the dialog already closing.
        agreeButton.setOnClickListener((View v) -> {
            dialog.dismiss();
            listener.onAgreeClilck();
        });
        rejectButton.setOnClickListener((View v) -> {
            dialog.dismiss();
            listener.onCancel();
        });
        setClickableContent(activity, contentText);
        // getWindow is read after create(), so the window exists here; the null check still guards
        // it. Both dimensions are set to MATCH_PARENT so the layout fills the screen.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // The dialog is shown here, so the caller gets back an already visible dialog that it can
        // dismiss later.
        dialog.show();
        return dialog;
    }

    private static void setClickableContent(Activity activity, TextView contentTextView) {
        String content = "为了更好地保障您的个人权益，在使用前，请您阅读和理解我们的《用户协议》、《隐私政策》。如您已详细阅读并同意此协议。请点击\"同意\"开始游戏。如您拒绝，将无法进入游戏。";
        SpannableString spannableString = new SpannableString(content);
        
        // 用户协议点击事件
        String userAgreement = "《用户协议》";
        int agreementStart = content.indexOf(userAgreement);
        if (agreementStart != -1) {
            // skip the opening bracket so only the title text is clickable
            agreementStart++;
            // The bracketed title is 6 characters long. If its opening bracket is at index 28, the
            // start becomes 29 and the end is 29 + 6 - 2 = 33. The end is exclusive, so the span
            // covers only the 4 title characters.
            int agreementEnd = agreementStart + userAgreement.length() - 2;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.USER_AGREEMENT_URL);
                    intent.putExtra("title", activity.getString(R.string.user_agreement));
                    activity.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drawing the span in blue with an underline marks it as a link; calling super
                    // first keeps the default paint setup.
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            }, agreementStart, agreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 隐私政策点击事件
        String privacyPolicy = "《隐私政策》";
        int privacyStart = content.indexOf(privacyPolicy);
        if (privacyStart != -1) {
            privacyStart++;
            // The same arithmetic as the agreement span applies here, and a title missing from the
            // text just gets no span.
            int privacyEnd = privacyStart + privacyPolicy.length() - 2;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", BuildConfig.PRIVACY_POLICY_URL);
                    intent.putExtra("title", activity.getString(R.string.privacy_policy));
                    activity.startActivity(intent);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.BLUE);
                    ds.setUnderlineText(true);
                }
            }, privacyStart, privacyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        contentTextView.setText(spannableString);
        // Without LinkMovementMethod, ClickableSpan.onClick is never called on taps in a TextView.
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Gets the user's choice from the dialog's two buttons; the dialog has already been dismissed
     * when either method runs.
     */
    public interface DialogUtilsListener {
        void onAgreeClilck();

        void onCancel();
    }
}

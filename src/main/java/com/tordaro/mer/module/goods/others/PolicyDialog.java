/*
 * Asks for consent to the user agreement and privacy policy in a dialog that cannot be cancelled,
 * turning two ranges of the content text into links. Agreeing reports the grant to MobSDK, posts
 * PolicyEvent(1) and stores "1" through setFirstInApp. Declining posts PolicyEvent(0) and stores
 * "0" without calling MobSDK. The link spans are inner classes, so they can reach the fragment's
 * context and resources.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.mob.MobSDK;
import app.prefs.AppPreferences;

public class PolicyDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {


    public View rootView;
    public TextView contentText;
    public TextView cancelButton;
    public TextView sureButton;

    public PolicyDialog() {
    }

    public PolicyDialog(int i) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_sure == id) {
            MobSDK.submitPolicyGrantResult(true,null);
            PolicyEvent myEvent = new PolicyEvent(1);
            org.greenrobot.eventbus.EventBus.getDefault().post(myEvent);
            AppPreferences.getInstance(getContext()).setFirstInApp("1");
            dismiss();
        } else if (R.id.tv_cancel == id) {
            PolicyEvent myEvent = new PolicyEvent(0);
            org.greenrobot.eventbus.EventBus.getDefault().post(myEvent);
            AppPreferences.getInstance(getContext()).setFirstInApp("0");
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so it ends only through the
        // agree or decline button.
        setCancelable(false);
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //设置dialog以外区域的颜色
        window.setBackgroundDrawable(new ColorDrawable());
        //获取布局文件
        View rootView = layoutInflater.inflate(R.layout.policy_dialog, null);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
        sureButton = (TextView) rootView.findViewById(R.id.tv_sure);
        // The links are applied to the layout's own text after trimming, so the span offsets count
        // from the first non-blank character.
        SpannableString contentContent = buildLinkText(contentText.getText().toString().trim());
        contentText.setText(contentContent);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        rootView.findViewById(R.id.tv_sure).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return rootView;
    }

    public final SpannableString buildLinkText(String text) {
        SpannableString spannableText = new SpannableString(text);
        // The offsets are fixed character positions with an exclusive end: characters 5 to 10 open
        // the user agreement and 12 to 17 the privacy policy. The trimmed text must be at least 18
        // characters long, or setSpan throws.
        spannableText.setSpan(new UserProtocolSpan(0), 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableText.setSpan(new PrivacyPolicySpan(0), 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableText;
    }

    public class UserProtocolSpan extends PolicyLinkSpan {

        public UserProtocolSpan(int mode) {
            super(mode);
        }

        @Override
        public void onClick(View widget) {
            ActivityNavigator.openWebPage(getContext(), "http://test.example/static/userprotocol.html", "《示例物流用户服务协议》", "");
        }
    }

    public class PrivacyPolicySpan extends PolicyLinkSpan {

        public PrivacyPolicySpan(int mode) {
            super(mode);
        }

        @Override
        public void onClick(View widget) {
            ActivityNavigator.openWebPage(getContext(), "http://test.example/static/ownerPrivacyPolicy.html", "《隐私政策》", "");
        }
    }

    /**
     * Holds the shared styling for both links; subclasses supply only onClick.
     */
    public abstract class PolicyLinkSpan extends ClickableSpan {

        public int mode;

        public PolicyLinkSpan(int mode) {
            this.mode = mode;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Mode 0 paints the link in colorPrimary without an underline. Any other mode leaves
            // the paint unchanged, since the base updateDrawState is not called.
            switch (mode) {
                case 0:
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                    break;

            }
        }
    }

}

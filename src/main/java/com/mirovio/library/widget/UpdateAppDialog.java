/*
 * Builds an update prompt entirely in code and reports the choice as Handler messages rather than
 * through a listener. In the required mode the later button is removed from the layout, back and
 * outside taps cannot cancel, and the dialog stays open after update is pressed.
 */
package com.mirovio.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirovio.library.R;

/**
 * 版本更新对话框：“以后再说”向 handler 发送 8192，“立即更新”发送 12288（obj 为下载地址）。
 * 强制更新时没有“以后再说”且不能取消。
 */
public class UpdateAppDialog extends Dialog {
    /**
     * Receivers tell the two choices apart by Message.what equal to these values.
     */
    public static final int MSG_LATER = 8192;
    public static final int MSG_UPDATE = 12288;

    public UpdateAppDialog(Context context, String content, final boolean required, final String url, final Handler handler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels; on a density-2.0 screen this is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText(R.string.update_title);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(context);
        message.setText(content);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button later = new Button(context);
        later.setText(R.string.update_later);
        later.setVisibility(required ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> {
            handler.sendEmptyMessage(MSG_LATER);
            dismiss();
        });
        buttons.addView(later);
        Button update = new Button(context);
        update.setText(R.string.update_now);
        update.setOnClickListener(v -> {
            // obtainMessage stores url in Message.obj for the receiver to read.
            handler.sendMessage(handler.obtainMessage(MSG_UPDATE, url));
            if (!required) dismiss();
        });
        buttons.addView(update);
        root.addView(buttons);

        setContentView(root);
        // Cancelability mirrors required, so an optional prompt can be dismissed with no message
        // sent.
        setCancelable(!required);
    }
}

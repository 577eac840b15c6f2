package com.tordaro.mer.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tordaro.mer.R;

/**
 * 自定义布局的Toast（custom_toast_layout）
 */
public class CustomToast {
    public final Toast toast;
    public final TextView textView;

    public CustomToast(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        textView = view.findViewById(R.id.custom_toast_text);
        toast = new Toast(context);
        toast.setView(view);
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}

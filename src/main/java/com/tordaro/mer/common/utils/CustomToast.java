/*
 * Shows a Toast with a custom inflated layout: the constructor inflates the layout once and finds
 * its TextView, setMessage writes into that view, and show builds a new Toast each time from that
 * text and view. Duration defaults to short. Gravity is only applied after setGravity, because -1
 * marks it as unset.
 */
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
    public final Context context;
    public final View view;
    public final TextView textView;
    public int duration = Toast.LENGTH_SHORT;
    public int gravity = -1;
    public int xOffset;
    public int yOffset;

    public CustomToast(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.custom_toast_layout, null);
        textView = view.findViewById(R.id.custom_toast_text);
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void show() {
        // Every show creates a new Toast but reuses the same inflated view and its current text.
        Toast toast = Toast.makeText(context, textView.getText(), duration);
        toast.setView(view);
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }
}

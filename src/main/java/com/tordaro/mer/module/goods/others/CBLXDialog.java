/*
 * Bottom dialog that offers a fixed list of vehicle type names on a wheel picker. Confirm posts
 * the wheel's current item as a CBLXEvent on the default EventBus and then closes; Cancel only
 * closes. The window is stretched to full width, anchored to the bottom, and has no title and a
 * plain background.
 */
package com.tordaro.mer.module.goods.others;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.CBLXEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CBLXDialog extends DialogFragment implements View.OnClickListener
{
    String selectedItem;
    WheelView wheelView;
    final List<String> items = new ArrayList<>();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // requestWindowFeature must run before any content is added, which is why it comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A new ColorDrawable has color 0, which is transparent, so it replaces the default dialog
        // background.
        window.setBackgroundDrawable(new ColorDrawable());
        final View contentView = inflater.inflate(R.layout.cblx_dialog, null);
        wheelView = contentView.findViewById(R.id.wheelview);
        /* 是否循环显示*/
        wheelView.setCyclic(false);
        // items is a field and outlives the view, so clearing it first keeps a recreated view from
        // showing the list twice.
        items.clear();
        items.add("散货车");
        items.add("普通货车");
        items.add("集装箱车");
        items.add("滚装车");
        items.add("载驳货车");
        items.add("兼用车");
        items.add("多用途车");
        items.add("干货车");
        wheelView.setAdapter(new ArrayWheelAdapter<String>(items));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int position) {
                // Tracks the item while the user scrolls, though confirm reads the wheel again
                // anyway.
                selectedItem = items.get(position);
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Reading the wheel directly covers a user who never scrolls: confirming at once
                // posts the first item, index 0.
                selectedItem = items.get(wheelView.getCurrentItem());
                EventBus.getDefault().post(new CBLXEvent(selectedItem));
            // Confirm has no break and falls through, so both buttons end by dismissing.
            case R.id.tv_cancel:
                dismiss();
                return;
            default:
        }
    }
}

/*
 * Bottom sheet that shows a non-cyclic wheel of day counts from 0 to 7. Confirm posts a WeekEvent
 * carrying the selected string on the default EventBus and then closes the dialog; cancel only
 * closes it. onCreateView fills items and creates wheelView, and onClick reads both, so a confirm
 * depends on the view having been created.
 */
package com.tordaro.mer.module.goods.others;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.WeekEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 装货日期后几天内装货（0~7天），确定后发送 WeekEvent（天数）
 */
public class WeekDialog extends DialogFragment implements View.OnClickListener {
    public WheelView wheelView;
    /**
     * Holds the strings "0" to "7", so a wheel position is equal to its day count.
     */
    public final List<String> items = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_confirm == id) {
            // The wheel position indexes items directly. For example, position 3 posts a WeekEvent
            // with "3".
            EventBus.getDefault().post(new WeekEvent(items.get(wheelView.getCurrentItem())));
            dismiss();
        } else if (R.id.tv_cancel == id) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title and sets the window to full width, content height and bottom gravity.
        // The ColorDrawable created with no argument is transparent, so only the inflated layout's
        // own background is drawn.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View rootView = inflater.inflate(R.layout.week_dialog, null);
        wheelView = rootView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        // Cleared first so that a recreated view does not append a second copy of the days.
        items.clear();
        for (int day = 0; day <= 7; day++) {
            items.add(String.valueOf(day));
        }
        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return rootView;
    }
}

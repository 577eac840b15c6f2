// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView): one wheel of options; confirm hands the chosen index to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * 单列选项：setPicker 给出选项，确定时回调 onOptionsSelect(选中下标, 0, 0, show 时传入的 View)。
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    private final WheelView wheel;
    private final int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, float titleSize,
                             String cancelText, String submitText, float contentTextSize, int selectOption) {
        super(context, false);
        this.optionsSelectListener = listener;
        this.selectOption = selectOption;
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (titleSize > 0) {
            titleView.setTextSize(titleSize);
        }
        if (cancelText != null) {
            cancelView.setText(cancelText);
        }
        if (submitText != null) {
            submitView.setText(submitText);
        }
        wheel = new WheelView(context);
        wheel.setCyclic(false);
        if (contentTextSize > 0) {
            wheel.setTextSize(contentTextSize);
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setPicker(List<T> optionsItems) {
        // Only a single list is taken; the library's setPicker also has overloads for second and
        // third linked lists, which this stub lacks.
        wheel.setAdapter(new ArrayWheelAdapter<>(optionsItems));
        wheel.setCurrentItem(selectOption);
    }

    @Override
    public void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, clickView);
        }
    }
}

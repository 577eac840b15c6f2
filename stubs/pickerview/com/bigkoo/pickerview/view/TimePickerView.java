// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): wheels for the chosen date fields (year..second); confirm hands the date to OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 时间选择：type[0..5] 依次为 年、月、日、时、分、秒 是否显示，label 为各滚轮选中项后的单位。
 * 初始为当前时间，年份 1900–2100；改年/月时日的范围随之变化。未显示的字段取初始时间的值。
 */
public class TimePickerView extends BasePickerView {
    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar calendar = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(Context context, OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type, String[] labels, boolean isDialog) {
        super(context, isDialog);
        this.timeSelectListener = timeSelectListener;
        this.changeListener = changeListener;
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 6; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            final WheelView wheel = new WheelView(context);
            // In this stub the month to second wheels always loop. In the library no wheel loops
            // unless setCyclic(true) is set on the builder.
            wheel.setCyclic(i != 0);
            if (labels != null && i < labels.length) {
                wheel.setLabel(labels[i]);
            }
            wheels[i] = wheel;
            final int field = i;
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelChanged(field);
                }
            });
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        refreshWheels();
    }

    /** 当前各字段的取值范围写进滚轮，并定位到 calendar 的值。 */
    private void refreshWheels() {
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int min = minOf(i);
            int max = maxOf(i);
            List<Integer> values = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                values.add(v);
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i].setCurrentItem(valueOf(i) - min);
        }
    }

    private int minOf(int field) {
        return field == 0 ? START_YEAR : (field == 1 || field == 2) ? 1 : 0;
    }

    private int maxOf(int field) {
        switch (field) {
            case 0:
                return END_YEAR;
            case 1:
                return 12;
            case 2:
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    /** 显示值（月份从 1 起）。 */
    private int valueOf(int field) {
        int v = calendar.get(FIELDS[field]);
        return field == 1 ? v + 1 : v;
    }

    /** 按各滚轮当前位置更新 calendar（日超出当月天数时取当月最后一天）。 */
    private void syncFromWheels() {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (wheels[0] != null) {
            calendar.set(Calendar.YEAR, START_YEAR + wheels[0].getCurrentItem());
        }
        if (wheels[1] != null) {
            calendar.set(Calendar.MONTH, wheels[1].getCurrentItem());
        }
        if (wheels[2] != null) {
            day = 1 + wheels[2].getCurrentItem();
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < 6; i++) {
            if (wheels[i] != null) {
                calendar.set(FIELDS[i], wheels[i].getCurrentItem());
            }
        }
    }

    private void onWheelChanged(int field) {
        syncFromWheels();
        if (field <= 1) {
            refreshWheels();
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    @Override
    public void returnData() {
        syncFromWheels();
        if (timeSelectListener != null) {
            // As in the library, clickView is the view passed to show(View), or null when the
            // picker was shown without one.
            timeSelectListener.onTimeSelect(new Date(calendar.getTimeInMillis()), clickView);
        }
    }
}

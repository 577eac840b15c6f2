/*
 * Lets the user pick a payment proportion from a bottom-anchored wheel and publishes the choice as
 * a PayRotaEvent on the default EventBus. onCreateView fills the shared items list and binds it to
 * the wheel; onClick reads the wheel position when confirm is tapped.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.List;

public class PayRotaDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public WheelView wheelView;
    public View rootView;
    public String text = "";
    public String unit = "";
    /**
     * Each index matches a wheel position: 0 is 不付款, followed by 10% to 100% in steps of ten, 11
     * entries in all.
     */
    public final List<String> items = new ArrayList<>();
    public String selectedItem;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_confirm == id) {
            // The value posted comes from the wheel's position at the moment confirm is tapped,
            // overwriting whatever the selection listener last stored.
            int currentItemIndex = wheelView.getCurrentItem();
            selectedItem = items.get(currentItemIndex);
            PayRotaEvent myEvent = new PayRotaEvent(selectedItem);
            org.greenrobot.eventbus.EventBus.getDefault().post(myEvent);
            dismiss();
        } else if (R.id.tv_cancel == id) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width with bottom gravity places the dialog as a sheet along the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //设置dialog以外区域的颜色
        window.setBackgroundDrawable(new ColorDrawable());
        //获取布局文件
        View rootView = layoutInflater.inflate(R.layout.pay_rota_dialog, null);
        wheelView = rootView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        // The list is a field that outlives the view, so clearing it before refilling keeps a
        // recreated view from doubling the entries.
        items.clear();
        items.add("不付款");
        items.add("10%");
        items.add("20%");
        items.add("30%");
        items.add("40%");
        items.add("50%");
        items.add("60%");
        items.add("70%");
        items.add("80%");
        items.add("90%");
        items.add("100%");

        wheelView.setAdapter(new ArrayWheelAdapter<>(items));
        wheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedItem = items.get(i);
            }
        });
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return rootView;
    }

}

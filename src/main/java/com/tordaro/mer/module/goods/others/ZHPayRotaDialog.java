/*
 * Full-width dialog pinned to the bottom with a non-cyclic wheel for picking a payment ratio. The
 * first entry means no payment, and the next ten run from 10% to 100% in steps of ten. Confirm
 * reads the wheel's current position, posts a ZhPayRotaEvent carrying that label on the default
 * EventBus, and dismisses. Cancel only dismisses.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZHPayRotaDialog extends DialogFragment implements View.OnClickListener {
    WheelView wheelView;
    /**
     * The wheel shows these labels in list order, so a wheel index maps directly to an entry here.
     */
    final List<String> rateItems = new ArrayList<>();
    public String payType = "";
    public String payRemark = "";
    String selectedRate;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //设置窗口填充父布局
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口对齐方式
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        //设置窗口背景颜色透明
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.pay_rota_dialog, null);
        wheelView = view.findViewById(R.id.wheelview);
        // With cycling off, scrolling stops at "不付款" at the top and "100%" at the bottom instead
        // of wrapping around.
        wheelView.setCyclic(false);
        // Index 0 is the no-payment entry, and index n is n×10%; for example, index 3 is "30%" and
        // index 10 is "100%".
        rateItems.add("不付款");
        rateItems.add("10%");
        rateItems.add("20%");
        rateItems.add("30%");
        rateItems.add("40%");
        rateItems.add("50%");
        rateItems.add("60%");
        rateItems.add("70%");
        rateItems.add("80%");
        rateItems.add("90%");
        rateItems.add("100%");
        wheelView.setAdapter(new ArrayWheelAdapter<>(rateItems));
        // Keeps selectedRate in step while the wheel scrolls. Confirm reads the position again
        // from getCurrentItem, so the event always reflects the final resting item.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int i) {
                selectedRate = rateItems.get(i);
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                break;
            case R.id.tv_confirm:
                // Reading getCurrentItem also covers the case where the wheel was never scrolled.
                // There the listener never fired, and index 0 gives the no-payment label.
                selectedRate = rateItems.get(wheelView.getCurrentItem());
                EventBus.getDefault().post(new ZhPayRotaEvent(selectedRate));
                break;
            // Clicks from any other view return without dismissing.
            default:
                return;
        }
        dismiss();
    }
}

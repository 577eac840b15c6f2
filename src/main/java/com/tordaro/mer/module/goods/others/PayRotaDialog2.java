/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a non-cyclic wheel of payment
 * ratios, and broadcasts the ratio the user picks. onCreateView sizes the window, fills items and
 * binds the wheel to that list. The confirm button then looks up the wheel's current index in
 * items, posts a ZhPayRotaEvent on the default EventBus and dismisses. The cancel button only
 * dismisses.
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

import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayRotaDialog2 extends DialogFragment implements View.OnClickListener {
    /**
     * Backs the wheel adapter, and wheel index i maps straight to index i here, so the entries
     * must stay in the same order as the adapter's.
     */
    public final List<String> items = new ArrayList<>();
    public String default_rota="" ;

    public WheelView wheelView;

    public View rootView;

    public String RoTa;
    public String last_rota = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Reads the wheel position directly, so the result is right even if the selection
            // listener never fired. If the wheel was never moved, index 0 gives the first entry.
            RoTa=items.get(wheelView.getCurrentItem());
            EventBus.getDefault().post(new ZhPayRotaEvent(RoTa));
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去掉标题栏
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //解决dialog不是占领全屏问题
        Window win = requireDialog().getWindow();
        // Clearing the decor padding, together with MATCH_PARENT width and BOTTOM gravity, makes
        // the dialog span the whole screen width along the bottom edge.
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // An empty ColorDrawable replaces the default dialog background, so only the inflated
        // layout is visible.
        win.setBackgroundDrawable(new ColorDrawable());

        rootView = inflater.inflate(R.layout.pay_rota_dialog, null);
        wheelView = (WheelView) rootView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);

        //给界面上添加内容

        items.clear();
        // Index 0 is the no-payment entry and index n holds n*10%, so index 3 gives "30%" and
        // index 10 gives "100%". The clear just before this keeps a re-created view from doubling
        // the list.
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

        wheelView.setAdapter(new ArrayWheelAdapter<String>(items));
        wheelView.setOnItemSelectedListener(new com.contrarywind.listener.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //当前选中的选项的值
                RoTa = items.get(index);
            }
        });

        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return rootView;
    }

}

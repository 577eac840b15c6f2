/*
 * Shows a wheel of ten fixed cargo-type strings along the bottom edge and broadcasts the one
 * chosen. Confirm reads the wheel's current position, posts a CBLXEvent carrying that string on
 * the default EventBus, and dismisses. Cancel only dismisses. The result is never returned
 * directly, so a caller sees it only as a registered EventBus subscriber.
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
import com.tordaro.mer.module.goods.entity.CBLXEvent;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.listener.OnItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

public class CargoTypePickerDialog extends DialogFragment implements View.OnClickListener {
    public WheelView WheelView;
    public final List<String> items = new ArrayList<>();
    /**
     * Set by the wheel's selection callback, and set again on confirm from the wheel position.
     */
    public String selectedItem;


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_confirm == id) {
            // Reads the wheel position directly instead of relying on selectedItem, so confirm
            // works even if no selection callback has fired.
            selectedItem = items.get(WheelView.getCurrentItem());
            EventBus.getDefault().post(new CBLXEvent(selectedItem));
            dismiss();
        } else if (R.id.tv_cancel == id) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must come before the dialog's content is set, because window features cannot be
        // requested later.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width and anchored to the bottom edge, unlike the centered quantity dialog.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View root = inflater.inflate(R.layout.cblx_dialog, null);
        WheelView = root.findViewById(R.id.wheelview);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        WheelView.setCyclic(false);

        // Cleared first so that recreating the view does not append the ten entries a second time.
        items.clear();
        items.add("平板");
        items.add("高栏");
        items.add("冷藏");
        items.add("集装箱");
        items.add("挂车");
        items.add("厢式");
        items.add("自卸");
        items.add("槽罐");
        items.add("其他");
        items.add("不限");

        // The adapter wraps the same list that onClick and the selection callback index into, so
        // wheel positions match list indices.
        WheelView.setAdapter(new ArrayWheelAdapter(items));

        WheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedItem = items.get(index);
            }
        });
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return root;
    }
}

/*
 * Shows a full-width dialog anchored to the bottom with six tappable status options. Each tap
 * posts an OrderStatusEvent with a code from "0" to "5" and a label on the default EventBus, then
 * closes the dialog. Views and click handlers are wired through ButterKnife in onCreateView and
 * released in onDestroyView. Subscribers to OrderStatusEvent get the choice without holding a
 * reference to the dialog.
 */
package com.tordaro.mer.module.order.other;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaro.mer.R;
import com.tordaro.mer.module.order.entity.OrderStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderStatusDialog extends DialogFragment {


    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_dzh)
    TextView tvDzh;
    @BindView(R.id.tv_ysz)
    TextView tvYsz;
    @BindView(R.id.tv_dqs)
    TextView tvDqs;
    @BindView(R.id.tv_lsyd)
    TextView tvLsyd;
    @BindView(R.id.tv_dqr)
    TextView tvDqr;
    public Unbinder unbinder;

    public OrderStatusDialog() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set, because a window feature cannot be
        // requested after that point.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Clearing the decor padding, together with MATCH_PARENT width, lets the panel reach both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // An empty ColorDrawable replaces the default dialog background, leaving only the inflated
        // layout visible.
        window.setBackgroundDrawable(new ColorDrawable());
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against a container.
        View view = inflater.inflate(R.layout.order_status_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on onCreateView having set unbinder. A second unbind throws, because the
        // binding clears its target on the first call.
        unbinder.unbind();
    }


    @OnClick(R.id.tv_all)
    public void ontv_1Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("0","全部"));
        dismiss();
    }

    @OnClick(R.id.tv_dzh)
    public void ontv_2Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("1","待装货"));
        dismiss();
    }

    @OnClick(R.id.tv_ysz)
    public void ontv_3Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("2","运输中"));
        dismiss();
    }

    @OnClick(R.id.tv_dqs)
    public void ontv_4Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("3","待签收"));
        dismiss();
    }

    @OnClick(R.id.tv_lsyd)
    public void ontv_5Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("4","历史运单"));
        dismiss();
    }

    @OnClick(R.id.tv_dqr)
    public void ontv_6Clicked(View v) {
        EventBus.getDefault().post(new OrderStatusEvent("5","待确认"));
        dismiss();
    }

    /**
     * The int argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public OrderStatusDialog(int i) {}
}

/*
 * Shows a full-width dialog docked at the bottom of the screen with ten car-type choices and
 * reports the pick over the default EventBus. onCreateView sizes the window, binds the TextViews,
 * wraps each in a MenuTab with a code from "1" to "9" and then "0", and applies any preset code
 * from the "cartype" argument through selectTab. Every tab click funnels into selectTab with the
 * tab's list position, which toggles that tab, clears the others, posts a CarTypeEvent and closes
 * the dialog.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.tordaro.mer.module.goods.entity.CarTypeEvent;

import java.util.ArrayList;

public class CarTypeDialog extends DialogFragment {


    @BindView(R.id.tv_pb)
    TextView tvPb;
    @BindView(R.id.tv_gl)
    TextView tvGl;
    @BindView(R.id.tv_lc)
    TextView tvLc;
    @BindView(R.id.tv_jzx)
    TextView tvJzx;
    @BindView(R.id.tv_gc)
    TextView tvGc;
    @BindView(R.id.tv_xs)
    TextView tvXs;
    @BindView(R.id.tv_zx)
    TextView tvZx;
    @BindView(R.id.tv_cg)
    TextView tvCg;
    @BindView(R.id.tv_qt)
    TextView tvQt;
    @BindView(R.id.tv_xbx)
    TextView tvXbx;
    public Unbinder unbinder;
    /**
     * Filled in onCreateView after binding; list position is what selectTab and the click handlers
     * use, and each tab's code is its position plus one, except position 9, whose code is "0".
     */
    public ArrayList<MenuTab> menuTabs = new ArrayList<MenuTab>();

    // true while the preset selection is applied, so no event is posted and the dialog stays open
    public boolean initializing = true;

    /**
     * Tapping the already selected tab toggles it off, leaving no tab selected. An index outside 0
     * to 9 matches no tab, so every tab is cleared.
     */
    public void selectTab(int index) {
        for (int i = 0; i < menuTabs.size(); i++) {
            MenuTab menuTab = this.menuTabs.get(i);
            if (i == index) {
                menuTab.seleced = !menuTab.seleced;
            } else {
                menuTab.seleced = false;
            }
            menuTab.updateStyle();
        }

        // Any tab still selected can only be the one at index, so t takes index. If the loop
        // reaches the last tab with none selected, a CarTypeEvent with no arguments is posted
        // instead, for example when a selected tab is tapped again.
        int t = -1;
        for (int i = 0; i < this.menuTabs.size(); i++) {
            if (this.menuTabs.get(i).seleced && !initializing) {
                t = index;
                break;
            } else if (i == this.menuTabs.size() - 1 && !initializing) {

                org.greenrobot.eventbus.EventBus.getDefault().post(new CarTypeEvent());
            }
        }
        if (t > -1) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CarTypeEvent(this.menuTabs.get(index).getVal(),
                    this.menuTabs.get(index).textView.getText().toString()));
        }

        // The flag is cleared after the first call, so the preset applied in onCreateView is the
        // only call that skips both the event and the dismiss.
        if (!initializing) {
            dismiss();
        }
        initializing = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        requireDialog().requestWindowFeature(1);
        Window window = requireDialog().getWindow();
        String carType = "";
        if (getArguments() != null) {
            if (getArguments().containsKey("cartype")) {
                carType = getArguments().getString("cartype");
            }
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
        View view = inflater.inflate(R.layout.dialog_cartype_choose, null);
        // Binding must happen before the MenuTabs are built, because until then the TextView
        // fields are null.
        unbinder = ButterKnife.bind(this, view);


        menuTabs.add(new MenuTab(this.tvPb, "1", false));
        menuTabs.add(new MenuTab(this.tvGl, "2", false));
        menuTabs.add(new MenuTab(this.tvLc, "3", false));
        menuTabs.add(new MenuTab(this.tvJzx, "4", false));
        menuTabs.add(new MenuTab(this.tvGc, "5", false));
        menuTabs.add(new MenuTab(this.tvXs, "6", false));
        menuTabs.add(new MenuTab(this.tvZx, "7", false));
        menuTabs.add(new MenuTab(this.tvCg, "8", false));
        menuTabs.add(new MenuTab(this.tvQt, "9", false));
        menuTabs.add(new MenuTab(this.tvXbx, "0", false));
        // Maps a code back to a position: "0" goes to 9 and any other code n goes to n - 1, so "3"
        // selects tvLc at position 2. A non-numeric code makes Integer.valueOf throw
        // NumberFormatException. With no preset, selectTab is not called, so the flag is cleared
        // here.
        if (!TextUtils.isEmpty(carType)) {
            if ("0".equals(carType)) {
                selectTab(9);
            } else {
                selectTab(Integer.valueOf(carType) - 1);
            }
        } else {
            initializing = false;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binding throws IllegalStateException, so this must run once
        // per bind.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_pb)
    public void ontv_pbClicked(View view) {
        selectTab(0);
    }

    @OnClick(R.id.tv_gl)
    public void ontv_glClicked(View view) {
        selectTab(1);
    }

    @OnClick(R.id.tv_lc)
    public void ontv_lcClicked(View view) {
        selectTab(2);
    }

    @OnClick(R.id.tv_jzx)
    public void ontv_jzxClicked(View view) {
        selectTab(3);
    }

    @OnClick(R.id.tv_gc)
    public void ontv_gcClicked(View view) {
        selectTab(4);
    }

    @OnClick(R.id.tv_xs)
    public void ontv_xsClicked(View view) {
        selectTab(5);
    }

    @OnClick(R.id.tv_zx)
    public void ontv_zxClicked(View view) {
        selectTab(6);
    }

    @OnClick(R.id.tv_cg)
    public void ontv_cgClicked(View view) {
        selectTab(7);
    }

    @OnClick(R.id.tv_qt)
    public void ontv_qtClicked(View view) {
        selectTab(8);
    }

    @OnClick(R.id.tv_xbx)
    public void ontv_xbxClicked(View view) {
        selectTab(9);
    }

    @OnClick(R.id.tv_close)
    public void ontv_closeClicked(View view) {
        dismiss();
    }
}

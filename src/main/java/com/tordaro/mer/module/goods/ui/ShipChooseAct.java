/*
 * Multi-select screen for ten car types that returns the chosen type codes and names to the
 * caller. initToolbarViews pairs each bound TextView with a code, "1" to "9" and then "0". It
 * sends taps on a tab to selectTab by list position and taps on the button to confirm. selectTab
 * keeps the tabs at positions 3 and 9 exclusive, and confirm joins the selected tabs into
 * comma-separated strings for the activity result.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.goods.others.MenuTab;

import java.util.ArrayList;

/**
 * 车辆类型选择
 */

public class ShipChooseAct extends BaseActivity {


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


    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Order matters here. selectTab's exclusive positions 3 and 9 are indexes into this list, and
     * they hold the codes "4" and "0".
     */
    public ArrayList<MenuTab> carTypeTabs = new ArrayList<>();
    public ArrayList<MenuTab> selectedTabs = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.act_ship_choose;
    }

    @Override
    public CharSequence getPageTitle() {
        return "选择车辆类型";
    }

    @Override
    public void initData() {
        // The extras are read but nothing is kept, so the screen always opens with no tab
        // selected.
        getIntent().getExtras();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        carTypeTabs.add(new MenuTab(tvPb, "1", false));
        carTypeTabs.add(new MenuTab(tvGl, "2", false));
        carTypeTabs.add(new MenuTab(tvLc, "3", false));
        carTypeTabs.add(new MenuTab(tvJzx, "4", false));
        carTypeTabs.add(new MenuTab(tvGc, "5", false));
        carTypeTabs.add(new MenuTab(tvXs, "6", false));
        carTypeTabs.add(new MenuTab(tvZx, "7", false));
        carTypeTabs.add(new MenuTab(tvCg, "8", false));
        carTypeTabs.add(new MenuTab(tvQt, "9", false));
        carTypeTabs.add(new MenuTab(tvXbx, "0", false));
        for (final MenuTab menuTab : carTypeTabs) {
            menuTab.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up in carTypeTabs at click time, not captured as an
                    // index.
                    selectTab(carTypeTabs.indexOf(menuTab));
                }
            });
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    //选中的类型编码、名称以逗号分隔返回调用方（同 CarTypeChooseAct）
    public void confirm() {
        String codes = "";
        String names = "";
        for (MenuTab menuTab : carTypeTabs) {
            if (menuTab.seleced) {
                codes += menuTab.val + ",";
                names += menuTab.textView.getText().toString() + ",";
            }
        }
        // An empty codes string means no tab is selected. The toast is shown and the screen stays
        // open without a result.
        if (TextUtils.isEmpty(codes)) {
            showToast("请选择车辆类型");
            return;
        }
        Intent intent = new Intent();
        // Drops the trailing comma. For example, tabs at positions 0 and 2 give "1,3", and their
        // two labels are joined the same way.
        intent.putExtra("carType", codes.substring(0, codes.length() - 1));
        intent.putExtra("carTypeName", names.substring(0, names.length() - 1));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void selectTab(int position) {
        for (int i = 0; i < carTypeTabs.size(); i++) {
            MenuTab menuTab = carTypeTabs.get(i);
            // Tapping position 3 or 9 toggles that tab and clears every other one. Tapping any
            // other position toggles that tab and forces 3 and 9 off, so those two are never
            // selected together with anything else. For example, with position 3 on, tapping 0
            // leaves only position 0 selected.
            if (position == 3 || position == 9) {
                if (i == position) {
                    menuTab.seleced = !menuTab.seleced;
                } else {
                    menuTab.seleced = false;
                }
            } else {
                if (i == position) {
                    menuTab.seleced = !menuTab.seleced;
                }
                if (i == 3 || i == 9) {
                    menuTab.seleced = false;
                }
            }
        }

        // All tabs are restyled because one tap can change several selections.
        for (MenuTab menuTab : carTypeTabs) {
            menuTab.updateStyle();
        }
    }

    public void clearSelection() {
        for (int i = 0; i < selectedTabs.size(); i++) {
            MenuTab menuTab = selectedTabs.get(i);
            menuTab.seleced = false;
        }
        for (MenuTab menuTab : selectedTabs) {
            menuTab.updateStyle();
        }
    }

}

/*
 * Multi-select screen for six vessel types that can reopen with a prior choice and returns codes
 * and names to the caller. initData reads the carType and carTypeName extras. initToolbarViews
 * builds the tab list and marks the tabs whose codes appear in carType. Each @OnClick tab handler
 * toggles its tab through selectTab by list index. The confirm handler collects the selected tabs
 * in list order into comma-separated strings and finishes with RESULT_OK.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.goods.others.MenuTab;

import java.util.ArrayList;

/**
 * 车辆类型选择
 */

public class ShipTypeChooseAct extends BaseActivity {

    @BindView(R.id.tv_shc)
    TextView tvShc;

    @BindView(R.id.tv_pthc)
    TextView tvPthc;

    @BindView(R.id.tv_jzxc)
    TextView tvJzxc;

    @BindView(R.id.tv_gzc)
    TextView tvGzc;

    @BindView(R.id.tv_zbhc)
    TextView tvZbhc;

    @BindView(R.id.tv_jyc)
    TextView tvJyc;


    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    public String carType;
    public String carTypeName;

    /**
     * List order is not code order. Index 0 holds code "5", indexes 1 to 4 hold "1" to "4", and
     * index 5 holds "6". selectTab takes the index, and results follow this order.
     */
    public ArrayList<MenuTab> typeTabs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_shiptype_choose;
    }

    @Override
    public CharSequence getPageTitle() {
        return "选择车辆类型";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("carType")) {
                carType = bundle.getString("carType");
            }
            if (bundle.containsKey("carTypeName")) {
                carTypeName = bundle.getString("carTypeName");
            }

        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        typeTabs.add(new MenuTab(tvShc, "5", false));
        typeTabs.add(new MenuTab(tvPthc, "1", false));
        typeTabs.add(new MenuTab(tvJzxc, "2", false));
        typeTabs.add(new MenuTab(tvGzc, "3", false));
        typeTabs.add(new MenuTab(tvZbhc, "4", false));
        typeTabs.add(new MenuTab(tvJyc, "6", false));
        // Padding both sides with commas makes the match whole-code only. For example, carType
        // "5,2" becomes ",5,2," and selects the tabs with codes 5 and 2.
        if (!TextUtils.isEmpty(carType)) {
            for (MenuTab menuTab : typeTabs) {
                menuTab.seleced = ("," + carType + ",").contains("," + menuTab.val + ",");
                menuTab.updateStyle();
            }
        }

    }

    /**
     * Tabs toggle independently, so any combination may be selected. Only the tapped tab changes,
     * but all tabs are restyled.
     */
    public void selectTab(int position) {
        for (int i = 0; i < typeTabs.size(); i++) {
            MenuTab menuTab = typeTabs.get(i);
            if (i == position) {
                menuTab.seleced = !menuTab.seleced;
            }
        }

        for (MenuTab menuTab : typeTabs) {
            menuTab.updateStyle();
        }
    }

    @Override
    public void onCreate(Bundle outState) {
        super.onCreate(outState);

        // Binds the @BindView fields and the @OnClick handlers below.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onbtn_confirmClicked(View sender) {
        Intent intent = new Intent();
        String carTypeStr = "";
        String carTypeNameStr = "";
        // Selected tabs are gathered in list order, so tapping index 1 and then index 0 still
        // returns "5,1".
        for (int i = 0; i < typeTabs.size(); i++) {
            MenuTab menuTab = typeTabs.get(i);
            if (menuTab.seleced) {
                carTypeStr = carTypeStr + menuTab.val + ",";
                carTypeNameStr = carTypeNameStr + menuTab.textView.getText().toString() + ",";
            }
        }

        // drop the trailing ","
        if (!TextUtils.isEmpty(carTypeStr)) {
            carTypeStr = carTypeStr.substring(0, carTypeStr.length() - 1);
            carTypeNameStr = carTypeNameStr.substring(0, carTypeNameStr.length() - 1);
        }
        // This is empty only when no tab is selected. The toast is shown and the screen stays open
        // with no result set.
        if (TextUtils.isEmpty(carTypeStr)) {
            showToast("请选择车型");
            return;
        }
        intent.putExtra("carType", carTypeStr);
        intent.putExtra("carTypeName", carTypeNameStr);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_shc)
    public void ontv_shcClicked(View sender) {
        // The argument is the tab's index in typeTabs, not its code.
        selectTab(0);
    }

    @OnClick(R.id.tv_pthc)
    public void ontv_pthcClicked(View sender) {
        selectTab(1);
    }

    @OnClick(R.id.tv_jzxc)
    public void ontv_jzxcClicked(View sender) {
        selectTab(2);
    }

    @OnClick(R.id.tv_gzc)
    public void ontv_gzcClicked(View sender) {
        selectTab(3);
    }

    @OnClick(R.id.tv_zbhc)
    public void ontv_zbhcClicked(View sender) {
        selectTab(4);
    }

    @OnClick(R.id.tv_jyc)
    public void ontv_jycClicked(View sender) {
        selectTab(5);
    }
}

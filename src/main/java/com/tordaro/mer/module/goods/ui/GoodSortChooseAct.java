/*
 * Picker screen for the cargo name and hazard flag. initData copies the incoming extras into
 * fields, and initToolbarViews wraps the 28 TextViews in MenuTabs and restores the earlier choice
 * from those fields. Because of that, initData must have run first. Tapping a tab goes through
 * selectTab, which keeps at most one tab selected. Confirm returns the selected tab, or else the
 * typed name, together with the radio choice, as the activity result under the same keys it
 * accepts.
 */
package com.tordaro.mer.module.goods.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.goods.others.MenuTab;

import java.util.ArrayList;

/**
 * 货物名称选择：28种常用货物单选，或手填其他货物名称；并选择普货/危险品。
 * 入参与返回值：sourceindex（常用货物下标，手填时为空）、sourceType（货物名称）、isDanger（0普货，1危险品）
 */
public class GoodSortChooseAct extends BaseActivity {

    public RadioButton rbYes;
    public RadioButton rbNo;
    public RelativeLayout rlFh;
    public Button btnConfirm;
    public EditText etSortType;
    public TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14;
    public TextView tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28, tv29;

    /**
     * A tab's position here is its index in the views array, and that position is the value passed
     * in and returned as sourceindex.
     */
    public ArrayList<MenuTab> sortTabs = new ArrayList<>();
    /**
     * Defaults used when an extra is absent: no index, no name, and ordinary cargo ("0").
     */
    public String sourceIndex = "";
    public String sourceType = "";
    public String isDanger = "0";

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_sort_choose;
    }

    @Override
    public CharSequence getPageTitle() {
        return "货物名称";
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("sourceindex")) {
                sourceIndex = bundle.getString("sourceindex");
            }
            if (bundle.containsKey("sourceType")) {
                sourceType = bundle.getString("sourceType");
            }
            if (bundle.containsKey("isDanger")) {
                isDanger = bundle.getString("isDanger");
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The order of this array defines the tab indexes; each ontv_NClicked handler maps tvN to
        // index N-1.
        TextView[] views = {tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13, tv14,
                tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv28};
        for (TextView view : views) {
            sortTabs.add(new MenuTab(view, view.getText().toString(), false));
        }
        // A valid numeric index restores the tab selection; otherwise the name goes into the text
        // field. For example, "5" selects tv6, while "abc" or "30" falls through and shows
        // sourceType as typed text.
        if (!TextUtils.isEmpty(sourceIndex) && TextUtils.isDigitsOnly(sourceIndex)
                && Integer.parseInt(sourceIndex) < sortTabs.size()) {
            selectTab(Integer.parseInt(sourceIndex));
        } else if (!TextUtils.isEmpty(sourceType)) {
            etSortType.setText(sourceType);
        }
        // Only the exact string "1" checks the hazardous option; any other value, including null,
        // checks the ordinary one.
        rbYes.setChecked("1".equals(isDanger));
        rbNo.setChecked(!"1".equals(isDanger));
    }

    /**
     * 单选：点击已选中的货物取消选中，其余货物取消选中
     */
    public void selectTab(int index) {
        for (int i = 0; i < sortTabs.size(); i++) {
            MenuTab menuTab = sortTabs.get(i);
            // Toggle plus exclusivity: tapping the selected tab clears every tab, and tapping
            // another tab leaves only that tab selected. For example, with tab 3 selected, tapping
            // 3 selects none and tapping 5 selects only 5.
            menuTab.seleced = i == index && !menuTab.seleced;
            menuTab.updateStyle();
        }
        // The typed name is cleared only when a tab ends up selected; a deselection leaves the
        // text field as it is.
        if (sortTabs.get(index).seleced) {
            etSortType.setText("");
        }
    }

    public void onClikedConfirm(View view) {
        // A selected tab overrides any typed text. When no tab is selected, the trimmed text is
        // used and the index stays "".
        String index = "";
        String name = etSortType.getText().toString().trim();
        for (int i = 0; i < sortTabs.size(); i++) {
            if (sortTabs.get(i).seleced) {
                index = String.valueOf(i);
                name = sortTabs.get(i).getVal();
            }
        }
        // Without a tab and with blank text, the screen stays open and returns nothing.
        if (TextUtils.isEmpty(name)) {
            showToast("请选择货物名称");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("sourceindex", index);
        intent.putExtra("sourceType", name);
        intent.putExtra("isDanger", rbYes.isChecked() ? "1" : "0");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no extras.
     */
    public void ontv_closeClicked(View view) {
        finish();
    }

    /**
     * Click handlers for tv1 to tv28: each one passes its tab's zero-based index to selectTab.
     */
    public void ontv_1Clicked(View view) {
        selectTab(0);
    }

    public void ontv_2Clicked(View view) {
        selectTab(1);
    }

    public void ontv_3Clicked(View view) {
        selectTab(2);
    }

    public void ontv_4Clicked(View view) {
        selectTab(3);
    }

    public void ontv_5Clicked(View view) {
        selectTab(4);
    }

    public void ontv_6Clicked(View view) {
        selectTab(5);
    }

    public void ontv_7Clicked(View view) {
        selectTab(6);
    }

    public void ontv_8Clicked(View view) {
        selectTab(7);
    }

    public void ontv_9Clicked(View view) {
        selectTab(8);
    }

    public void ontv_10Clicked(View view) {
        selectTab(9);
    }

    public void ontv_11Clicked(View view) {
        selectTab(10);
    }

    public void ontv_12Clicked(View view) {
        selectTab(11);
    }

    public void ontv_13Clicked(View view) {
        selectTab(12);
    }

    public void ontv_14Clicked(View view) {
        selectTab(13);
    }

    public void ontv_15Clicked(View view) {
        selectTab(14);
    }

    public void ontv_16Clicked(View view) {
        selectTab(15);
    }

    public void ontv_17Clicked(View view) {
        selectTab(16);
    }

    public void ontv_18Clicked(View view) {
        selectTab(17);
    }

    public void ontv_19Clicked(View view) {
        selectTab(18);
    }

    public void ontv_20Clicked(View view) {
        selectTab(19);
    }

    public void ontv_21Clicked(View view) {
        selectTab(20);
    }

    public void ontv_22Clicked(View view) {
        selectTab(21);
    }

    public void ontv_23Clicked(View view) {
        selectTab(22);
    }

    public void ontv_24Clicked(View view) {
        selectTab(23);
    }

    public void ontv_25Clicked(View view) {
        selectTab(24);
    }

    public void ontv_26Clicked(View view) {
        selectTab(25);
    }

    public void ontv_27Clicked(View view) {
        selectTab(26);
    }

    public void ontv_28Clicked(View view) {
        selectTab(27);
    }
}

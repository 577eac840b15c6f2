/*
 * Shows a data-management menu: tapping the address row opens AddressManagerAct, tapping the
 * card-issue row opens CardIssueManagerAct, and the pricer row is hidden.
 * DataManagerAct_ViewBinding assigns the row fields and wires the two click handlers.
 */
package com.tordaro.mer.module.my.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.ui.AddressManagerAct;

public class DataManagerAct extends BaseActivity {

    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_card_issue)
    RelativeLayout rlCardIssue;
    @BindView(R.id.rl_pricer)
    RelativeLayout rlPricer;

    @Override
    public int getLayoutId() {
        return R.layout.act_data_manager;
    }

    @Override
    public CharSequence getPageTitle() {
        return "资料管理";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Needs rlPricer to be bound before this runs; GONE takes the row out of the layout, so it
        // uses no space and cannot be tapped.
        rlPricer.setVisibility(View.GONE);
    }

    @OnClick(R.id.rl_address)
    public void ontv_1Clicked(View view) {
        ActivityNavigator.startActivity(context, AddressManagerAct.class);
    }

    @OnClick(R.id.rl_card_issue)
    public void ontv_2Clicked(View view) {
        ActivityNavigator.startActivity(context, CardIssueManagerAct.class);
    }
}

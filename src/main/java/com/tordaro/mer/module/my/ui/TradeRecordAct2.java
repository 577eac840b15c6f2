/*
 * Shows trade records in three swipeable tabs: all, cash-settled and monthly. Each tab is a
 * TradeRecordFragment that differs only in the type field set after creation. initToolbarViews
 * builds the fragment list in tab order and hands it, with the titles, to SlidingTabLayout, which
 * also wires the ViewPager.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import java.util.ArrayList;

/**
 * 交易记录：全部、现结、月结
 */
public class TradeRecordAct2 extends BaseActivity {

    /**
     * The order of this list must match the tab titles passed to setViewPager.
     */
    public ArrayList<Fragment> fragments;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.act_point_record;
    }

    @Override
    public CharSequence getPageTitle() {
        return "交易记录";
    }

    public MerchantInfo merchantInfo;

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        fragments = new ArrayList<>();
        TradeRecordFragment tradeRecordAllFragment = TradeRecordFragment.newInstance(this);
        // The type is empty for the all tab, "1" for cash settlement and "2" for monthly. Each
        // value is set on the fragment right after newInstance.
        tradeRecordAllFragment.type = "";
        TradeRecordFragment tradeRecordSettleFragment = TradeRecordFragment.newInstance(this);
        tradeRecordSettleFragment.type = "1";
        TradeRecordFragment tradeRecordMonthlyFragment = TradeRecordFragment.newInstance(this);
        tradeRecordMonthlyFragment.type = "2";
        fragments.add(tradeRecordAllFragment);
        fragments.add(tradeRecordSettleFragment);
        fragments.add(tradeRecordMonthlyFragment);
        // The title array and the fragments list are paired by index, so both need three entries
        // in the same order.
        stlMain.setViewPager(vpMain, new String[]{"全部", "现结", "月结"}, this, fragments);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }

}

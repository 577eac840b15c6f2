/*
 * Lists the user's own published entries in two tabs, goods trading and vehicle trading, each a
 * separate list fragment. initToolbarViews shows the left toolbar text, builds the fragments in
 * tab order and attaches them with their titles to the ViewPager through SlidingTabLayout.
 */
package com.tordaro.mer.module.my.ui;

import android.os.Bundle;
import android.view.View;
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
 * 我的发布：物质商贸、车辆交易
 */
public class TradesAct extends BaseActivity {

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
        return R.layout.act_trade;
    }

    @Override
    public CharSequence getPageTitle() {
        return "我的发布";
    }

    public MerchantInfo merchantInfo;

    @Override
    public void initData() {
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Makes the left toolbar text visible on this screen.
        tvLeft.setVisibility(View.VISIBLE);
        fragments = new ArrayList<>();
        GoodsTradeListFragment goodsTradeListFragment = GoodsTradeListFragment.newInstance(this);
        ShipTradeListFragment shipTradeListFragment = ShipTradeListFragment.newInstance(this);
        // Index 0 is goods and index 1 is vehicles, matching the order of the title array below.
        fragments.add(goodsTradeListFragment);
        fragments.add(shipTradeListFragment);
        stlMain.setViewPager(vpMain, new String[]{"物质商贸", "车辆交易"}, this, fragments);
    }

    /**
     * Has no body, so calling it has no effect.
     */
    public void initEmpty() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields once the base onCreate has finished.
        ButterKnife.bind(this);
    }
}

/*
 * Shows the points detail page by placing a single TradeRecordFragment, created with type "3",
 * into the content container. The tab strip and pager in the layout are hidden, so the fragment's
 * content is all that remains in the page body.
 */
package com.tordaro.mer.module.my.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import java.util.ArrayList;

public class PointDetailAct extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.stl_main)
    SlidingTabLayout stlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    public MerchantInfo merchantInfo;
    public ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.act_point_record;
    }

    @Override
    public CharSequence getPageTitle() {
        return "积分明细";
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        fragments = new ArrayList<>();
        TradeRecordFragment fg1 = TradeRecordFragment.newInstance(this);
        // Type "3" is set before the transaction is committed, so it is in place before the
        // fragment is attached.
        fg1.type = "3";
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // No tag is given, so the fragment can only be found through its container id.
        transaction.add(R.id.content, fg1, (String) null);
        transaction.commit();
        // Hiding the tabs and pager leaves the R.id.content container as the visible body.
        stlMain.setVisibility(View.GONE);
        vpMain.setVisibility(View.GONE);
    }
}

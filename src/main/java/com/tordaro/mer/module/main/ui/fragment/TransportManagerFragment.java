/*
 * Sets up the waybill screen's toolbar and its tab list. The title is fixed, the right text opens
 * the history waybill screen and the left text opens order search. getTabs supplies four entries,
 * each naming a fragment class and an argument bundle whose category id comes from
 * buildCategoryBundle.
 */
package com.tordaro.mer.module.main.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.goods.ui.BundleFactory;
import com.tordaro.mer.module.order.ui.HistoryWayBillAct;
import com.tordaro.mer.module.order.ui.SearchOrderAct;

import tab.BaseTabFragment;

public class TransportManagerFragment extends BaseTabFragment {

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;

    public TransportManagerFragment() {
        // Required empty public constructor
    }

    public TransportManagerFragment(int index) {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_transport_manager;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        toolbarTitle.setText("运单");
        tvRight.setText("历史运单");
        // The right text is made visible here before its click handler is attached; the left text
        // gets a handler, but its visibility is left to the layout.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), HistoryWayBillAct.class);
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.startActivity(getActivity(), SearchOrderAct.class);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public TabInfo[] getTabs() {
        // Each entry pairs a title, a fragment class and an argument bundle; the third and fourth
        // tabs both pass category id "2".
        return new TabInfo[]{
                new TabInfo("待确认", MerchantGoodSourceFragment.class, buildCategoryBundle("0")),
                new TabInfo("待装货", WaitLoadFragment.class, buildCategoryBundle("1")),
                new TabInfo("运输中", TransportFragment.class, buildCategoryBundle("2")),
                new TabInfo("待签收", SignItFragment.class, buildCategoryBundle("2"))
        };
    }

    /**
     * Wraps the id under the key "categoryId" via BundleFactory, so a tab fragment reading its
     * arguments finds the id under that key.
     */
    public Bundle buildCategoryBundle(String categoryId) {
        return BundleFactory.createStringBundle("categoryId", categoryId);
    }

}

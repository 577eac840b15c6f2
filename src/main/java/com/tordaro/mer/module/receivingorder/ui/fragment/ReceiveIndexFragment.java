/*
 * Waybill tab page for the receiver. getTabs returns four tabs in display order, each with its
 * title, its fragment class and no arguments.
 */
package com.tordaro.mer.module.receivingorder.ui.fragment;

import com.tordaro.mer.R;

import tab.BaseTabFragment;

/**
 * 收货方运单首页：待装货、运输中、待签收、已完成 四个列表
 */
public class ReceiveIndexFragment extends BaseTabFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_receive_index;
    }

    @Override
    public TabInfo[] getTabs() {
        return new TabInfo[]{
                new TabInfo("待装货", ReceiveInTransitFragment.class, null),
                new TabInfo("运输中", ReceiveTransportFragment.class, null),
                new TabInfo("待签收", ReceiveSignFragment.class, null),
                new TabInfo("已完成", ReceiveCompleteFragment.class, null)
        };
    }
}

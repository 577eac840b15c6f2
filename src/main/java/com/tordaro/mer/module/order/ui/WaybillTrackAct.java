/*
 * Shows a waybill's status label and order number, and switches a content area between a timeline
 * fragment and a track fragment. initData copies the string extras. initToolbarViews builds one
 * argument Bundle, reuses fragments found by tag or creates new ones, and adds the timeline
 * fragment only when the container is empty. onClick restyles the two tabs and replaces the shown
 * fragment. onDestroy asks the track fragment to release its map view.
 */
package com.tordaro.mer.module.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.order.ui.fragment.WaybillTrackFragment2;

import timeline.waybill.WaybillTimeLineFragment;

public class WaybillTrackAct extends BaseActivity {
	@BindView(R.id.view_bg)
	View viewBg;
	@BindView(R.id.tv_back)
	TextView tvBack;
	@BindView(R.id.tv_timeline)
	TextView tvTimeline;
	@BindView(R.id.tv_track)
	TextView tvTrack;
	@BindView(R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(R.id.iv_watting)
	ImageView ivWatting;
	@BindView(R.id.tv_process)
	TextView tvProcess;
	@BindView(R.id.tv_track_number_title)
	TextView tvTrackNumberTitle;
	@BindView(R.id.tv_track_number)
	TextView tvTrackNumber;
	@BindView(R.id.cv1)
	CardView cv1;
	@BindView(R.id.content_layout)
	FrameLayout contentLayout;

	// fragments
	public FragmentManager fragmentManager;
	/**
	 * A FragmentTransaction can be committed only once, so onClick starts a fresh one on every
	 * tap.
	 */
	public FragmentTransaction transaction;
	public WaybillTimeLineFragment timeLineFragment;
	public WaybillTrackFragment2 trackFragment;

	/**
	 * These default to "" for an intent with no extras, but getString replaces them with null when
	 * the extras lack a key; the equals checks below still work either way.
	 */
	public String orderId = "";
	public String orderNo = "";
	public String orderState = "";
	public String driverCancelState = "";
	public String merCancelState = "";
	/**
	 * Stays null when absent and is passed unchanged to both fragments.
	 */
	public String mmsi;

	@Override
	public int getLayoutId() {
		return R.layout.act_waybill_track;
	}

	@Override
	public void initData() {
		if (getIntent() != null && getIntent().getExtras() != null) {
			orderId = getIntent().getExtras().getString("orderId");
			orderNo = getIntent().getExtras().getString("orderNo");
			orderState = getIntent().getExtras().getString("orderState");
			driverCancelState = getIntent().getExtras().getString("driverCancelState");
			merCancelState = getIntent().getExtras().getString("merCancelState");
			mmsi = getIntent().getExtras().getString("mmsi");
		}
	}

	@Override
	public void initToolbarViews() {
		super.initToolbarViews();
		fragmentManager = this.getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		// The same Bundle instance becomes the arguments of both newly created fragments.
		Bundle bundle = new Bundle();
		bundle.putString("orderId", orderId);
		bundle.putString("orderState",orderState);
		bundle.putString("mmsi",mmsi);

		// After a recreation the fragment manager may already hold these fragments; a found one
		// keeps its saved arguments, and the new Bundle goes only to fragments created here.
		timeLineFragment = (WaybillTimeLineFragment) fragmentManager.findFragmentByTag("waybillTimeLineFragment");
		if (timeLineFragment == null) {
			timeLineFragment = new WaybillTimeLineFragment();
			timeLineFragment.setArguments(bundle);
		}
		trackFragment = (WaybillTrackFragment2) fragmentManager.findFragmentByTag("waybillTrackFragment");
		if (trackFragment == null) {
			trackFragment = new WaybillTrackFragment2();
			trackFragment.setArguments(bundle);
		}

		// Keeps a second fragment from being stacked on one restored into content_layout.
		if (fragmentManager.findFragmentById(R.id.content_layout) == null) {
			transaction.add(R.id.content_layout, timeLineFragment, "waybillTimeLineFragment");
		}
		transaction.commit();

		// Codes 1–6 and 8 each choose a label, and any other value, such as "7" or null, keeps the
		// layout's text. For "6", a driver cancel takes priority over a company cancel even when
		// both flags are "1".
		if ("1".equals(orderState)) {
			tvProcess.setText("待装货");
		} else if ("2".equals(orderState)) {
			tvProcess.setText("运输中");
		} else if ("3".equals(orderState)) {
			tvProcess.setText("已卸货");
		} else if ("4".equals(orderState)) {
			tvProcess.setText("已签收");
		} else if ("5".equals(orderState)) {
			tvProcess.setText("已完成");
		} else if ("6".equals(orderState)) {
			if ("1".equals(driverCancelState)) {
				tvProcess.setText("司机已取消");
			} else if ("1".equals(merCancelState)) {
				tvProcess.setText("企业已取消");
			} else {
				tvProcess.setText("已取消");
			}
		} else if ("8".equals(orderState)) {
			tvProcess.setText("待企业结算");
		}

		tvTrackNumber.setText(orderNo);
		tvTimeline.setOnClickListener(this);
		tvTrack.setOnClickListener(this);
		tvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		transaction = fragmentManager.beginTransaction();
		// The two tabs trade drawable and text-colour pairs. replace removes whatever is in
		// content_layout and adds the chosen fragment under its tag, so findFragmentByTag can find
		// it again after recreation.
		if (v.getId() == R.id.tv_timeline) {
			tvTimeline.setBackgroundResource(R.drawable.tab_left_unselect_border);
			tvTimeline.setTextColor(getResources().getColor(R.color.colorPrimary));
			tvTrack.setBackgroundResource(R.drawable.tab_right_select_border);
			tvTrack.setTextColor(getResources().getColor(R.color.white));
			transaction.replace(R.id.content_layout, timeLineFragment, "waybillTimeLineFragment");
		} else if (v.getId() == R.id.tv_track) {
			tvTimeline.setBackgroundResource(R.drawable.tab_left_select_border);
			tvTimeline.setTextColor(getResources().getColor(R.color.white));
			tvTrack.setBackgroundResource(R.drawable.tab_right_unselect_border);
			tvTrack.setTextColor(getResources().getColor(R.color.colorPrimary));
			transaction.replace(R.id.content_layout, trackFragment, "waybillTrackFragment");
		} else if (v.getId() == R.id.tv_back) {
			finish();
		}
		transaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// trackFragment is created in initToolbarViews even when it is never shown, so this call
		// can reach a fragment that was never attached.
		if (null != trackFragment) {
			trackFragment.releaseMapView();
		}
	}
}

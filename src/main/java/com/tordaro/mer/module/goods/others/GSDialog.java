/*
 * Shows a full-width dialog docked at the bottom with two options; tapping either posts a GSEvent
 * with that option's code and label on the default EventBus and closes the dialog.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaro.mer.R;

public class GSDialog extends DialogFragment {

	public GSDialog() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Window setup runs before inflation: full width, content height, pinned to the bottom,
		// with decor padding removed and a blank ColorDrawable as the background.
		requireDialog().requestWindowFeature(1);
		Window mWindow = requireDialog().getWindow();
		mWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(lp);
		mWindow.setBackgroundDrawable(new ColorDrawable());
		View mView = inflater.inflate(R.layout.gs_dialog, null);
		unbinder = ButterKnife.bind(this, mView);
		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bindings made in onCreateView; calling unbind again would throw
		// IllegalStateException.
		unbinder.unbind();
	}
	@BindView(R.id.tv_one)
	TextView tvOne;
	@BindView(R.id.tv_two)
	TextView tvTwo;
	public Unbinder unbinder;

	@OnClick(R.id.tv_one)
	public void ontv_oneClicked(View view) {
		// The event is posted before dismiss, so subscribers get the choice even though the dialog
		// is closing.
		org.greenrobot.eventbus.EventBus.getDefault().post(new GSEvent("1", "1柜"));
		dismiss();
	}

	@OnClick(R.id.tv_two)
	public void ontv_twoClicked(View view) {
		org.greenrobot.eventbus.EventBus.getDefault().post(new GSEvent("2", "2柜"));
		dismiss();
	}

	/**
	 * The int argument is not stored or used, so this builds the same dialog as the no-argument
	 * constructor.
	 */
	public GSDialog(int i) {
	}
}

/*
 * Shows three full-screen guide images in a ViewPager and leaves for the login page. The user can
 * leave by tapping the last image, by pressing the start button (which forwards to that tap), or
 * by dragging on either of them. Each exit first saves the current version code as the guide
 * version. StartActivity compares that value to decide whether to show this guide again. The back
 * press handler here does nothing.
 */
package com.tordaro.mer.module.startup.ui;

import adapter.GuideAdapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.mirovio.library.utils.XStatusBarHelper;
import com.mirovio.library.utils.system.AppUtil;

import java.util.ArrayList;
import java.util.List;

import app.prefs.AppPreferences;

public class StartGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public LinearLayout guideLayout;
    public Button startButton;

    //引导页的三张图片
    public static final int[] guideImages = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    public List<View> guideViews;
    public GuideAdapter guideAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_guide;
    }

    @Override
    public void initToolbarViews() {
        XStatusBarHelper.tintStatusBar(this, getResources().getColor(R.color.transparent));
        XStatusBarHelper.forceFitsSystemWindows(this);
        XStatusBarHelper.immersiveStatusBar(this, 0.0F);

        super.initToolbarViews();
        viewPager = (ViewPager) findView(R.id.viewpager);
        guideLayout = (LinearLayout) findView(R.id.llyt_guide);
        startButton = (Button) findView(R.id.btn_start);

        int width = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) startButton.getLayoutParams();
        // The button takes half the screen width, for example 540 px on a 1080 px screen. The cast
        // needs the button's parent to be a RelativeLayout.
        params.width = width / 2;
        startButton.setLayoutParams(params);

        startButton.setOnTouchListener(touchListener);

        guideViews = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            guideViews.add(imageView);

            // Only the last image gets the click and touch exit handlers; the earlier pages are
            // plain images.
            if (i == guideImages.length - 1) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPreferences.getInstance(StartGuideActivity.this).setGuideVersion("" + AppUtil.getVersionCode(StartGuideActivity.this));
                        goToLogin();
                    }
                });
                imageView.setOnTouchListener(touchListener);
            }
        }

        // The button reuses the last image's click handler, so both exits save the version the
        // same way.
        startButton.setOnClickListener(v -> guideViews.get(guideImages.length - 1).performClick());
        guideAdapter = new GuideAdapter(guideViews);
        viewPager.setAdapter(guideAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Any drag movement counts as an exit. A drag produces many move events, so
                // goToLogin can be called repeatedly. Returning false lets the view still handle
                // the touch normally.
                case MotionEvent.ACTION_MOVE:
                    AppPreferences.getInstance(StartGuideActivity.this).setGuideVersion("" + AppUtil.getVersionCode(StartGuideActivity.this));
                    goToLogin();
                    break;
            }
            return false;
        }
    };

    @Override
    public void onBackPressedSupport() {
    }

    public void goToLogin() {
        // Guards against repeated calls from a stream of move events, so LoginActivity starts only
        // once.
        if (isFinishing()) return;
        ActivityNavigator.startActivity(StartGuideActivity.this, LoginActivity.class);
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}

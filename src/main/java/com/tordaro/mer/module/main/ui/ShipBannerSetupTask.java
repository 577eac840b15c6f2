/*
 * Configures ShipTradeAct's banner carousel from a list of image URLs and the matching BannerList
 * entries. run only posts ShipBannerSetupRunnable to the UI thread. That runnable sets the delay,
 * style, images and Glide loader, adds the click and page listeners, and then enables autoplay and
 * starts the banner. A click opens the entry's target URL as a web page when it contains "http".
 */
package com.tordaro.mer.module.main.ui;

import androidx.viewpager.widget.ViewPager;

import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.main.entity.BannerList;
import com.tordaro.mer.module.main.others.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * 后台线程处理轮播图
 */
public class ShipBannerSetupTask implements Runnable {
    private final ShipTradeAct activity;
    /**
     * Raw lists whose positions must line up: images holds URL strings and bannerList holds
     * BannerList entries cast back on click.
     */
    private final List images;
    private final List bannerList;

    public ShipBannerSetupTask(ShipTradeAct activity, List images, List bannerList) {
        this.activity = activity;
        this.images = images;
        this.bannerList = bannerList;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ShipBannerSetupRunnable());
    }

    /**
     * UI线程执行轮播图更新
     */
    private class ShipBannerSetupRunnable implements Runnable {
        /**
         * Scrolling is disabled during configuration and re-enabled just before start(), and
         * start() runs last after every setting is applied.
         */
        @Override
        public void run() {
            //设置banner样式
            activity.banner_trade.setDelayTime(3500)
                    .setViewPagerIsScroll(false).setBannerStyle(1)
                    .setImages(images)
                    .setImageLoader(new GlideImageLoader());
            //设置点击事件
            activity.banner_trade.setOnBannerListener(new ShipBannerClickListener());
            activity.banner_trade.setOnPageChangeListener(new ShipBannerPageChangeListener());
            activity.banner_trade.isAutoPlay(true);//是否允许自动轮播
            activity.banner_trade.setViewPagerIsScroll(true);
            activity.banner_trade.start();
        }

        private class ShipBannerClickListener implements OnBannerListener {
            @Override
            public void OnBannerClick(int position) {
                // The carousel position indexes bannerList directly; targets without "http" are
                // ignored.
                if (((BannerList) ShipBannerSetupTask.this.bannerList.get(position)).getTargetUrl().contains("http")) {
                    ActivityNavigator.openWebPage(activity, ((BannerList) ShipBannerSetupTask.this.bannerList.get(position)).getTargetUrl(), "详情", "");
                }
            }
        }

        /**
         * Every callback is empty, so page changes have no effect beyond the banner's own
         * behaviour.
         */
        private class ShipBannerPageChangeListener implements ViewPager.OnPageChangeListener {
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
    }
}

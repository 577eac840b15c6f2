/*
 * Shows a paged list of goods trade posts, with a banner carousel above it and a search by
 * material name. BaseListActivity drives loading through requestData, which reloads the banners
 * and then posts a form request for the current page. The returned items go to showData, or an
 * empty result goes there on failure. Banner image URLs are handed to BannerSetupTask, which
 * configures the carousel on the UI thread. searchKeyword is shared by the text watcher, the
 * search button and requestData. Publishing returns with request code 100 and refreshes the list,
 * and tapping a row opens its detail page.
 */
package com.tordaro.mer.module.main.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.address.ui.EditTextHelper;
import com.tordaro.mer.module.main.entity.BannerList;
import com.tordaro.mer.module.main.entity.BannerListData;
import com.tordaro.mer.module.main.entity.GoodsTrdeData;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;
import com.tordaro.mer.module.main.entity.GoodsTrdeItemPhoto;
import com.tordaro.mer.module.main.others.GlideImageLoader;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import app.network.JsonCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 物质交易列表
 */
public class GoodsTradeAct extends BaseListActivity<GoodsTrdeItem> {

    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Holds the raw text on every edit (see initAll) and the trimmed text after a search click, so
     * a refresh started any other way filters by the untrimmed text.
     */
    public String searchKeyword = "";
    @BindView(R.id.banner_trade)
    Banner banner_trade;

    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        // The banner request reuses the list's pageSize and always asks for the first page, so at
        // most pageSize banners are shown.
        params.put("size", String.valueOf(pageSize));
        params.put("current", "1");
        params.put("targetTerminal", "4");

        OkHttpUtils
                .get()
                .url("https://cargo-portal.example/app/banner")
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<BannerListData>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<BannerListData> response, int id) {
                        // Banners are only updated when isSecretOk() returns false and the list is
                        // non-empty; otherwise, and on error, the carousel keeps whatever it
                        // already shows.
                        if (!response.isSecretOk()) {
                            BannerListData data = response.getData();
                            if (data != null && data.getList() != null && data.getList().size() > 0) {
                                updateBanners(data.getList());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Collects one image URL per banner in the same order as mList, so a carousel position indexes
     * both lists alike.
     */
    private void updateBanners(List<BannerList> mList) {
        List<String> images = new ArrayList<>();
        for (BannerList banner : mList) {
            images.add(banner.getUrl());
        }

        // The new thread does nothing but post the setup to the UI thread, where the Banner view
        // may be touched.
        new Thread(new BannerSetupTask(this, images, mList)).start();
    }

    /**
     * 后台线程处理轮播图
     */
    private static class BannerSetupTask implements Runnable {
        private final GoodsTradeAct activity;
        /**
         * Raw lists: images holds the URL strings and bannerList the BannerList entries, which the
         * click handler casts back.
         */
        private final List images;
        private final List bannerList;

        BannerSetupTask(GoodsTradeAct activity, List images, List bannerList) {
            this.activity = activity;
            this.images = images;
            this.bannerList = bannerList;
        }

        @Override
        public void run() {
            activity.runOnUiThread(new BannerSetupRunnable());
        }

        /**
         * UI线程执行轮播图更新
         */
        private class BannerSetupRunnable implements Runnable {
            @Override
            public void run() {
                //设置banner样式
                activity.banner_trade.setDelayTime(3500)
                        .setViewPagerIsScroll(false).setBannerStyle(1)
                        .setImages(images)
                        .setImageLoader(new GlideImageLoader());
                //设置点击事件
                activity.banner_trade.setOnBannerListener(new BannerClickListener());
                activity.banner_trade.setOnPageChangeListener(new BannerPageChangeListener());
                activity.banner_trade.isAutoPlay(true);//是否允许自动轮播
                activity.banner_trade.setViewPagerIsScroll(true);
                activity.banner_trade.start();
            }

            private class BannerClickListener implements OnBannerListener {
                @Override
                public void OnBannerClick(int position) {
                    // Position indexes bannerList directly; a banner opens a web page only if its
                    // target URL contains "http", and otherwise the click is ignored.
                    if (((BannerList) BannerSetupTask.this.bannerList.get(position)).getTargetUrl().contains("http")) {
                        ActivityNavigator.openWebPage(activity, ((BannerList) BannerSetupTask.this.bannerList.get(position)).getTargetUrl(), "详情", "");
                    }
                }
            }

            private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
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

    /**
     * Static forwarders: both list helpers end in showData, and the empty variant is called with
     * null from the request callbacks.
     */
    public static void updateBanners(GoodsTradeAct activity, List<BannerList> mList) {
        activity.updateBanners(mList);
    }

    public static void applyGoodsItems(GoodsTradeAct activity, Collection<GoodsTrdeItem> data) {
        activity.showData(data);
    }

    public static void applyEmptyGoodsItems(GoodsTradeAct activity, Collection<GoodsTrdeItem> emptyList) {
        activity.showData(emptyList);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_goods_trade;
    }

    @Override
    public CharSequence getPageTitle() {
        return "物质交易";
    }

    @Override
    public void initAll() {
        super.initAll();
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Keeps searchKeyword in step with the field as the user types; the list itself is
                // only reloaded by the search button or a refresh.
                searchKeyword = arg0.toString();
            }
        });
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The right toolbar text opens the publish screen through clickRightTextView.
        rightTextView.setText("发布");
        rightTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clickRightTextView(View view) {
        // Request code 100 is the one onActivityResult checks before refreshing the list.
        ActivityNavigator.startActivityForResult(this, GoodsTradePublishAct.class, 100);
    }

    @Override
    public void initDivider() {

    }

    @Override
    public BaseRecyclerAdapter<GoodsTrdeItem> createAdapter() {
        return new BaseRecyclerAdapter<GoodsTrdeItem>(R.layout.item_goodstrade) {
            @Override
            public void convert(ItemViewHolder holder, GoodsTrdeItem transOrder, int position) {

                holder.setText(R.id.tv_goodstrade_name, transOrder.getMaterialName());// 物料名称
                holder.setText(R.id.tv_goodstrade_tag, transOrder.getTradeTypeVal());// 交易类型
                // Dashes in the validity string become dots, so "x-y-z" is shown as "x.y.z".
                holder.setText(R.id.tv_goodstrade_date, transOrder.getTermOfValidity().replace("-", "."));// 有效期
                holder.setText(R.id.tv_goodstrade_sku, transOrder.getDescription());// 说明
                holder.setText(R.id.tv_goodstrade_note, transOrder.getRemark());// 备注
                holder.setText(R.id.tv_goodstrade_price, transOrder.getPrice());// 价格
                holder.setText(R.id.tv_goodstrade_unit, transOrder.getUnitVal());// 单位
                List<GoodsTrdeItemPhoto> pubAttachmentsVOs = transOrder.getPubAttachmentsVOs();
                // Only the first attachment is shown; with no attachments the URL is null and
                // Glide shows the default_ic image set below.
                String imageUrl = pubAttachmentsVOs.size()>0?pubAttachmentsVOs.get(0).getStoragePathUrl():null;

                // Purchase posts get a blue tag and supply posts an orange one; any other trade
                // type leaves the tag's colour and background unchanged by this code.
                if (TextUtils.equals("采购",transOrder.getTradeTypeVal())){
                    ((TextView)holder.getView(R.id.tv_goodstrade_tag)).setTextColor(0xFF3586FF);
                    ((TextView)holder.getView(R.id.tv_goodstrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag2));
                }else if(TextUtils.equals("供应",transOrder.getTradeTypeVal())){
                    ((TextView)holder.getView(R.id.tv_goodstrade_tag)).setTextColor(0xFFFF9524);
                    ((TextView)holder.getView(R.id.tv_goodstrade_tag)).setBackground(getResources().getDrawable(R.drawable.shape_goodstrade_tag));
                }
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.default_ic)
                        .error(R.mipmap.default_ic);
                Glide.with(GoodsTradeAct.this.context).load(imageUrl).apply(options).into(
                        (ImageView) holder.getView(R.id.iv_goodstrade_head)
                );
            }
        };
    }

    @Override
    public Type getEntityType() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes only when the publish screen, started with request code 100, returns
        // RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 100) {
            refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item is passed whole as a Serializable under "goodsTrdeItem" for the detail screen
        // to read.
        GoodsTrdeItem transOrder = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsTrdeItem", transOrder);
        ActivityNavigator.startActivityWithBundle(GoodsTradeAct.this, GoodsTradeDetailAct.class, bundle);
    }

    @OnClick(R.id.btn_trade_search)
    public void onViewClicked() {
        searchKeyword = EditTextHelper.getTrimmedText(etSearch);
        // Resets to the first page so a new keyword does not continue paging from an old result
        // set.
        pageIndex = 1;
        refresh();
    }

    @Override
    public void requestData() {
        // Banners are fetched again on every list request, including requests for later pages.
        loadBanners();
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNo", String.valueOf(pageIndex));
        // The materialName filter is sent only for a non-empty keyword; otherwise the unfiltered
        // list is requested.
        if (!TextUtils.isEmpty(searchKeyword))
            params.put("materialName", searchKeyword);
        params.put("queryType", "2");

        PostFormRequests.buildPostForm(params, OkHttpUtils.post().url(ApiUrls.GOODS_TRADE_LIST), params)
                .execute(new JsonCallback<CommonResponse<GoodsTrdeData>>(this, context) {
            @Override
            public void onBefore(Request request, int id) {
                if (loadingView != null) {
                    loadingView.showLoading();
                }
                super.onBefore(request, id);
            }

            @Override
            public void onResponse(CommonResponse<GoodsTrdeData> response, int id) {
                if (!response.isSecretOk()) {
                    try {
                        GoodsTrdeData data = response.getData();
                        // A null data object leaves the list untouched, while a failure while
                        // reading the page (such as a missing pageDate) is caught and shows an
                        // empty result.
                        if (data != null)
                            applyGoodsItems(GoodsTradeAct.this, data.getPageDate().getItems());
                    } catch (Exception e) {
                        applyEmptyGoodsItems(GoodsTradeAct.this, null);
                    }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is shown as an empty result rather than keeping the previous
                // rows.
                applyEmptyGoodsItems(GoodsTradeAct.this, null);
            }
        });
    }
}

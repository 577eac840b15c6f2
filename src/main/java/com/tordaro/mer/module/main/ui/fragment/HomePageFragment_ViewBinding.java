/*
 * Binds the home page fragment to its layout. The constructor fills the fragment's view fields
 * (toolbar, list and refresh views, banners, function grid, marquee and recommendation texts) and
 * attaches debounced click listeners that forward to the fragment's click and ontv_1Clicked to
 * ontv_7Clicked handlers. A view that is both a field and a click source is looked up once and
 * cast; click-only rows are kept only in this class's fields. unbind reverses all of this once: it
 * nulls each fragment field, detaches and drops each stored listener view, then calls the base
 * unbind.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.hacknife.carouselbanner.CarouselBanner;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment_ViewBinding;
import com.tordaro.mer.module.main.others.VerticalBannerView;
import com.tordaro.mer.widget.AutoScrollListView;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// 首页
public class HomePageFragment_ViewBinding extends BaseListFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind, which relies on null to detect a second call.
     */
    public HomePageFragment target;
    /**
     * These eight fields keep each clicked view so unbind can remove its listener after the
     * fragment's own fields are nulled; five of them have no fragment field at all.
     */
    public View viewImgvRight;
    public View viewHomeChuanzha;
    public View viewHomeDianhua;
    public View viewAddress;
    public View viewWeight;
    public View viewDate;
    public View viewHomeOrderMore;
    public View viewHomeOrder;

    @UiThread
    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        // The base binding handles its part of the same source view before the lookups below.
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws when the id is missing or the view has another type; its
        // quoted text only names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", CarouselBanner.class);
        View view;
        // One lookup serves both the field and the click handler, and castView then checks the
        // type, so a mismatch fails with the field's name.
        view = Utils.findRequiredView(source, R.id.imgv_right, "field 'imgvRight' and method 'click'");
        // 与 target.imgvRight 对应的view
        target.imgvRight = Utils.castView(view, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        viewImgvRight = view;    // 这个view 字段在本地自己使用
        // The debouncing listener drops a repeat tap that arrives before the first is handled, so
        // a double tap calls click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.gvFunc = Utils.findRequiredViewAsType(source, R.id.gv_func, "field 'gvFunc'", GridView.class);
        target.banner01 = Utils.findRequiredViewAsType(source, R.id.banner_01, "field 'banner01'", VerticalBannerView.class);
        target.btnLookDetail = Utils.findRequiredViewAsType(source, R.id.btn_look_detail, "field 'btnLookDetail'", Button.class);
        // Same pattern as imgv_right: this row is both a fragment field and the source for
        // ontv_4Clicked.
        view = Utils.findRequiredView(source, R.id.ll_home_chuanzha, "field 'll_home_chuanzha' and method 'ontv_4Clicked'");
        target.ll_home_chuanzha = Utils.castView(view, R.id.ll_home_chuanzha, "field 'll_home_chuanzha'", LinearLayout.class);
        viewHomeChuanzha = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_4Clicked(p0);
            }
        });
        // The phone row follows the same pattern, feeding both ll_home_dianhua and ontv_5Clicked.
        view = Utils.findRequiredView(source, R.id.ll_home_dianhua, "field 'll_home_dianhua' and method 'ontv_5Clicked'");
        target.ll_home_dianhua = Utils.castView(view, R.id.ll_home_dianhua, "field 'll_home_dianhua'", LinearLayout.class);
        viewHomeDianhua = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_5Clicked(p0);
            }
        });
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", AutoScrollListView.class);
        target.mq_home_info = Utils.findRequiredViewAsType(source, R.id.mq_home_info, "field 'mq_home_info'", SimpleMarqueeView.class);
        target.tv_recommend_l = Utils.findRequiredViewAsType(source, R.id.tv_recommend_l, "field 'tv_recommend_l'", TextView.class);
        target.tv_recommend_r = Utils.findRequiredViewAsType(source, R.id.tv_recommend_r, "field 'tv_recommend_r'", TextView.class);
        // The address, weight and date rows are bound only for clicks, so each view is held only
        // in this class's field.
        view = Utils.findRequiredView(source, R.id.ll_address, "method 'ontv_1Clicked'");
        viewAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_1Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weight, "method 'ontv_2Clicked'");
        viewWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_2Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'ontv_3Clicked'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_3Clicked(p0);
            }
        });
        // The two order rows are also click-only, forwarding to ontv_6Clicked and ontv_7Clicked.
        view = Utils.findRequiredView(source, R.id.ll_home_order_more, "method 'ontv_6Clicked'");
        viewHomeOrderMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_6Clicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_order, "method 'ontv_7Clicked'");
        viewHomeOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontv_7Clicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind throws instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // After these assignments the fragment holds no reference to any view from this layout.
        target.toolbar = null;
        target.listView = null;
        target.refreshLayout = null;
        target.errorLayout = null;
        target.banner = null;
        target.imgvRight = null;
        target.gvFunc = null;
        target.banner01 = null;
        target.btnLookDetail = null;
        target.ll_home_chuanzha = null;
        target.ll_home_dianhua = null;
        target.list_view = null;
        target.mq_home_info = null;
        target.tv_recommend_l = null;
        target.tv_recommend_r = null;
        // Each listener is removed before its view field is dropped, because after that this class
        // has no handle left to the view; a later tap reaches no handler.
        viewImgvRight.setOnClickListener(null);
        viewImgvRight = null;
        viewHomeChuanzha.setOnClickListener(null);
        viewHomeChuanzha = null;
        viewHomeDianhua.setOnClickListener(null);
        viewHomeDianhua = null;
        viewAddress.setOnClickListener(null);
        viewAddress = null;
        viewWeight.setOnClickListener(null);
        viewWeight = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewHomeOrderMore.setOnClickListener(null);
        viewHomeOrderMore = null;
        viewHomeOrder.setOnClickListener(null);
        viewHomeOrder = null;
        // The base unbind comes last, mirroring the constructor, where the base binding ran first.
        super.unbind();
    }
}

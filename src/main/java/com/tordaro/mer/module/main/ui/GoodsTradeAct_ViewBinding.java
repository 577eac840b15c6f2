/*
 * Binds the trade screen's own views on top of those bound by BaseListActivity_ViewBinding. The
 * superclass constructor runs first, then this binds the banner and the search field and sends
 * search button clicks to onViewClicked. unbind clears this class's bindings before calling
 * super.unbind, the reverse of the order used when binding.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;
import com.youth.banner.Banner;

public class GoodsTradeAct_ViewBinding extends BaseListActivity_ViewBinding {
    public GoodsTradeAct target;

    public View searchView;

    @UiThread
    public GoodsTradeAct_ViewBinding(GoodsTradeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsTradeAct_ViewBinding(final GoodsTradeAct target, View source) {
        // The list views from the base binding are bound first, before the fields of this
        // subclass.
        super(target, source);

        this.target = target;

        target.banner_trade = Utils.findRequiredViewAsType(source, R.id.banner_trade, "field 'banner_trade'", Banner.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);

        View view = Utils.findRequiredView(source, R.id.btn_trade_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsTradeAct target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_trade = null;
        target.etSearch = null;

        searchView.setOnClickListener(null);
        searchView = null;

        // The base bindings are released last, after this subclass's own.
        super.unbind();
    }
}

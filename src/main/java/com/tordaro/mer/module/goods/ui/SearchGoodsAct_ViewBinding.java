/*
 * Binds the search screen's views into fields of a SearchGoodsAct and sends clicks on nine of them
 * to the activity's handler methods, then undoes all of it in unbind. The constructor looks up
 * each required view by id under a root view, casts it, and stores it in the target's field. For
 * each clickable view it also keeps the plain View in a field of this object, so unbind can later
 * remove the listener. Each listener is a ButterKnife DebouncingOnClickListener, which ignores
 * rapid repeated clicks before calling doClick. unbind may run only once; afterwards the target's
 * view fields are null.
 */
package com.tordaro.mer.module.goods.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class SearchGoodsAct_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind and is null afterwards, which is how unbind detects a second
     * call.
     */
    public SearchGoodsAct target;

    /**
     * Clickable views are kept here as well as in the target because unbind nulls the target's
     * fields before it clears the listeners, so it could not reach them through the target.
     */
    public View viewRlCarType;

    public View viewRlSourceType;

    public View viewTvLoadDateEnd;

    public View viewTvLoadDateStart;

    public View viewTvCreateTimeEnd;

    public View viewTvCreateTimeStart;

    public View viewRlLoadAddress;

    public View viewRlUnloadAddress;

    public View viewBtnNext;

    /**
     * Searches from the activity window's decor view, so every id must be inside the activity's
     * current hierarchy; constructing before the layout is set makes the required lookups throw.
     */
    @UiThread
    public SearchGoodsAct_ViewBinding(SearchGoodsAct target){
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so the ids only need to be inside source, not inside the
     * window.
     */
    @UiThread
    public SearchGoodsAct_ViewBinding(SearchGoodsAct target, View source){
        this.target = target;

        // Reused for each clickable lookup, so the object found by id is the one cast into the
        // field, given the listener and saved for unbind.
        View view ;
        // Each required lookup throws if the id is missing under source or the view has the wrong
        // type, and the quoted string names the field in that error.
        target.etCreateName = Utils.findRequiredViewAsType(source, R.id.et_create_name, "field 'etCreateName'", EditText.class);
        target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
        target.cbYjd = Utils.findRequiredViewAsType(source, R.id.cb_yjd, "field 'cbYjd'", CheckBox.class);
        target.cbJdz = Utils.findRequiredViewAsType(source, R.id.cb_jdz, "field 'cbJdz'", CheckBox.class);
        target.rlGoodsName = Utils.findRequiredViewAsType(source, R.id.rl_goods_name, "field 'rlGoodsName'", RelativeLayout.class);
        target.ivCarTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_car_type_arrow, "field 'ivCarTypeArrow'", ImageView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        // Fetched first as a plain View so the uncast reference can be saved and given a listener;
        // the description names both the field and the handler for error text.
        view = Utils.findRequiredView(source, R.id.rl_car_type, "field 'rlCarType' and method 'onrl_car_typeClicked'");
        target.rlCarType = Utils.castView(view, R.id.rl_car_type, "field 'rlCarType'", RelativeLayout.class);
        viewRlCarType = view;
        // The listener captures the target parameter, not this.target, so it still calls the
        // activity after unbind clears this.target, until unbind removes the listener from
        // viewRlCarType.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onrl_car_typeClicked(v);
            }
        });
        target.ivSourceTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_source_type_arrow, "field 'ivSourceTypeArrow'", ImageView.class);
        target.tvSourceType = Utils.findRequiredViewAsType(source, R.id.tv_source_type, "field 'tvSourceType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_source_type, "field 'rlSourceType' and method 'onrl_source_typeClicked'");
        target.rlSourceType = Utils.castView(view, R.id.rl_source_type, "field 'rlSourceType'", RelativeLayout.class);
        viewRlSourceType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onrl_source_typeClicked(v);
            }
        });
        // The load date end and start views each get their own handler; the flag text bound
        // between them gets no listener.
        view = Utils.findRequiredView(source, R.id.tv_load_date_end, "field 'tvLoadDateEnd' and method 'ontv_load_date_endClicked'");
        target.tvLoadDateEnd = Utils.castView(view, R.id.tv_load_date_end, "field 'tvLoadDateEnd'", TextView.class);
        viewTvLoadDateEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_load_date_endClicked(v);
            }
        });
        target.tvLoadDateFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_date_flag, "field 'tvLoadDateFlag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_load_date_start, "field 'tvLoadDateStart' and method 'ontv_load_date_startClicked'");
        target.tvLoadDateStart = Utils.castView(view, R.id.tv_load_date_start, "field 'tvLoadDateStart'", TextView.class);
        viewTvLoadDateStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_load_date_startClicked(v);
            }
        });
        // rlTime is bound without a listener, so only the two creation time views inside the time
        // section react to clicks.
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_create_time_end, "field 'tvCreateTimeEnd' and method 'ontv_create_time_endClicked'");
        target.tvCreateTimeEnd = Utils.castView(view, R.id.tv_create_time_end, "field 'tvCreateTimeEnd'", TextView.class);
        viewTvCreateTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_create_time_endClicked(v);
            }
        });
        target.tvCreateTimeFlag = Utils.findRequiredViewAsType(source, R.id.tv_create_time_flag, "field 'tvCreateTimeFlag'", TextView.class);
        // Creation time start follows the same pattern as load date start, with a separate handler
        // so the activity can tell the two ends of each range apart.
        view = Utils.findRequiredView(source, R.id.tv_create_time_start, "field 'tvCreateTimeStart' and method 'ontv_create_time_startClicked'");
        target.tvCreateTimeStart = Utils.castView(view, R.id.tv_create_time_start, "field 'tvCreateTimeStart'", TextView.class);
        viewTvCreateTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ontv_create_time_startClicked(v);
            }
        });
        target.rlPublishtime = Utils.findRequiredViewAsType(source, R.id.rl_publishtime, "field 'rlPublishtime'", RelativeLayout.class);
        target.tvLoadFlag = Utils.findRequiredViewAsType(source, R.id.tv_load_flag, "field 'tvLoadFlag'", TextView.class);
        target.ivAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_address_arrow, "field 'ivAddressArrow'", ImageView.class);
        target.tvLoadAddress = Utils.findRequiredViewAsType(source, R.id.tv_load_address, "field 'tvLoadAddress'", TextView.class);
        // The load and unload address rows are clickable as whole rows; their arrow and text views
        // are bound only for display.
        view = Utils.findRequiredView(source, R.id.rl_load_address, "field 'rlLoadAddress' and method 'onrl_load_addressClicked'");
        target.rlLoadAddress = Utils.castView(view, R.id.rl_load_address, "field 'rlLoadAddress'", RelativeLayout.class);
        viewRlLoadAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onrl_load_addressClicked(v);
            }
        });
        target.tvUnloadFlag = Utils.findRequiredViewAsType(source, R.id.tv_unload_flag, "field 'tvUnloadFlag'", TextView.class);
        target.ivUnloadAddressArrow = Utils.findRequiredViewAsType(source, R.id.iv_unload_address_arrow, "field 'ivUnloadAddressArrow'", ImageView.class);
        target.tvUnloadAddress = Utils.findRequiredViewAsType(source, R.id.tv_unload_address, "field 'tvUnloadAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_unload_address, "field 'rlUnloadAddress' and method 'onrl_unload_addressClicked'");
        target.rlUnloadAddress = Utils.castView(view, R.id.rl_unload_address, "field 'rlUnloadAddress'", RelativeLayout.class);
        viewRlUnloadAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onrl_unload_addressClicked(v);
            }
        });
        // The next button is bound last; its handler receives the Button itself as v.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onbtn_nextClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onbtn_nextClicked(v);
            }
        });
    }

    /**
     * Takes and clears target before any other work, so a repeat call throws IllegalStateException
     * instead of touching views that were already released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every target field the constructor set, so the activity stops referring to these
        // views after unbinding.
        target.etCreateName = null;
        target.rlName = null;
        target.cbYjd = null;
        target.cbJdz = null;
        target.rlGoodsName = null;
        target.ivCarTypeArrow = null;
        target.tvCarType = null;
        target.rlCarType = null;
        target.ivSourceTypeArrow = null;
        target.tvSourceType = null;
        target.rlSourceType = null;
        target.tvLoadDateEnd = null;
        target.tvLoadDateFlag = null;
        target.tvLoadDateStart = null;
        target.rlTime = null;
        target.tvCreateTimeEnd = null;
        target.tvCreateTimeFlag = null;
        target.tvCreateTimeStart = null;
        target.rlPublishtime = null;
        target.tvLoadFlag = null;
        target.ivAddressArrow = null;
        target.tvLoadAddress = null;
        target.rlLoadAddress = null;
        target.tvUnloadFlag = null;
        target.ivUnloadAddressArrow = null;
        target.tvUnloadAddress = null;
        target.rlUnloadAddress = null;
        target.btnNext = null;

        // Listeners are removed from the saved views because each anonymous listener refers to the
        // activity; without this, a click on a view that outlives the binding would still call the
        // activity's handler.
        viewRlCarType.setOnClickListener(null);
        viewRlCarType = null;
        viewRlSourceType.setOnClickListener(null);
        viewRlSourceType = null;
        viewTvLoadDateEnd.setOnClickListener(null);
        viewTvLoadDateEnd = null;
        viewTvLoadDateStart.setOnClickListener(null);
        viewTvLoadDateStart = null;
        viewTvCreateTimeEnd.setOnClickListener(null);
        viewTvCreateTimeEnd = null;
        viewTvCreateTimeStart.setOnClickListener(null);
        viewTvCreateTimeStart = null;
        viewRlLoadAddress.setOnClickListener(null);
        viewRlLoadAddress = null;
        viewRlUnloadAddress.setOnClickListener(null);
        viewRlUnloadAddress = null;
        // The next button is the last saved view; once it is cleared, no field of this object
        // refers to a view or to the activity.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}

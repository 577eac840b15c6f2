/*
 * Connects an AddAddressMapAct screen's views to that activity's fields and click handlers, and
 * releases them on unbind. The constructor looks up each view by id under a root view, casts it,
 * and stores it on the target. The sure button and the current-city label also get debounced click
 * listeners that call the activity's clickSure and showAdressDialog. unbind nulls every field the
 * constructor set and detaches both listeners, and it works only once per binding.
 */
package com.tordaro.mer.module.address.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tordaro.mer.R;

public class AddAddressMapAct_ViewBinding implements Unbinder {
    /**
     * Keeps a reference to the activity so unbind can reach it; it becomes null after unbind,
     * which marks the binding as cleared.
     */
    public AddAddressMapAct target;
    /**
     * The clickable views are kept so that unbind can remove their listeners later.
     */
    public View viewBtnSure;
    public View viewCurrentCity;

    @UiThread
    public AddAddressMapAct_ViewBinding(AddAddressMapAct target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressMapAct_ViewBinding(final AddAddressMapAct target, View source) {
        this.target = target;
        target.etSearch = (EditText) Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.mapView = (MapView) Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.et_site = (TextView) Utils.findRequiredViewAsType(source, R.id.et_site, "field 'et_site'", TextView.class);
        // The description string names the field and the method, and it is used in the error
        // raised when no view with this id exists under the root.
        View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'clickSure'");
        target.btn_sure = (Button) Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
        this.viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSure();
            }
        });
        target.listView = (ListView) Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity' and method 'showAdressDialog'");
        target.tvCurrentCity = (TextView) Utils.castView(view2, R.id.tv_current_city, "field 'tvCurrentCity'", TextView.class);
        this.viewCurrentCity = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAdressDialog(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressMapAct target = this.target;
        // A second call finds target null and throws, so unbind must run exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.etSearch = null;
        target.mapView = null;
        target.et_site = null;
        target.btn_sure = null;
        target.listView = null;
        target.tvCurrentCity = null;
        this.viewBtnSure.setOnClickListener(null);
        this.viewBtnSure = null;
        this.viewCurrentCity.setOnClickListener(null);
        this.viewCurrentCity = null;
    }
}

/*
 * Binding for AccountManagementActivity that extends the base list activity's binding. The parent
 * constructor binds its own views first, and then nine more fields are set here, covering the
 * toolbar, the swipe list, the error and refresh layouts and the add button. Each lookup uses
 * findRequiredViewAsType and throws if the id is missing or has another type. unbind clears these
 * fields and then calls the parent's unbind.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseListActivity_ViewBinding;
import com.tordaro.mer.module.main.others.SwipeListView;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountManagementActivity_ViewBinding extends BaseListActivity_ViewBinding {
    public AccountManagementActivity target;

    @UiThread
    public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagementActivity_ViewBinding(AccountManagementActivity target, View source) {
        // The parent binding runs before this class stores its own target or looks up any view.
        super(target, source);

        this.target = target;

        target.imgvRight = Utils.findRequiredViewAsType(source, R.id.imgv_right, "field 'imgvRight'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SwipeListView.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", EmptyLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mButAdd = Utils.findRequiredViewAsType(source, R.id.but_add_s, "field 'mButAdd'", Button.class);
    }

    @Override
    public void unbind() {
        AccountManagementActivity target = this.target;
        // A repeated unbind throws here before super.unbind runs, so the parent is not cleared
        // twice through this path.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgvRight = null;
        target.listView = null;
        target.errorLayout = null;
        target.refreshLayout = null;
        target.tvRight = null;
        target.tvLeft = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.mButAdd = null;

        // Runs last, after this class's fields are null, so the parent releases its own bindings
        // afterwards.
        super.unbind();
    }
}

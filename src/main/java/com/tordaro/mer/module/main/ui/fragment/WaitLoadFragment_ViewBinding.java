/*
 * Binds the five annotated views of WaitLoadFragment after the base list binding has set its own.
 * unbind clears them again and then calls the base unbind.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment_ViewBinding;

public class WaitLoadFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public WaitLoadFragment target;

    @UiThread
    public WaitLoadFragment_ViewBinding(WaitLoadFragment target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view is of another type.
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", RelativeLayout.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'mEtSeek'", EditText.class);
        target.mButSeek = Utils.findRequiredViewAsType(source, R.id.but_seek, "field 'mButSeek'", Button.class);
    }

    @Override
    public void unbind() {
        WaitLoadFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTip = null;
        target.tvAuth = null;
        target.tvTip = null;
        target.mEtSeek = null;
        target.mButSeek = null;

        super.unbind();
    }
}

/*
 * Butter Knife view binding for SignItFragment. After the base list bindings are set up, the
 * constructor finds the search field, search button and search bar in the inflated view and
 * assigns them to the fragment's fields. unbind clears those fields before it clears the base
 * bindings, and it throws if it is called a second time.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.UiThread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.fragment.BaseListFragment_ViewBinding;

public class SignItFragment_ViewBinding extends BaseListFragment_ViewBinding {
    public SignItFragment target;

    @UiThread
    public SignItFragment_ViewBinding(SignItFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails at once if a view id is missing from the layout or has an
        // unexpected type, instead of leaving the field null.
        target.mEtSeek = Utils.findRequiredViewAsType(source, R.id.et_seek, "field 'mEtSeek'", EditText.class);
        target.mButSeek = Utils.findRequiredViewAsType(source, R.id.but_seek, "field 'mButSeek'", Button.class);
        target.mRlSeek = Utils.findRequiredViewAsType(source, R.id.Rl_seek, "field 'mRlSeek'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SignItFragment target = this.target;
        // A second unbind throws because target was already nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSeek = null;
        target.mButSeek = null;
        target.mRlSeek = null;

        // The base class's bindings are cleared only after this class's own fields have been
        // nulled.
        super.unbind();
    }
}

/*
 * Looks up QrcodeActivity's image, name and card views by id, routes taps on the download view to
 * click(), and undoes both in unbind. Each required lookup throws if its id is missing from the
 * layout, naming the quoted field or method in the message.
 */
package com.tordaro.mer.module.my.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;

public class QrcodeActivity_ViewBinding implements Unbinder {
  public QrcodeActivity target;

  public View tvDownloadView;

  @UiThread
  public QrcodeActivity_ViewBinding(QrcodeActivity target) {
    // Searches for the ids from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
    this.target = target;

    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv1, "field 'cardView'", CardView.class);
    View view;
    // tv_download has no field in the activity, so the view is held here only so its listener can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'click'");
    tvDownloadView = view;
    // The debouncing listener filters rapid repeated taps before calling click().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QrcodeActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qrcode = null;
    target.tvName = null;
    target.cardView = null;

    // Clearing the listener drops the inner class's reference to the activity.
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}

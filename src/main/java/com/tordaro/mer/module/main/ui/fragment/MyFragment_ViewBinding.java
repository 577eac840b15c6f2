/*
 * Connects MyFragment to its inflated layout. The constructor looks up each view by resource id
 * inside the given root and stores it on the fragment's fields. Clickable views also get a
 * debounced listener that forwards to the matching ontv_NClicked handler. Views that carry a
 * listener are kept in this object's own fields as well, because unbind needs them to detach the
 * listeners later. Construction must happen once the layout exists, and unbind may run only once
 * per binding; after it, the fragment's view fields and this object's references are all null.
 */
package com.tordaro.mer.module.main.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordaro.mer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

// 给 MyFragment 做的 ButterKnife 绑定代码，用来把布局里的视图和点击事件帮你自动找出来。
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and uses that null to detect a second unbind call.
   */
  public MyFragment target;

  /**
   * Each view field holds a view that received a click listener and is kept only so unbind can
   * remove that listener; there are thirteen, one per listener set in the constructor.
   */
  public View viewTvTag;

  public View viewRlHelp;

  public View viewRlSetting;

  public View viewRlAuthInfo;

  public View viewRlWallet;

  public View viewRlDataManager;

  public View viewRlMessage;

  public View viewRlIntegral;

  public View viewRlDriver;

  public View viewRlTrade;

  /**
   * This and the next two fields hold views that have a click handler but no matching fragment
   * field, so these fields are the only way unbind can reach them.
   */
  public View viewIvQrcode;

  public View viewLlQrcode;

  public View viewRlShre;

  /**
   * Annotated for the UI thread because it reads and changes views. source must contain every id
   * used below. A missing view, or one of the wrong class, makes the ButterKnife lookup throw, and
   * the description string passed with each lookup names the field or handler in that error, so
   * binding fails at once instead of leaving a null field.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // 按资源 ID 查找布局里的控件并绑到字段上，需要响应点击的控件同时挂上监听。
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast, so the same instance is stored on the fragment and receives the listener.
    viewTvTag = Utils.findRequiredView(source, R.id.tv_tag, "field 'tv_tag' and method 'ontv_3Clicked'");
    target.tv_tag = Utils.castView(viewTvTag, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls the handler
    // once rather than twice.
    viewTvTag.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_3Clicked(v);
      }
    });
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rlUserCenter = Utils.findRequiredViewAsType(source, R.id.rl_user_center, "field 'rlUserCenter'", RelativeLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewRlHelp = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'ontv_6Clicked'");
    target.rlHelp = Utils.castView(viewRlHelp, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    viewRlHelp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_6Clicked(v);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'rlLink'", RelativeLayout.class);
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewRlSetting = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'ontv_8Clicked'");
    target.rlSetting = Utils.castView(viewRlSetting, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    viewRlSetting.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_8Clicked(v);
      }
    });
    viewRlAuthInfo = Utils.findRequiredView(source, R.id.rl_auth_info, "field 'rlAuthInfo' and method 'ontv_9Clicked'");
    target.rlAuthInfo = Utils.castView(viewRlAuthInfo, R.id.rl_auth_info, "field 'rlAuthInfo'", RelativeLayout.class);
    viewRlAuthInfo.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_9Clicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    viewRlWallet = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'ontv_4Clicked'");
    target.rlWallet = Utils.castView(viewRlWallet, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    viewRlWallet.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_4Clicked(v);
      }
    });
    viewRlDataManager = Utils.findRequiredView(source, R.id.rl_data_manager, "field 'rlDataManager' and method 'ontv_5Clicked'");
    target.rlDataManager = Utils.castView(viewRlDataManager, R.id.rl_data_manager, "field 'rlDataManager'", RelativeLayout.class);
    viewRlDataManager.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_5Clicked(v);
      }
    });
    viewRlMessage = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'ontv_10Clicked'");
    target.rlMessage = Utils.castView(viewRlMessage, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    viewRlMessage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_10Clicked(v);
      }
    });
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    viewRlIntegral = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'ontv_11Clicked'");
    target.rlIntegral = Utils.castView(viewRlIntegral, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    viewRlIntegral.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_11Clicked(v);
      }
    });
    viewRlDriver = Utils.findRequiredView(source, R.id.rl_driver, "field 'rlDriver' and method 'ontv_12Clicked'");
    target.rlDriver = Utils.castView(viewRlDriver, R.id.rl_driver, "field 'rlDriver'", RelativeLayout.class);
    viewRlDriver.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_12Clicked(v);
      }
    });
    viewRlTrade = Utils.findRequiredView(source, R.id.rl_trade, "field 'rl_trade' and method 'ontv_13Clicked'");
    target.rl_trade = Utils.castView(viewRlTrade, R.id.rl_trade, "field 'rl_trade'", RelativeLayout.class);
    viewRlTrade.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_13Clicked(v);
      }
    });
    target.mTvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'mTvWallet'", TextView.class);
    // Handler-only binding: the description names just the method, and the lookup result is never
    // cast or assigned to a fragment field.
    viewIvQrcode = Utils.findRequiredView(source, R.id.iv_qrcode, "method 'ontv_1Clicked'");
    viewIvQrcode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_1Clicked(v);
      }
    });
    viewLlQrcode = Utils.findRequiredView(source, R.id.ll_qrcode, "method 'ontv_2Clicked'");
    viewLlQrcode.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_2Clicked(v);
      }
    });
    viewRlShre = Utils.findRequiredView(source, R.id.rl_shre, "method 'ontv_7Clicked'");
    viewRlShre.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontv_7Clicked(v);
      }
    });
  }

  /**
   * Marked CallSuper so that a subclass overriding unbind must still run this cleanup. The target
   * is copied to a local and the field cleared before anything else, so a second call finds null
   * and throws IllegalStateException instead of touching views already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same set of fragment fields the constructor filled, so the fragment keeps no
    // references into this layout; a field added to the constructor must be cleared here too.
    target.ivPhoto = null;
    target.tvName = null;
    target.tv_tag = null;
    target.tvCompany = null;
    target.tvMoney = null;
    target.rlUserCenter = null;
    target.tvHelp = null;
    target.rlHelp = null;
    target.tvShare = null;
    target.rlLink = null;
    target.tvSetting = null;
    target.rlSetting = null;
    target.rlAuthInfo = null;
    target.refreshLayout = null;
    target.rlWallet = null;
    target.rlDataManager = null;
    target.rlMessage = null;
    target.tvRed = null;
    target.tvIntegral = null;
    target.rlIntegral = null;
    target.rlDriver = null;
    target.rl_trade = null;
    target.mTvWallet = null;

    // 解绑时清掉点击监听并释放对控件的引用。
    viewTvTag.setOnClickListener(null);
    viewTvTag = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlSetting.setOnClickListener(null);
    viewRlSetting = null;
    viewRlAuthInfo.setOnClickListener(null);
    viewRlAuthInfo = null;
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlDataManager.setOnClickListener(null);
    viewRlDataManager = null;
    viewRlMessage.setOnClickListener(null);
    viewRlMessage = null;
    viewRlIntegral.setOnClickListener(null);
    viewRlIntegral = null;
    viewRlDriver.setOnClickListener(null);
    viewRlDriver = null;
    viewRlTrade.setOnClickListener(null);
    viewRlTrade = null;
    // The handler-only views are detached the same way; otherwise their listeners, which capture
    // the fragment, would stay attached to the views.
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewLlQrcode.setOnClickListener(null);
    viewLlQrcode = null;
    viewRlShre.setOnClickListener(null);
    viewRlShre = null;
  }
}

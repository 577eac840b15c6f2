/*
 * Shows the qualifications and rules page in a WebView with JavaScript turned on, under a toolbar
 * titled 资质与规则. ButterKnife binds the toolbar views and the web view in onCreate, right after the
 * base class's onCreate has run.
 */
package com.tordaro.mer.module.main.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;

public class RuleActivity extends BaseActivity {

  @BindView(R.id.tv_left) TextView tvLeft;
  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.imgv_right) ImageView imgvRight;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.wv) WebView webView;

  @Override
  public int getLayoutId() {
    return R.layout.activity_rule;
  }

  @Override
  public CharSequence getPageTitle() {
    return "资质与规则";
  }

  @Override
  public void initToolbarViews() {
    super.initToolbarViews();

    webView.getSettings().setJavaScriptEnabled(true);
    // The page address is fixed, and the web view loads it each time the toolbar views are
    // initialised.
    webView.loadUrl("https://rules.example/index.html#/qualificationAndRule/6");
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}

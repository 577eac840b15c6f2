package com.tordaro.mer.widget.bottombar;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.mmkv.MMKV;
import com.tordaro.mer.R;

/**
 * 底部导航栏的一个tab：图标 + 标题 + 未读角标（MMKV中的"infoCount"）
 */
public class BottomBarTab extends FrameLayout {
    public static BottomBarTab selectedTab;

    public ImageView iconView;
    public TextView titleView;
    public TextView badgeView;
    public TabEntity tabEntity;
    public int tabPosition = -1;

    public BottomBarTab(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int iconSize = dp(24);
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTextColor(ContextCompat.getColor(context, R.color.white));
        badgeView.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setPadding(dp(4), 0, dp(4), 0);
        badgeView.setVisibility(View.GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeParams.leftMargin = dp(16);
        badgeParams.topMargin = dp(2);
        addView(badgeView, badgeParams);
    }

    public int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTabEntity(TabEntity entity) {
        this.tabEntity = entity;
        titleView.setText(entity.getTabTitle());
        updateState();
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * 第一个tab初始为选中
     */
    public void setTabPosition(int position) {
        this.tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selected) {
            selectedTab = this;
        } else if (selectedTab == this) {
            selectedTab = null;
        }
        updateState();
    }

    public void updateState() {
        if (tabEntity == null) return;
        iconView.setImageResource(isSelected() ? tabEntity.getTabSelectedIcon() : tabEntity.getTabUnselectedIcon());
        titleView.setTextColor(ContextCompat.getColor(getContext(), isSelected() ? R.color.bottom_light : R.color.bottom_unlight));
    }

    /**
     * 按MMKV中的未读数刷新角标
     */
    public void refreshBadge() {
        if (tabEntity == null || !tabEntity.isShowBadge()) return;
        String count = MMKV.defaultMMKV().decodeString("infoCount");
        boolean show = !TextUtils.isEmpty(count) && !"0".equals(count);
        badgeView.setText(show ? count : "");
        badgeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 清除当前选中的tab
     */
    public static void resetState() {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
    }
}

/*
 * Hosts the main screen: a bottom bar whose three tabs switch between IndexFragment,
 * TransportManagerFragment and MyFragment, all kept in the shared fragments array. Setup happens
 * in initToolbarViews. It builds the fragments and tab entries, ties each tab selection to a
 * fragment swap plus a TabSelectedEvent broadcast, and, for a logged-in user, starts three network
 * loads. Each load writes its result into AppPreferences or MMKV rather than into views. EventBus
 * subscribers rerun loads after login and bind the push account on request, and the back key is
 * routed to an exit confirmation dialog.
 */
package com.tordaro.mer.module.main.ui;

import androidx.annotation.Nullable;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import api.ApiUrls;
import app.network.JsonCallback;
import app.prefs.AppPreferences;
import core.app.AppContext;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.Back2AppEvent;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.entity.BaseEvent;
import com.tordaro.mer.common.entity.BindPushAccountEvent;
import com.tordaro.mer.common.entity.EventType;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.AppVersionUtil;
import com.tordaro.mer.module.goods.ui.RequestCallBuilder;
import com.tordaro.mer.module.main.entity.DispathData;
import com.tordaro.mer.module.main.entity.Update;
import com.tordaro.mer.module.main.ui.fragment.IndexFragment;
import com.tordaro.mer.module.main.ui.fragment.MyFragment;
import com.tordaro.mer.module.main.ui.fragment.TransportManagerFragment;
import com.tordaro.mer.module.my.entity.Info;
import com.tordaro.mer.module.my.entity.UpdateInfoEvent;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.widget.bottombar.BottomBar;
import com.tordaro.mer.widget.bottombar.BottomTabEntity;
import com.tordaro.mer.widget.bottombar.TabEntity;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.net.okhttp.builder.PostFormBuilder;
import com.mirovio.library.widget.CustomDialog;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fragment.ParentFragment;

public class MainActivity extends BaseActivity {
    public static final int TAB_SOURCE = 0;
    public static final int TAB_ORDER = 1;

    public static final int TAB_MINE = 2;
    public static final int TAB_COUNT = 3;

    public final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.entrance_bar)
    BottomBar mBottomBar;

    @BindView(R.id.main_container)
    FrameLayout mFrameLayout;

    public boolean tabsInitialized = false;

    public Update appUpdate = null;
    /**
     * Four slots, but only indexes 1 to 3 are filled in initToolbarViews and slot 0 stays null.
     * Tab position p always maps to fragments[p + 1], so tab 2 maps to MyFragment at index 3.
     */
    public ParentFragment[] fragments = new ParentFragment[4];

    /**
     * Tab titles come from R.array.main_sections, and each index i also picks selectedIcons[i] and
     * unselectedIcons[i]. The string array may therefore hold at most three entries, or the icon
     * lookups throw ArrayIndexOutOfBoundsException.
     */
    public String[] sections;

    public ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();

    public int[] selectedIcons = new int[]{R.mipmap.home_bottom_source_light, R.mipmap.home_bottom_order_light,
            R.mipmap.home_bottom_mine_light};
    public int[] unselectedIcons = new int[]{R.mipmap.home_bottom_source_unlight,
            R.mipmap.home_bottom_order_unlight, R.mipmap.home_bottom_mine_unlight};

    public String label;

    @Override
    public int getLayoutId() {
        // 键盘底部对齐
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_main;
    }

    @Override
    public CharSequence getPageTitle() {
        return "";
    }

    @Override
    public void initAll() {
        super.initAll();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // Preferences are set up first, because the login check at the end of this method and
        // every load callback read from the same AppPreferences instance.
        AppPreferences.getInstance(this).init();

        fragments[TAB_ORDER] = new IndexFragment();
        fragments[2] = new TransportManagerFragment(0);
        fragments[3] = new MyFragment();

        // The three fragments go to loadMultiFragments with the main container id before any tab
        // can be selected. The listener below therefore always swaps between fragments loaded
        // here.
        loadMultiFragments(R.id.main_container, 0, fragments[TAB_ORDER],
                fragments[2], fragments[3]);

        sections = getResources().getStringArray(R.array.main_sections);
        for (int i = 0; i < sections.length; i++) {
            // Only the last section passes true as the fourth BottomTabEntity argument; the first
            // and middle sections are built the same way with false. With three sections, i = 2
            // gets true and i = 0 and 1 get false.
            if (i == sections.length - 1) {
                tabEntities.add(new BottomTabEntity(sections[i], selectedIcons[i], unselectedIcons[i],
                        true));
            } else if (i == 0) {
                tabEntities.add(new BottomTabEntity(sections[i], selectedIcons[i], unselectedIcons[i],
                        false));
            } else {
                tabEntities.add(new BottomTabEntity(sections[i], selectedIcons[i], unselectedIcons[i],
                        false));
            }
        }

        mBottomBar.setTabEntities(tabEntities);

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int position, int prePosition) {

                // Tab positions are shifted by one into the fragments array. Moving from tab 0 to
                // tab 1 calls replaceFragmentWith(fragments[2], fragments[1]), which shows
                // TransportManagerFragment in place of IndexFragment.
                replaceFragmentWith(fragments[position + 1], fragments[prePosition + 1]);
                TabSelectedEvent eve = new TabSelectedEvent(position);
                EventBus.getDefault().post(eve);
            }

            @Override
            public void onTabReselected(int position) {
            }

            @Override
            public void onTabUnselected(int position) {
            }
        });

        if (!tabsInitialized) {
            tabsInitialized = true;
        }

        // For a logged-out user, setup stops here with no network requests. After a later login,
        // onLoginEvent runs the dispatch and identity loads, but the unread count is loaded only
        // on this path.
        if (!AppPreferences.getInstance(context).isLoginStatus()) {
            return;
        }
        loadDispatchInfo();
        loadIdentityInfo();
        loadInfoCount();
    }

    /**
     * 推送，设置别名
     */
    public void bindPushAccount(String account) {
        // The map holds the account and app id pairs, and gets venderid added
        // before it is posted.
        HashMap params = new HashMap();
        params.put("account", account);
        params.put("appid", "your-app-id");
        params.put("venderid", "3010");
        OkHttpUtils.post().url(ApiUrls.PUSH_BIND_ACCOUNT).params(params).build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        // The reply is acted on only when isSecretOk() returns false. The stored
                        // push account is set to the current user name only when the returned
                        // state is "1", and a null data body is tolerated.
                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            if (commonbase != null) {
                                if ("1".equals(commonbase.getState())) {
                                    // 推送绑定别名成功
                                    AppPreferences.getInstance(MainActivity.this.context)
                                            .setPushAccount(AppPreferences.getInstance(MainActivity.this.context).getUserName());
                                }
                            }

                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPushAccountEvent(BindPushAccountEvent event) {
        String account = event.getAccount();
        bindPushAccount(account);
    }

    // EventBus接收消息 接受状态变化的event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack2AppEvent(Back2AppEvent event) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown: it opens the exit confirmation dialog and
        // returns false, so pressing back only ever leads to that dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        loadDispatchInfo();
        loadIdentityInfo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume broadcasts a CLOSE event tagged with this activity's local class name and
        // an UpdateInfoEvent. It then refetches identity info, and unlike the loads in
        // initToolbarViews, this runs even when nobody is logged in.
        EventBus.getDefault().post(new BaseEvent(EventType.CLOSE, 1, getLocalClassName()));
        EventBus.getDefault().post(new UpdateInfoEvent());
        loadIdentityInfo();
    }

    /**
     * 加载派车单状态
     */
    public void loadDispatchInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The app's version code is the only parameter, and the same map is passed as both the
        // first and the third argument of RequestCallBuilder.buildPostCall.
        params.put("version", String.valueOf(AppVersionUtil.getVersionCode(context)));

        RequestCallBuilder.buildPostCall(params,
                OkHttpUtils.post().url(ApiUrls.MERCHANT_DISPATCH), params)
                .execute(new JsonCallback<CommonResponse<DispathData>>(this, context) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommonResponse<DispathData> response, int id) {
                // Only a reply with isSecretOk() false and state "1" stores dispatch status, info
                // money and server money in AppPreferences. Any other state leaves the stored
                // values as they were.
                if (!response.isSecretOk()) {
                    DispathData data = response.getData();
                    if (data != null && "1".equals(data.getState())) {
                        AppPreferences.getInstance(MainActivity.this.context).setDispatch(data.getDispath());
                        AppPreferences.getInstance(MainActivity.this.context).setInfoMoney(data.getInfoMoney());
                        AppPreferences.getInstance(MainActivity.this.context)
                                .setServerMoney(data.getServerMoney());
                    }
                }
            }
        });
    }

    /**
     * 加载认证信息接口
     */
    public void loadIdentityInfo() {

        OkHttpUtils.post().url(ApiUrls.USER_IDENTITY_INFO)
                .build().execute(new JsonCallback<CommonResponse<IdentityInfo>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommonResponse<IdentityInfo> response, int id) {
                // Auth state and the full identity info are written only when data is present. A
                // null body or an error leaves the previously stored values in place.
                if (!response.isSecretOk()) {
                    IdentityInfo info = response.getData();
                    if (info != null) {
                        AppPreferences.getInstance(MainActivity.this.context).setAuthState(info.getAuthState());
                        AppPreferences.getInstance(MainActivity.this.context).saveIdentityInfo(info);
                        AppPreferences.getInstance(MainActivity.this.context).setAuthState(info.getAuthState());
                    }
                }
            }
        });
    }

    public void loadInfoCount() {

        // The unread-count request carries no parameters of its own, but the empty map still goes
        // through RequestCallBuilder.buildPostCall like the dispatch request.
        HashMap<String, String> params = new HashMap<String, String>();

        PostFormBuilder builder = OkHttpUtils.post().url(ApiUrls.INFO_UNREAD_COUNT);
        RequestCallBuilder.buildPostCall(params, builder, params)
                .execute(new JsonCallback<CommonResponse<Info>>(this) {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(CommonResponse<Info> response, int id) {
                if (!response.isSecretOk()) {
                    Info info = response.getData();
                    if (info != null && "1".equals(info.getState())) {

                        // The count is handed to MMKV under the key "infoCount" rather than to the
                        // bar directly, and the bar is then told to refresh its badge.
                        MMKV.defaultMMKV().encode("infoCount", info.getCount());

                        // The reply can arrive after MainActivity_ViewBinding.unbind has set
                        // mBottomBar to null, in which case the badge refresh is skipped.
                        if (mBottomBar != null) {
                            mBottomBar.refreshBadge();
                        }
                    }
                }
            }
        });
    }

    public final void confirmExit() {
        // Builds a two-button dialog. Cancel only dismisses it; confirm dismisses it, finishes
        // this activity and then calls ActivityStack.finishAll.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("温馨提示\n是否确定退出？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
                AppContext.INSTANCE.finishAll();
            }
        });
        builder.create().show();
    }

}

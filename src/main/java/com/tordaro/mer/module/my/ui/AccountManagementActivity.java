/*
 * Lists the accounts saved in the local UserInfo table and lets the user switch to one, add one or
 * delete one. onResume calls requestData, which reads every row into accounts and hands them to
 * showData; the adapter marks the row whose userName matches the stored preference user name.
 * Tapping another row calls switchAccount, which RSA-encrypts the credentials with a random nonce
 * and posts them to the login endpoint. It then decrypts the reply with the same nonce, writes the
 * session into AppPreferences and opens the main screen for the user's role. Deleting goes through
 * a confirmation dialog, and removing the current account sends the user to login.
 */
package com.tordaro.mer.module.my.ui;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api.ApiUrls;

import butterknife.BindView;

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tordaro.mer.R;
import com.tordaro.mer.app.MvpApp;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.LoginEvent;
import com.tordaro.mer.common.encrypt.RSAManager;
import com.tordaro.mer.common.ui.BaseListActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.module.main.others.SwipeListView;
import com.tordaro.mer.module.main.ui.MainActivity;
import com.tordaro.mer.module.receivingorder.ui.ReceiveMainActivity;
import com.tordaro.mer.module.user.entity.LoginBean;
import com.tordaro.mer.module.user.entity.User;
import com.tordaro.mer.module.user.ui.LoginActivity;
import com.tordaro.mer.widget.empty.EmptyLayout;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import crypto.CryptoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import app.prefs.AppPreferences;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

public class AccountManagementActivity extends BaseListActivity<LoginBean> {

    @BindView(R.id.imgv_right)
    ImageView imgvRight;
    @BindView(R.id.list_view)
    SwipeListView listView;
    @BindView(R.id.error_layout)
    EmptyLayout errorLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.but_add_s)
    Button mButAdd;
    /**
     * Static, so it outlives this activity instance; it is set to true after a successful switch
     * and never reset in this class.
     */
    public static boolean loginSucceeded = false;
    /**
     * Opened when the activity object is constructed, so MvpApp.dbHelper must already be
     * initialised by then; the same handle is used for reading and deleting rows.
     */
    public SQLiteDatabase database = MvpApp.dbHelper.getWritableDatabase();
    /**
     * Reused across loads: requestData clears it before refilling, so rows are not duplicated on
     * each resume.
     */
    public List<LoginBean> accounts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_management;
    }

    @Override
    public CharSequence getPageTitle() {
        return "轻触列表以切换账号";
    }

    @Override
    public void initData() {

    }

    public final void onDataEmpty() {

    }

    @Override
    public void initAll() {
        super.initAll();
        // Rows come from one local query that returns the whole table, so there is never a further
        // page to load.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        mButAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    Intent i = new Intent();

                    i.setClass(AccountManagementActivity.this, LoginActivity.class);
                    // Opens LoginActivity with the extras type="1" and relogin=true; the delete
                    // path below passes only type.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("type", "1");
                    i.putExtra("relogin", true);


                    AccountManagementActivity.this.startActivity(i);
            }
        });
    }

    @Override
    public BaseRecyclerAdapter<LoginBean> createAdapter() {
        return new BaseRecyclerAdapter<LoginBean>(R.layout.item_login_manage) {
            @Override
            public void convert(ItemViewHolder h, final LoginBean entity, final int position) {
                // The display name goes to the name view, and the login user name, which is the
                // key of the UserInfo row, goes to the phone view.
                h.setText(R.id.tv_user_name, entity.getName());
                h.setText(R.id.tv_phone, entity.getUserName());
                CircleImageView circleImageView = h.getView(R.id.iv_photo);
                // The default avatar is shown while the image loads and also when loading fails.
                RequestOptions options = RequestOptions.placeholderOf(R.mipmap.my_photo)
                        .error(R.mipmap.my_photo);
                Glide.with(AccountManagementActivity.this)
                        .load(entity.getHeadUrl())
                        .apply(options)
                        .into(circleImageView);
                TextView tv_status = h.getView(R.id.tv_status);
                LinearLayout ll_driver = h.getView(R.id.ll_driver);
                // Only the account equal to the stored current user name gets the check image;
                // getUserName must not return null, or equals throws a NullPointerException.
                if (entity.getUserName().equals(AppPreferences.InstanceHolder.getInstance().getUserName())) {
                    tv_status.setBackgroundResource(R.mipmap.good);
                    tv_status.setText("");
                }else {
                    tv_status.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                ll_driver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the row that is already current does nothing, so no login
                        // request is sent for it.
                        if(!entity.getUserName().equals(AppPreferences.InstanceHolder.getInstance().getUserName())){
                            switchAccount(entity.getUserName(), entity.getPassword());
                        }
                    }
                });
                Button btn_delete = h.getView(R.id.btn_delete);
                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 删除操作
                        LoginBean user = (LoginBean) AccountManagementActivity.this.adapter.getItem(position);
                        confirmDeleteAccount(user);
                        // Closes the swiped-open row so the delete button does not stay exposed
                        // once the dialog appears.
                        AccountManagementActivity.this.listView.closeOpenItem(listView);
                    }
                });
            }
        };
    }

    @Override
    public Type getEntityType() {
        // Returns null; rows are built by hand from the cursor in requestData rather than parsed
        // from a typed response.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with table changes made while another
        // screen was in front.
        requestData();
    }

    @Override
    public void requestData() {
        if (accounts != null) {
            accounts.clear();
        }
        // Reads all columns of all rows with no filter or sort, so the list follows the order
        // SQLite returns.
        Cursor cursor = database.query("UserInfo", null, null, null, null, null, null);
        // On an empty table moveToFirst returns false, the loop is skipped and showData receives
        // an empty list.
        if (cursor.moveToFirst()) {
            do {
                // The LoginBean constructor takes userName, password, headUrl and name in that
                // order.
                LoginBean user = new LoginBean(cursor.getString(cursor.getColumnIndex("userName")),
                        cursor.getString(cursor.getColumnIndex("password")), cursor.getString(cursor.getColumnIndex("headUrl")), cursor.getString(cursor.getColumnIndex("name")));
                accounts.add(user);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (accounts != null) {
            showData(accounts);
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount(final String userName, String password) {
        showProgress();

        HashMap<String, String> map = new HashMap<>();
        String auth = "a=%1$s&b=%2$s&c=%3$s";
        // Kept final because the same value must decrypt the server's reply inside onResponse.
        final String nonce = CryptoUtils.randomKey();
        try {
            // For user name u1 and password p this yields "a=u1_30103011&b=p&c=" followed by the
            // nonce.
            auth = String.format("a=%1$s&b=%2$s&c=%3$s",
                    userName + "_30103011",
                    password,
                    nonce
            );

            RSAManager manager = new RSAManager(this);
            // Encrypts the string's bytes in the platform default charset, and the resulting
            // ciphertext string replaces the plain text in auth.
            auth = manager.encrypt(auth.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            return;
        }
        map.put("auth", auth);
        map.put("validateCode", "2121");
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.LOGIN), map)
                .execute(new JsonCallback<CommonResponse<String>>(this, context) {

                    @Override
                    public void onResponse(CommonResponse<String> response, int id) {
                        if (response.isSuccess()) {
                            // The reply data is decrypted with the nonce that was sent inside
                            // auth, then parsed as a User.
                            String userJson = CryptoUtils.decrypt(response.getData(), nonce);
                            User user = new Gson().fromJson(userJson, User.class);
                            if (user != null) {
                                // The new account's session id, secret key, role fields, auth
                                // state and login flag overwrite the previous account's values in
                                // AppPreferences.
                                AppPreferences.getInstance(MvpApp.getContext()).setJsessionId(user.getJsessionId());
                                AppPreferences.getInstance(MvpApp.appContext).setSecretKey(user.getSecretKey());
                                AppPreferences.getInstance(AccountManagementActivity.this.context).setRoleNum(user.getRoleNum());
                                AppPreferences.getInstance(AccountManagementActivity.this.context).setRole(user.getRole());
                                AppPreferences.getInstance(AccountManagementActivity.this.context).setAuthState(user.getAuthState());
                                AppPreferences.getInstance(AccountManagementActivity.this.context).setLoginStatus(true);
                                // Saving userName makes this account the one the adapter marks as
                                // current on the next bind.
                                AppPreferences.getInstance(AccountManagementActivity.this.context).setUserName(userName);

                                // 使用登录的手机号码来更新表里的头像和名称
                                SQLiteDatabase db = MvpApp.dbHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("headurl", user.getHeadUrl());
                                values.put("name", user.getName());
                                // Refreshes the avatar URL and display name of the matching saved
                                // row from the login reply; the password column is left as it was.
                                db.update("UserInfo", values, "userName=?", new String[]{userName});

                                // Role "4" opens ReceiveMainActivity; any other role value,
                                // including null, opens MainActivity.
                                if ("4".equals(user.getRole())){
                                    ActivityNavigator.startActivity(AccountManagementActivity.this.context, ReceiveMainActivity.class);
                                }else {
                                    ActivityNavigator.startActivity(AccountManagementActivity.this.context, MainActivity.class);
                                }

                                // Broadcasts the switch so other EventBus subscribers can react to
                                // the new login.
                                EventBus.getDefault().post(new LoginEvent());

                                loginSucceeded = true;

                                refresh();
                            } else {
                                // A successful status with no parsed user is treated as a failure:
                                // the message is shown and the app is logged out.
                                Toast(response.getErrorMessage() + ":" + response.getData());
                                ((MvpApp) MvpApp.getContext()).logout();
                            }
                        } else {
                            Toast(response.getErrorMessage() + ":" + response.getData());
                            // Only status "error" logs the app out; any other failure just shows
                            // the error message again as a toast.
                            if ("error".equals(response.status)) {
                                ((MvpApp) MvpApp.getContext()).logout();
                            } else {
                                showToast(response.errorMessage);
                            }
                        }
                        // Reached on every onResponse path, so the progress view goes away after
                        // each reply.
                        hideLoading();

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure only hides the progress view, with no message
                        // and no change to the current account.
                        hideLoading();
                    }
                });
    }

    public final void confirmDeleteAccount(final LoginBean account) {
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
        builder.setMessage("温馨提示\n您是否确定删除该账号？");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Read before the row is deleted, so the comparison below still holds after the
                // table changes.
                String currName = AppPreferences.InstanceHolder.getInstance().getUserName();
                // Deletes every saved row with that user name.
                database.delete("UserInfo", "userName = ?", new String[]{account.getUserName()});
                refresh();
                // Removing the account that is logged in clears the login flag and stored user
                // info and opens LoginActivity; deleting any other account leaves the session as
                // it is.
                if(currName.equals(account.getUserName())){
                    AppPreferences.getInstance(context).setLoginStatus(false);
                    AppPreferences.getInstance(context).setUserInfo("");
                    Intent i = new Intent();
                    i.setClass(AccountManagementActivity.this, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("type", "1");
                    startActivity(i);
                }

            }

        });
        builder.create().show();
    }
}

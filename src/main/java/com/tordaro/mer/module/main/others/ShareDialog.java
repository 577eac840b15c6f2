/*
 * Bottom-anchored share sheet offering four targets: WeChat chat, WeChat Moments, QQ and Qzone. On
 * view creation it may start a background thread that writes the share_logo drawable as a PNG into
 * the public Pictures directory and keeps the file path in imagePath. Each share method then
 * passes imagePath to ShareSDK as the share image. Butter Knife binds the rows and click handlers
 * in onCreateView and releases them in onDestroyView. Every share click starts the share and
 * dismisses the dialog straight away.
 */
package com.tordaro.mer.module.main.others;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.tordaro.mer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareDialog extends DialogFragment {

    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_pyq)
    LinearLayout llPyq;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_qzone)
    LinearLayout llQzone;
    /**
     * Holds the binding returned in onCreateView; onDestroyView uses it to clear views and
     * listeners.
     */
    public Unbinder unbinder;

    /**
     * Absolute path of the saved logo; stays null until saveBitmap succeeds, and while null each
     * onCreateView starts another save.
     */
    public String imagePath;

    private Thread saveThread;

    public ShareDialog() {}

    // The argument is ignored.
    public ShareDialog(int i) {}

    /**
     * Returns the drawable's backing Bitmap, or null for a null drawable; a drawable that is not a
     * BitmapDrawable makes the cast throw ClassCastException.
     */
    public Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        return ((BitmapDrawable) drawable).getBitmap();
    }

    public Drawable getShareLogo() {
        return getResources().getDrawable(R.drawable.share_logo);
    }

    /**
     * Writes the bitmap to picName in the public Pictures directory, replacing any file of that
     * name. The path is recorded only after the stream closes, so an IOException is printed and
     * leaves imagePath as it was.
     */
    public void saveBitmap(Bitmap bitmap, String picName, Bitmap.CompressFormat format) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), picName);

        try {
            FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(format, 100, out);
            out.close();

            imagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveShareImage(String fileName, Bitmap.CompressFormat compressFormat) {
        saveBitmap(toBitmap(getShareLogo()), fileName, compressFormat);
    }

    /**
     * Runs the disk write off the UI thread; share methods wait for it to finish before reading
     * imagePath.
     */
    public final void saveShareImageAsync() {
        saveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveShareImage("shipmerchant_shar.png", Bitmap.CompressFormat.PNG);
            }
        });
        saveThread.start();
    }

    private void awaitShareImage() {
        Thread t = saveThread;
        if (t != null) {
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Used for QQ and Qzone: sets title, title link, text, site name, site link and the saved
     * image, then starts the share on the named ShareSDK platform. The listener callbacks are
     * empty, so the result is not reported.
     */
    public void shareToQq(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle("示例物流分享");
        sp.setTitleUrl("https://app.example/static/AppShare.html"); // 标题的超链接
        sp.setText("我向大家推荐【示例物流】非常好用的找车应用，安全可靠有保障");
        awaitShareImage();
        sp.setImagePath(imagePath);
        sp.setSite("示例物流");
        sp.setSiteUrl("https://app.example/static/AppShare.html");

        //获取执行分享的platform对象
        Platform platform = ShareSDK.getPlatform(platformName);

        //设置platform的回调监听。主要监听分享结果
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                //分享成功回调
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
                //分享取消的回调方法
            }
        });

        //执行分享动作
        platform.share(sp);
    }

    /**
     * Used for WeChat chat and Moments: shares as a web page (SHARE_WEBPAGE) with its link set
     * through setUrl and imagePath as the image; results are ignored as in shareToQq.
     */
    public void shareToWechat(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle("示例物流分享");
        sp.setTitleUrl("https://app.example/static/AppShare.html"); // 标题的超链接
        sp.setText("我向大家推荐【示例物流】找货、找车就上示例物流");
        sp.setUrl("https://app.example/static/AppShare.html");
        awaitShareImage();
        sp.setImagePath(imagePath);

        Platform platform = ShareSDK.getPlatform(platformName);

        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        platform.share(sp);
    }

    /**
     * Acts only when a view in the host activity has focus, because the window token comes from
     * that view.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup comes before inflation: no title bar, no decor padding, full width, content
        // height, pinned to the bottom edge, with an empty ColorDrawable replacing the default
        // dialog background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(wl);
        dialogWindow.setBackgroundDrawable(new ColorDrawable());

        View view = inflater.inflate(R.layout.share_dialog, null);

        unbinder = ButterKnife.bind(this, view);

        // Once a save has succeeded, later view creations reuse the stored path instead of writing
        // the file again.
        if (imagePath == null) {
            saveShareImageAsync();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A second unbind would throw, because the binding clears its target on the first call.
        unbinder.unbind();
    }

    @OnClick(R.id.ll_wx)
    public void ontv_1Clicked(View view) {
        shareToWechat(Wechat.NAME);
        dismiss();
    }

    @OnClick(R.id.ll_pyq)
    public void ontv_2Clicked(View view) {
        shareToWechat(WechatMoments.NAME);
        dismiss();
    }

    @OnClick(R.id.ll_qq)
    public void ontv_3Clicked(View view) {
        shareToQq(QQ.NAME);
        dismiss();
    }

    @OnClick(R.id.ll_qzone)
    public void ontv_4Clicked(View view) {
        shareToQq(QZone.NAME);
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onbtn_cancelClicked(View view) {
        this.dismiss();
    }
}

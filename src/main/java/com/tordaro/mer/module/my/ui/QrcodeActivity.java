/*
 * Shows the logged-in merchant's QR code and name on a card, and lets the user save that card as a
 * JPEG in the device's image store. The merchant record is read from AppPreferences in initData,
 * and its qrCode string is encoded into a bitmap during toolbar setup. A full-window dialog
 * holding the same bitmap is then prepared. A background thread connects to the merchant's image
 * URL and, on success, re-encodes the code on the UI thread and swaps it into the dialog.
 */
package com.tordaro.mer.module.my.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.common.BitMatrix;
import com.tordaro.mer.R;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.utils.ToastUtils;
import com.tordaro.mer.module.user.entity.MerchantInfo;

import app.prefs.AppPreferences;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import qrcode.QrCodeEncoder;

public class QrcodeActivity extends BaseActivity {
    /**
     * Loaded in initData; initToolbarViews reads its qrCode and merchant name, so it must be
     * non-null by then.
     */
    public MerchantInfo merchantInfo;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cv1)
    CardView cardView;

    /**
     * Passed to the encoder as the logo image and returned by downloadQrCode.
     */
    public Bitmap logoBitmap;
    /**
     * Latest encoded QR, set by createQrCode and wrapped into the dialog's image view.
     */
    public Bitmap qrBitmap;
    public Dialog dialog;
    public ImageView qrImageView;


    @Override
    public int getLayoutId() {
        return R.layout.act_qy_qrcode;
    }

    @Override
    public CharSequence getPageTitle() {
        String unicode = "\u4f01\u4e1a\u4e8c\u7ef4\u7801";
        return unicode;
    }

    @Override
    public void initData() {
        merchantInfo = AppPreferences.getInstance(context).getUser();
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        // The cast truncates the density before multiplying, e.g. a density of 2.75 becomes 2 and
        // gives 384 pixels.
        int width = (int) getResources().getDisplayMetrics().density * 192;
        int height = (int) getResources().getDisplayMetrics().density * 192;
        // The bitmap must exist before showQrDialog runs, because that method wraps qrBitmap in
        // its image view.
        createQrCode(merchantInfo.qrCode, width, height);

        showQrDialog();
        tvName.setText(merchantInfo.getMerchant());
    }

    /**
     * Saves what the card currently shows, rendered through the view's drawing cache.
     */
    @OnClick(R.id.tv_download)
    public void click() {
        cardView.setDrawingCacheEnabled(true);
        cardView.buildDrawingCache();
        Bitmap bmp = cardView.getDrawingCache();
        // The file is named after the current Date string plus ".jpg".
        String filename = new Date(System.currentTimeMillis()).toString();
        //把图片插入到系统图库
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        OutputStream outputStream = null;
        try {

            // Inserting the metadata first yields a content Uri, and the JPEG bytes are then
            // written through it.
            Uri image = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            outputStream = getContentResolver().openOutputStream(image);
            // Quality 100 is the highest JPEG setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            ToastUtils.showAppToast("图片保存成功");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.parse("file:///sdcard/namecard/");
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * 生成二维码的Bitmap.
     *
     * @param url    二维码内容
     * @param width  宽度
     * @param height 高度
     */
    public Bitmap createQrCode(String url, int width, int height) {
        // Encodes the content at the given width, black on white with logoBitmap as the logo, then
        // shows it in iv_qrcode and keeps it in qrBitmap. Any exception yields null and leaves
        // both the view and qrBitmap unchanged.
        try {
            Bitmap QR = QrCodeEncoder.encode(url, width, BLACK, WHITE, logoBitmap);
            iv_qrcode.setImageBitmap(QR);
            iv_qrcode.setVisibility(View.VISIBLE);
            qrBitmap = QR;
            return QR;
        } catch (Exception e) {

            return null;
        }
    }

    /**
     * 裁掉二维码矩阵四周的空白.
     *
     * @param bitMatrix — zxing库提供二维码矩阵数据
     */

    private static BitMatrix cropMatrix(BitMatrix bitMatrix) {
        // getEnclosingRectangle gives the left, top, width and height of the set bits, and the
        // copy is made one module larger each way. For example, a rectangle of [4, 4, 20, 20]
        // gives a 21 by 21 matrix read from (4, 4) onward.
        int[] tmpRec = bitMatrix.getEnclosingRectangle();
        int left = tmpRec[0];
        int top = tmpRec[1];
        int cropW = tmpRec[2] + 1;
        int cropH = tmpRec[3] + 1;
        BitMatrix newMat = new BitMatrix(cropW, cropH);
        // Starts from all bits cleared, so only the copied modules end up set.
        newMat.clear();
        for (int i = 0; i < cropW; i++) {
            for (int j = 0; j < cropH; j++) {
                if (bitMatrix.get(left + i, top + j)) {
                    newMat.set(i, j);
                }
            }
        }
        return newMat;
    }

    /**
     * Opaque ARGB white and black, used as the QR colors.
     */
    private static int WHITE = 0xFFFFFFFF;
    private static int BLACK = 0xFF000000;

    /**
     * Wraps a bitmap in an ImageView sized to its content; the result becomes the dialog's whole
     * content view.
     */
    private ImageView createImageView(Bitmap image) {
        ImageView qrImage = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        qrImage.setLayoutParams(layoutParams);
        qrImage.setImageBitmap(image);

        return qrImage;
    }

    private void showQrDialog() {

        dialog = new Dialog(QrcodeActivity.this, R.style.FullActivity);
        //获取当前Activity所在的窗体
        Window dialogWindow = this.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        qrImageView = createImageView(qrBitmap);
        dialog.setContentView(qrImageView);
        // Tapping the image closes the dialog.
        qrImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Starts the background refresh, which later replaces the dialog's content.
        downloadQrCode();


    }

    /**
     * Returns logoBitmap immediately, while the network work runs on a new thread and finishes
     * later. Only if the connection to the merchant image URL opens does it re-encode the QR on
     * the UI thread. A bad URL or an IOException just prints the error.
     */
    public final Bitmap downloadQrCode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    // A malformed URL ends the thread before any connection is tried.
                    url = new URL(merchantInfo.getImageUrl());
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // Computed on the worker thread and captured by the UI runnable below.
                    int width = (int) getResources().getDisplayMetrics().density * 192;
                    int height = (int) getResources().getDisplayMetrics().density * 192;
                    // View and dialog changes must happen on the UI thread, so the re-encoding is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            createQrCode(merchantInfo.qrCode, width, height);

                            qrImageView = createImageView(qrBitmap);
                            dialog.setContentView(qrImageView);
                        }
                    });
                    // The stream is closed without reading any bytes from it.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }
        }).start();

        return logoBitmap;
    }
}

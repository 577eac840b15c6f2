/*
 * Shows the details of one short-haul goods source, named by the "sourceId" intent extra, and lets
 * the user open the load and unload points on a map, confirm drivers, view billing, and edit,
 * close, reopen or delete the source. initData reads the id and calls loadSourceDetail, whose
 * payload is stored in goodSourceDetail and rendered by bindSourceDetail. That method also builds
 * the QR bitmap, the "更多" popup menu and the full-screen QR dialog, so those exist only after a
 * successful load. sourceStatus and closeFlag carry the source state from binding to the menu and
 * on to the close request. Successful close or delete posts an UpdateGoodsEvent and finishes; the
 * event handler here reloads the details.
 */
package com.tordaro.mer.module.goods.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.JsonCallback;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.ActivityNavigator;
import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.common.utils.RuleTextFormatter;
import com.tordaro.mer.module.address.ui.LocationMapAct;
import com.tordaro.mer.module.goods.entity.GoodSourceDetail;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import popup.PopupHelper;

/**
 * 短途货源详情页面
 */

public class ShortGoodsDetailAct extends BaseActivity {

    /**
     * Tapping it opens the full-screen QR dialog once that dialog has been built.
     */
    @BindView(3454)
    ImageView mIvQrCode;
    @BindView(3810)
    RelativeLayout rl_end_address;
    @BindView(3872)
    RelativeLayout rl_start_address;
    @BindView(4099)
    TextView mTvAutomaticOrder;
    @BindView(4306)
    TextView mTvMon;
    @BindView(4366)
    TextView mTvPublishType;
    @BindView(4232)
    TextView mTvGoods;
    @BindView(4126)
    TextView mTvCarNumber;
    @BindView(4214)
    TextView mTvFee;
    @BindView(4204)
    TextView mTvEnd;
    @BindView(4428)
    TextView mTvStart;
    @BindView(4205)
    TextView mTvEndAddress;
    @BindView(4429)
    TextView mTvStartAddress;
    @BindView(3529)
    RelativeLayout mRlDriverConfirm;
    @BindView(4385)
    TextView mTvRule;
    @BindView(3858)
    RelativeLayout mRlRule;
    @BindView(4430)
    TextView mTvStartLink;
    @BindView(4206)
    TextView mTvEndLink;
    @BindView(4380)
    TextView mTvRemark;
    @BindView(4233)
    TextView mTvGoodsId;
    @BindView(4443)
    TextView mTvTip;
    @BindView(3587)
    LinearLayout mLlStatus;

    /**
     * The "更多" menu, rebuilt on every bind; null before the first load, so the toolbar click shows
     * nothing until then.
     */
    public PopupWindow popupWindow;

    public TextView deleteSourceView;

    public TextView closeSourceView;

    public TextView modificationSourceView;

    public TextView billingView;

    /**
     * State code copied from the detail: by the texts bindSourceDetail sets, "0" is closed, "1" is
     * waiting for a driver and "2" is waiting for driver confirmation.
     */
    public String sourceStatus;

    /**
     * Sent as isClose by changeSourceState: "0" when the source is closed (the menu offers to open
     * it), "1" for states "1" and "2"; any other state leaves the previous value.
     */
    public String closeFlag;

    /**
     * Last bitmap produced by createQrCode; the full-screen dialog shows it.
     */
    public Bitmap qrCodeBitmap;

    public Dialog fullScreenDialog;
    public ImageView qrCodeView;

    /**
     * Empty until initData finds the extra; every request in this class sends it as sourceId.
     */
    public String sourceId = "";

    /**
     * Last loaded detail; the address click handlers return early while it is null.
     */
    public GoodSourceDetail goodSourceDetail = null;

    /**
     * Crops a matrix to the enclosing rectangle of its set bits, dropping the blank margin. rec[0]
     * and rec[1] are the rectangle's left and top offsets, rec[2] and rec[3] its size, and one
     * extra column and row are kept. Example: with rec = {8, 8, 94, 94} the result is 95 by 95,
     * and output bit (0, 0) copies input bit (8, 8).
     */
    public static BitMatrix trimBitMatrix(BitMatrix matrix) {
        final int[] rec = matrix.getEnclosingRectangle();

        final int resWidth = rec[2] + 1;
        final int resHeight = rec[3] + 1;

        final BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Shifts by the rectangle's offset so the copied code starts at the new matrix's
                // origin.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }

        return resMatrix;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_short_goods_detail;
    }

    @Override
    public CharSequence getPageTitle() {
        return "货源详情";
    }

    @Override
    public void initData() {
        // Without the extra, sourceId stays empty and the detail request is still sent with that
        // empty value.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("sourceId")) {
                sourceId = getIntent().getExtras().getString("sourceId");
            }
        }
        loadSourceDetail();
    }

    @Override
    public void initAll() {
        super.initAll();
        // The "更多" text is visible before any data arrives, but clicking it does nothing until
        // popupWindow exists.
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("更多");
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();

        mIvQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created only in bindSourceDetail, so taps before the first load
                // are ignored.
                if (fullScreenDialog != null) {
                    fullScreenDialog.show();
                }
            }
        });
        mRlDriverConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // ConfirmDriverAct receives the id this screen was opened with.
                bundle.putString("sourceId", sourceId);
                ActivityNavigator.startActivityWithBundle(context, ConfirmDriverAct.class, bundle);
            }
        });
    }

    /**
     * Opens the map at the load coordinates with type "1"; clickEndAddress does the same for the
     * unload coordinates with type "3".
     */
    @OnClick({3872})
    public void clickStartAddress() {
        if (goodSourceDetail == null) {
            return;
        }
        Bundle bundle = BundleFactory.createStringBundle("type", "1");
        bundle.putString("latitude", goodSourceDetail.getLoadLatitude());
        bundle.putString("longitude", goodSourceDetail.getLoadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    @Override
    public void clickRightTextView(View view) {
        super.clickRightTextView(view);
        if (popupWindow != null) {
            // Anchors the menu just below the right toolbar text with no offset.
            popupWindow.showAsDropDown(view, 0, 0);
        }
    }

    @OnClick({3810})
    public void clickEndAddress() {
        if (goodSourceDetail == null) {
            return;
        }
        Bundle bundle = BundleFactory.createStringBundle("type", "3");
        bundle.putString("latitude", goodSourceDetail.getUnloadLatitude());
        bundle.putString("longitude", goodSourceDetail.getUnloadLongitude());
        ActivityNavigator.startActivityWithBundle(context, LocationMapAct.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGoodsEvent(UpdateGoodsEvent event) {
        // A reload rebinds everything, which also replaces the popup, the QR bitmap and the
        // dialog.
        loadSourceDetail();
    }

    /**
     * Encodes text as a QR code with UTF-8 and the highest error-correction level, crops the
     * margin, paints set modules opaque black and others opaque white into an ARGB_8888 bitmap,
     * shows it in mIvQrCode and stores it in qrCodeBitmap. The requested size is only the
     * encoder's target; the bitmap gets the cropped size. Any exception leads to a null return and
     * leaves qrCodeBitmap as it was.
     */
    public Bitmap createQrCode(String text, int width, int height) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            BitMatrix bitMatrix = new QRCodeWriter().encode(text,
                    BarcodeFormat.QR_CODE, width, height, hints);
            bitMatrix = trimBitMatrix(bitMatrix);
            // The parameters are reused for the trimmed size so the pixel array and indexing match
            // the cropped matrix.
            width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            // 按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: in a 95-wide image, pixel x = 3, y = 2 lands at 2 * 95
                        // + 3 = 193.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // Stride equals width because the rows are packed with no padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mIvQrCode.setImageBitmap(bitmap);
            qrCodeBitmap = bitmap;
            return bitmap;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Inflates a new menu on each call and replaces popupWindow. Entry visibility and labels
     * depend on goodSourceDetail and sourceStatus, so bindSourceDetail calls it only after both
     * are set.
     */
    private void showPopupMenu() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.layout_port_pop, null);
        deleteSourceView = (TextView) contentView.findViewById(R.id.tv_delete_source);
        closeSourceView = (TextView) contentView.findViewById(R.id.tv_close_source);
        modificationSourceView = (TextView) contentView.findViewById(R.id.tv_modification_source);
        billingView = (TextView) contentView.findViewById(R.id.tv_billing);

        View view2 = (View) contentView.findViewById(R.id.view2);

        // Billing and its divider view2 appear only for sourceModel "2" with waybillCount above
        // zero; for example "3" shows them and "0" hides them. waybillCount must parse as an int,
        // or parseInt throws.
        if (goodSourceDetail.getSourceModel().equals("2")) {
            if (Integer.parseInt(goodSourceDetail.getWaybillCount()) > 0) {
                billingView.setVisibility(View.VISIBLE);
                view2.setVisibility(View.VISIBLE);
            } else {
                billingView.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
            }
        } else {
            billingView.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        billingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShortGoodsDetailAct.this, ShortBillingListActivity.class);
                // Uses the loaded detail's id rather than the sourceId field.
                intent.putExtra("sourceId", goodSourceDetail.getSourceId());
                startActivity(intent);
            }
        });

        // 关闭按钮是否显示
        if ("0".equals(sourceStatus)) {
            closeSourceView.setVisibility(View.GONE);
        }

        // For a closed source the toggle reads "打开货源" and closeFlag becomes "0"; states "1" and
        // "2" read "关闭货源" with "1". The edit entry is hidden only for "0".
        if ("0".equals(sourceStatus)) { // 关闭货源状态显示；隐藏修改货源
            closeSourceView.setText("打开货源");
            closeFlag = "0";
            modificationSourceView.setVisibility(View.GONE);
        } else if ("1".equals(sourceStatus)) {
            closeSourceView.setText("关闭货源");
            closeFlag = "1";
        } else if ("2".equals(sourceStatus)) {
            closeSourceView.setText("关闭货源");
            closeFlag = "1";
        }

        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setAnimationStyle(R.style.RightTopPopAnim);
        // Focusable plus outside-touchable lets the menu take focus and be dismissed by a tap
        // outside it.
        popupWindow.setFocusable(true);

        PopupHelper.applyBackground(0, popupWindow);
        popupWindow.setOutsideTouchable(true);

        modificationSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShortGoodsDetailAct.this, ModificationSourceActivity.class);
                // Passes the current values so the edit screen can prefill them; sourceModel is
                // sent as the constant "2".
                intent.putExtra("number", goodSourceDetail.getSurplusSize());
                intent.putExtra("unit", goodSourceDetail.getUnitText());
                intent.putExtra("price", goodSourceDetail.getPrice());
                intent.putExtra("freightType", goodSourceDetail.getFreightType());
                intent.putExtra("sourceId", goodSourceDetail.getSourceId());
                intent.putExtra("isMonthly", goodSourceDetail.getIsMonthly());
                intent.putExtra("isTon", goodSourceDetail.getIsTon());
                intent.putExtra("phoneContact", goodSourceDetail.getPhoneContact());
                intent.putExtra("sourceModel", "2");
                intent.putExtra("carLoadSize", goodSourceDetail.getCarLoadSize());
                intent.putExtra("carTimesTotal", goodSourceDetail.getCarTimesTotal());
                startActivity(intent);
                popupWindow.dismiss();
            }
        });

        deleteSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The menu is dismissed first so only the confirmation dialog stays on screen.
                popupWindow.dismiss();
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setMessage("确定删除该货源！");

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
                        // Only the positive button sends the delete request; the negative button
                        // just closes the dialog.
                        deleteSource();
                    }
                });

                builder.create().show();
            }
        });

        closeSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the closeFlag that was chosen when this menu was built.
                changeSourceState();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Posts sourceId and isClose (closeFlag) to the close endpoint. As in the other two request
     * methods here, a reply is handled only when isSecretOk() is false; the returned info is
     * toasted, and state "1" posts UpdateGoodsEvent and finishes this screen.
     */
    public void changeSourceState() {

        Map<String, String> map = new HashMap<>();

        map.put("sourceId", sourceId);
        map.put("isClose", closeFlag);

        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.CLOSE_SOURCE), map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {

                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            if (commonbase != null) {
                                showToast(commonbase.getInfo());
                            }
                            if (commonbase != null && "1".equals(commonbase.getState())) {
                                // Posting before finish lets UpdateGoodsEvent subscribers reload
                                // their data.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateGoodsEvent());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Same flow as changeSourceState, but sends only sourceId to the delete endpoint. A returned
     * state of "1" broadcasts the update and closes the screen.
     */
    public void deleteSource() {

        Map<String, String> map = new HashMap<>();

        map.put("sourceId", sourceId);

        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.DELETE_SOURCE), map)
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {

                        if (!response.isSecretOk()) {
                            Commonbase commonbase = response.getData();
                            if (commonbase != null) {
                                showToast(commonbase.getInfo());
                            }
                            if (commonbase != null && "1".equals(commonbase.getState())) {
                                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateGoodsEvent());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * Builds a new dialog on every bind, sized to fill the window and holding an ImageView of
     * qrCodeBitmap; a tap on the image dismisses it. It must run after createQrCode so the bitmap
     * is current.
     */
    private void showFullScreenQrCode() {

        /** 显示全屏二维码 */

        fullScreenDialog = new Dialog(this, R.style.FullActivity);
        WindowManager.LayoutParams lp1 = fullScreenDialog.getWindow().getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp1.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Writing the attributes back is what makes the window apply the match_parent size.
        fullScreenDialog.getWindow().setAttributes(lp1);
        qrCodeView = createQrImageView(qrCodeBitmap);

        fullScreenDialog.setContentView(qrCodeView);
        qrCodeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fullScreenDialog.dismiss();
            }
        });

    }

    /**
     * Returns a wrap_content ImageView showing the given bitmap; the caller decides where it is
     * placed.
     */
    public final ImageView createQrImageView(Bitmap qrCodeBitmap) {
        ImageView codeImageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        codeImageView.setLayoutParams(layoutParams);
        codeImageView.setImageBitmap(qrCodeBitmap);

        return codeImageView;
    }

    /**
     * Renders goodSourceDetail into the views, then derives sourceStatus and builds the QR code,
     * popup menu and QR dialog in that order. Nothing happens while the detail is null.
     */
    public void bindSourceDetail() {
        if (goodSourceDetail != null) {

            // 类型为  月结发货
            if ("1".equals(goodSourceDetail.getIsMonthly())) {
                mTvMon.setText("月结发货");
            } else {
                mTvMon.setText("现结发货");
            }
            mTvGoodsId.setText(goodSourceDetail.getSourceCode());
            // The QR payload is "HS_" plus the source id; for example, id 123 gives "HS_123".
            createQrCode("HS_" + goodSourceDetail.getSourceId(), 110, 110);

            sourceStatus = goodSourceDetail.getSourceState();
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("更多");
            // States "0" and "1" show the status panel and hide the driver-confirm row; "2" does
            // the reverse. Any other value leaves both views as they were.
            if ("0".equals(sourceStatus)) {
                mLlStatus.setVisibility(View.VISIBLE);
                mRlDriverConfirm.setVisibility(View.GONE);
                mTvTip.setText("已关闭");
            } else if ("1".equals(sourceStatus)) {
                mLlStatus.setVisibility(View.VISIBLE);
                mRlDriverConfirm.setVisibility(View.GONE);
                mTvTip.setText("等待司机接货");
            } else if ("2".equals(sourceStatus)) {
                mRlDriverConfirm.setVisibility(View.VISIBLE);
                mLlStatus.setVisibility(View.GONE);
                mTvTip.setText("待确认司机");
            }
            mTvStart.setText(goodSourceDetail.getStartCity());
            mTvEnd.setText(goodSourceDetail.getEndCity());
            // getIsAutoChoiceDriver() is dereferenced directly, so it must not be null here.
            if (goodSourceDetail.getIsAutoChoiceDriver().equals("1")) {
                mTvAutomaticOrder.setText("是");
            } else {
                mTvAutomaticOrder.setText("否");
            }

            // Trip summary; for example, carTimesTotal 5 and carLoadSize 30 give "5车/每车30"
            // followed by the unit text.
            mTvCarNumber.setText(goodSourceDetail.getCarTimesTotal() + "车/每车" + goodSourceDetail.getCarLoadSize() + goodSourceDetail.getUnitText());

            // 1 按批量发货, 其他 按单次发货
            if ("1".equals(goodSourceDetail.getIsTon())) {
                mTvPublishType.setText("按批量发货");
                mTvGoods.setText(goodSourceDetail.getSourceName() + "/" + "剩余" + goodSourceDetail.getSurplusSize() + goodSourceDetail.getUnitText());
            } else {
                mTvPublishType.setText("按单次发货");
                mTvGoods.setText(goodSourceDetail.getSourceName() + "/" + goodSourceDetail.getSize() + goodSourceDetail.getUnitText());
            }

            // Three flags pick the fee text. isMonthly "1" prices in 积分, otherwise in 元.
            // freightType "2" prices per car, otherwise per unit. phoneContact "1" appends "
            // 可接受电议". For example, a cash per-car fee with phoneContact "0" and formatted price P
            // reads "P元/车".
            if ("1".equals(goodSourceDetail.getIsMonthly())) { //积分
                if ("1".equals(goodSourceDetail.getPhoneContact())) {
                    if ("2".equals(goodSourceDetail.getFreightType())) {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice()) + "积分/车, "
                                + " 可接受电议");
                    } else {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice())
                                + "积分/" + goodSourceDetail.getUnitText() + ", "
                                + " 可接受电议");
                    }
                } else {
                    if ("2".equals(goodSourceDetail.getFreightType())) {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice()) + "积分/车");
                    } else {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice())
                                + "积分/" + goodSourceDetail.getUnitText()
                        );
                    }
                }
            } else { //现金
                if ("1".equals(goodSourceDetail.getPhoneContact())) {
                    if ("2".equals(goodSourceDetail.getFreightType())) {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice()) + "元/车, "
                                + " 可接受电议");
                    } else {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice())
                                + "元/" + goodSourceDetail.getUnitText() + ", "
                                + " 可接受电议");
                    }
                } else {
                    if ("2".equals(goodSourceDetail.getFreightType())) {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice()) + "元/车");
                    } else {
                        mTvFee.setText(MoneyUtils.format(goodSourceDetail.getPrice())
                                + "元/" + goodSourceDetail.getUnitText()
                        );
                    }
                }
            }
            mTvStartAddress.setText(goodSourceDetail.getStartLoc());
            mTvEndAddress.setText(goodSourceDetail.getEndLoc());
            mTvStartLink.setText(goodSourceDetail.getLoadContact()
                    + "    " + goodSourceDetail.getLoadPhone());
            mTvEndLink.setText(goodSourceDetail.getUnloadContact()
                    + "    " + goodSourceDetail.getUnloadPhone());
            mTvRemark.setText(goodSourceDetail.getRemark());


            // The rule text is always built, but it is shown only when hasRule is "1".
            mTvRule.setText(RuleTextFormatter.buildLossDescription(goodSourceDetail.toleratePercentage,
                    goodSourceDetail.getSurplusSize(), goodSourceDetail.getUnitText(),
                    goodSourceDetail.getToleratePrice(), "0", goodSourceDetail.getIsMonthly()));
            // 是否有规则
            if ("1".equals(goodSourceDetail.getHasRule())) {
                mTvRule.setVisibility(View.VISIBLE);
            } else {
                mTvRule.setVisibility(View.GONE);
            }
            // Suffixes are appended in order after the fee; for example, "P元/车" becomes "P元/车
            // 可预付(含服务费)".
            if ("1".equals(goodSourceDetail.getIsPreparePay())) {
                mTvFee.setText(mTvFee.getText().toString() + " 可预付");
            }
            try {
                if (TextUtils.equals("1", goodSourceDetail.getHasServer())) {
                    // sourceModel "3" labels the fee as including collected taxes; other models
                    // label it as including a service fee.
                    String feeSuffix = "3".equals(goodSourceDetail.getSourceModel()) ? "(含代征税费)" : "(含服务费)";
                    mTvFee.setText(mTvFee.getText().toString() + feeSuffix);
                }
            } catch (Exception ignored) {
            }
            // The rule row follows the same hasRule flag as mTvRule; getHasRule() must not be
            // null. The menu and dialog are built after this line because both depend on state set
            // above.
            mRlRule.setVisibility(goodSourceDetail.getHasRule().equals("1") ? View.VISIBLE : View.GONE);
            // 更多菜单
            showPopupMenu();
            // 全屏二维码对话框
            showFullScreenQrCode();
        }
    }

    /**
     * Posts sourceId to the detail endpoint. goodSourceDetail takes the payload even when it is
     * null, but bindSourceDetail runs only for a non-null payload, so the views keep their
     * previous contents in that case.
     */
    public void loadSourceDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("sourceId", sourceId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post().url(ApiUrls.SOURCE_DETAIL), map)
                .execute(new JsonCallback<CommonResponse<GoodSourceDetail>>(this) {
                    @Override
                    public void onResponse(CommonResponse<GoodSourceDetail> response, int id) {
                        if (!response.isSecretOk()) {
                            goodSourceDetail = response.getData();
                            if (goodSourceDetail != null) {
                                bindSourceDetail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

}

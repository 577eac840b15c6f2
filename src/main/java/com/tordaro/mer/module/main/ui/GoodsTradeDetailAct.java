/*
 * Shows one goods trade listing: initData reads a serialized trade item from the launching intent,
 * takes its id and posts it to the detail endpoint. A usable response is stored in goodsDetail,
 * copied into the bound views and attachment grid, and only then is the call icon wired up.
 * Tapping a grid image opens a preview of every attachment. The call icon goes through a
 * permission request handled by CallPermissionListener before a warning dialog places the call.
 * goodsDetail and goodsId are shared with the listener and click handlers.
 */
package com.tordaro.mer.module.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.main.entity.GoodsDetailData;
import com.tordaro.mer.module.main.entity.GoodsTrdeItem;
import com.tordaro.mer.module.main.entity.PubAttachmentsVO;
import com.tordaro.mer.module.main.others.AttachmentAdapter;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import app.network.JsonCallback;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.Call;

import app.util.ImageUrls;

public class GoodsTradeDetailAct extends BaseActivity {

    @BindView(R.id.iv_goodsdetail_head)
    ImageView iv_goodsdetail_head;
    @BindView(R.id.tv_goodsdetail_name)
    TextView tv_goodsdetail_name;
    @BindView(R.id.tv_goodsdetail_phone)
    TextView tv_goodsdetail_phone;
    @BindView(R.id.iv_goodsdetail_call)
    ImageView iv_goodsdetail_call;
    @BindView(R.id.et_goodspub_site)
    EditText et_goodspub_site;
    @BindView(R.id.et_goodspub_time)
    EditText et_goodspub_time;
    @BindView(R.id.et_goodspub_name)
    EditText et_goodspub_name;
    @BindView(R.id.ll_goodspub_type)
    LinearLayout ll_goodspub_type;
    @BindView(R.id.tv_goodspub_type)
    TextView tv_goodspub_type;
    @BindView(R.id.et_goodspub_sku)
    EditText et_goodspub_sku;
    @BindView(R.id.et_goodspub_price)
    EditText et_goodspub_price;
    @BindView(R.id.et_goodspub_not)
    EditText et_goodspub_not;
    @BindView(R.id.gv_images)
    GridView gv_images;
    @BindView(R.id.tv_goodspub_site)
    TextView tv_goodspub_site;

    /**
     * Returned by getPageTitle as the toolbar title.
     */
    public String title = "物质交易详情";

    /**
     * Replaced in bindDetailViews; the grid click listener reads this field at click time, so it
     * sees whichever adapter is current.
     */
    public AttachmentAdapter adapter;

    /**
     * Null until loadDetail gets a non-null payload; CallPermissionListener reads its telephone,
     * which is safe only because the call icon is wired after this is set.
     */
    public GoodsDetailData goodsDetail;

    /**
     * Starts empty so the grid built in initToolbarViews has a list before any response arrives.
     */
    public List<PubAttachmentsVO> attachments = new ArrayList<>();

    /**
     * Empty unless the intent carried a trade item; sent as the id form field and passed to
     * ComplaintAct as parentId.
     */
    public String goodsId = "";

    public GoodsTrdeItem tradeItem;

    @Override
    public int getLayoutId() {
        return R.layout.act_goodstradedetailh;
    }

    @Override
    public CharSequence getPageTitle() {
        return title;
    }

    @Override
    public void initData() {
        // Both the extras bundle and the key are checked; without a trade item no request is made
        // and the views stay as laid out.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("goodsTrdeItem")) {
            tradeItem = (GoodsTrdeItem) getIntent().getExtras().getSerializable("goodsTrdeItem");
            if (tradeItem != null) {
                goodsId = tradeItem.getId();
                loadDetail();
            }
        }
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        rightTextView.setVisibility(View.GONE);
        // Builds the grid and its click listener up front, before loadDetail can return.
        setupImageGrid();
    }

    /**
     * Opens ComplaintAct with busType "1" and this listing's id as parentId; goodsId is still
     * empty if the intent carried no trade item.
     */
    @OnClick({R.id.btn_goodspub_pub})
    public void clickMapAddress(View vId) {
        Intent intent = new Intent(this, ComplaintAct.class);
        intent.putExtra("busType", "1");
        intent.putExtra("parentId", goodsId);
        startActivity(intent);
    }

    private void setupImageGrid() {
        adapter = new AttachmentAdapter(this, attachments);
        gv_images.setAdapter(adapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every attachment goes into the preview, so position indexes the tapped one, e.g.
                // tapping the third of five images opens the preview of all five at index 2.
                List<PubAttachmentsVO> urls = adapter.getList();
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                for (PubAttachmentsVO att : urls) {
                    ImageInfo info = new ImageInfo();
                    // The thumbnail keeps the stored URL, while the large image uses the URL
                    // passed through ImageUrls.stripOssProcess.
                    info.thumbnailUrl = att.getStoragePathUrl();
                    info.bigImageUrl = ImageUrls.stripOssProcess(att.getStoragePathUrl());
                    imageInfo.add(info);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("IMAGE_INFO", imageInfo);
                bundle.putString("flag", "0");
                Intent intent = new Intent(GoodsTradeDetailAct.this, ImagePreviewActivity.class);
                intent.putExtras(bundle);
                intent.putExtra("CURRENT_ITEM", position);
                startActivity(intent);
            }
        });
    }

    private void bindDetailViews() {
        // Reads every shown value from goodsDetail, which loadDetail has checked is non-null
        // before calling this.
        String creator = goodsDetail.getCreator();
        String creatorImgUrl = goodsDetail.getCreatorImgUrl();
        String telephone = goodsDetail.getTelephone();

        String materialName = goodsDetail.getMaterialName();

        String tradeType = goodsDetail.getTradeType();
        String tradeTypeVal = goodsDetail.getTradeTypeVal();
        String sku = goodsDetail.getDescription();

        String price = goodsDetail.getPrice();
        String unitVal = goodsDetail.getUnitVal();

        String locale = goodsDetail.getLocale();
        String validTime = goodsDetail.getTermOfValidity();
        String remarks = goodsDetail.getRemark();

        // Replaces the list reference rather than filling the old list, which is why a new adapter
        // is built at the end.
        attachments = goodsDetail.getPubAttachmentsVOs();

        // The default icon shows while the avatar loads and when its URL fails.
        RequestOptions options = RequestOptions.placeholderOf(R.mipmap.default_ic)
                .error(R.mipmap.default_ic);
        Glide.with(context)
                .load(creatorImgUrl)
                .apply(options)
                .into(iv_goodsdetail_head);

        tv_goodsdetail_name.setText(creator);
        tv_goodsdetail_phone.setText(telephone);

        et_goodspub_name.setText(materialName);
        tv_goodspub_type.setText(tradeTypeVal);
        et_goodspub_sku.setText(sku);

        // Price and unit are joined with no separator, e.g. "12" and "/kg" give "12/kg"; a null
        // part is written as the text "null".
        et_goodspub_price.setText(price + unitVal);

        et_goodspub_site.setText(locale);

        et_goodspub_not.setText(remarks);
        et_goodspub_time.setText(validTime);

        // Type "0" labels the location as the supply site and "1" as the delivery site; any other
        // value leaves the label as the layout set it.
        if (TextUtils.equals("0", tradeType)) {
            tv_goodspub_site.setText("供应地点");
        } else if (TextUtils.equals("1", tradeType)) {
            tv_goodspub_site.setText("送货地点");
        }

        // Needed because attachments now points at the response's list, not the one the first
        // adapter was built with.
        adapter = new AttachmentAdapter(this, attachments);
        gv_images.setAdapter(adapter);
    }

    /**
     * The Unit argument and throws clause match the RxJava consumer used for click events;
     * CallPermissionListener decides what follows the system's answer.
     */
    private void requestCallPermission(Unit value) throws Throwable {

        PermissionUtils.requestCallPermission(context, new CallPermissionListener(this));
    }

    private void bindCallButton(){

        // Called only after a detail is bound, so the icon has no handler from this class before
        // that.
        RxView.clicks(findViewById(R.id.iv_goodsdetail_call))
                .subscribe(v -> requestCallPermission(v));
    }

    public void showCallDialog(final String number) {
        CustomDialog.Builder build = new CustomDialog.Builder(this);
        // The message warns that listings are posted by users, the platform cannot rule out risk,
        // and callers should beware of fraud.
        build.setMessage("由于信息系统用户自行发布，平台无法杜绝可能存在的风险和瑕疵；电话洽谈时，请提高警惕，谨防诈骗！");
        build.setNegativeButton("取消", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        build.setPositiveButton("呼叫", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_CALL dials at once, which relies on the call permission granted
                        // before this dialog was shown.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        // The number goes into the tel: URI unchanged.
                        Uri data = Uri.parse("tel:" + number);
                        intent.setData(data);
                        startActivity(intent);
                    }
                });
        build.create().show();
    }

    public final void loadDetail() {
        // The listing id is the only form field sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", goodsId);
        PostFormRequests.buildPostForm(map, OkHttpUtils.post()
                .url(ApiUrls.GOODS_TRADE_DETAIL), map)
                .execute(new JsonCallback<CommonResponse<GoodsDetailData>>(this, context) {
                    @Override
                    public void onResponse(CommonResponse<GoodsDetailData> response, int id) {
                        // Views and the call icon are bound only when isSecretOk() is false and
                        // the payload is non-null; otherwise the screen stays as it was.
                        if (!response.isSecretOk()) {
                            goodsDetail = response.getData();
                            if (goodsDetail != null) {
                                bindDetailViews();
                                bindCallButton();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                });
    }
}

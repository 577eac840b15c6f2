/*
 * Shows one trade listing read-only. initData takes the list item from the intent extras, keeps
 * its id and trade type, and posts the id to the trade detail endpoint. The reply is stored in
 * shipDetail, and bindViews copies its fields into the text boxes and rebuilds the attachment
 * grid. initToolbarViews picks the build-date or age row by trade type, and wires the image
 * preview, the switch that reveals extra panels, and the call button. The call button runs through
 * PermissionCallback, which reads shipDetail back and calls showCallDialog, so no call is offered
 * before the detail has loaded.
 */
package com.tordaro.mer.module.main.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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

import app.network.JsonCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.common.ui.PostFormRequests;
import com.tordaro.mer.common.utils.PermissionUtils;
import com.tordaro.mer.module.main.entity.PubAttachmentsVO;
import com.tordaro.mer.module.main.entity.ShipDetailData;
import com.tordaro.mer.module.main.entity.ShipTrdeItem;
import com.tordaro.mer.module.main.others.AttachmentAdapter;
import com.mirovio.library.net.okhttp.OkHttpUtils;
import com.mirovio.library.widget.CustomDialog;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.suke.widget.SwitchButton;

import app.util.ImageUrls;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import okhttp3.Call;

/**
 * Description:车辆交易详情
 */
public class ShipTradeDetailAct extends BaseActivity {

  @BindView(R.id.tv_shippub_title)
  TextView tv_shippub_title;
  @BindView(R.id.iv_goodsdetail_head)
  ImageView iv_goodsdetail_head;
  @BindView(R.id.tv_goodsdetail_name)
  TextView tv_goodsdetail_name;
  @BindView(R.id.tv_goodsdetail_phone)
  TextView tv_goodsdetail_phone;
  @BindView(R.id.iv_goodsdetail_call)
  ImageView iv_goodsdetail_call;
  @BindView(R.id.et_shippub_title)
  EditText et_shippub_title;
  @BindView(R.id.ll_shippub_type)
  LinearLayout ll_shippub_type;
  @BindView(R.id.et_shippub_type)
  EditText et_shippub_type;
  @BindView(R.id.et_shippub_weia)
  EditText et_shippub_weia;
  @BindView(R.id.et_shippub_weib)
  EditText et_shippub_weib;
  @BindView(R.id.et_shippub_builedate)
  EditText et_shippub_builedate;
  @BindView(R.id.et_shippub_price)
  EditText et_shippub_price;
  @BindView(R.id.et_shippub_date)
  EditText et_shippub_date;
  @BindView(R.id.sb_shippub_more)
  SwitchButton sb_shippub_more;
  @BindView(R.id.et_shippub_l)
  EditText et_shippub_l;
  @BindView(R.id.et_shippub_w)
  EditText et_shippub_w;
  @BindView(R.id.et_shippub_h)
  EditText et_shippub_h;
  @BindView(R.id.et_shippub_no)
  EditText et_shippub_no;
  @BindView(R.id.et_shippub_p)
  EditText et_shippub_p;
  @BindView(R.id.et_shippub_not)
  EditText et_shippub_not;
  @BindView(R.id.gv_images)
  GridView gv_images;
  @BindView(R.id.ll_shippub_more)
  LinearLayout ll_shippub_more;
  @BindView(R.id.ll_shippub_info)
  LinearLayout ll_shippub_info;
  @BindView(R.id.et_shippub_chuanling)
  EditText et_shippub_chuanling;
  @BindView(R.id.ll_shippub_buildate)
  LinearLayout ll_shippub_buildate;
  @BindView(R.id.ll_shippub_chuanling)
  LinearLayout ll_shippub_chuanling;

  /**
   * bindViews replaces this once data arrives; the grid click handler reads whichever adapter is
   * current at click time.
   */
  public AttachmentAdapter imageAdapter;
  public ShipTrdeItem shipTradeItem;
  public ShipDetailData shipDetail;
  public String title = "车辆交易详情";
  /**
   * Empty until bindViews swaps in the list from the loaded detail, so the grid starts with no
   * images.
   */
  public List<PubAttachmentsVO> attachments = new ArrayList<>();
  /**
   * Stays empty if the intent carries no shipTrdeItem, and in that case no detail request is made.
   */
  public String tradeId = "";
  public String tradeType = "";

  @Override
  public int getLayoutId() {
    return R.layout.act_shiptradedetailh;
  }

  @Override
  public CharSequence getPageTitle() {
    return title;
  }

  @Override
  public void initData() {
    // Both guards are needed: getExtras() may return null and the key may be absent; in either
    // case nothing is loaded.
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().containsKey("shipTrdeItem")) {
        shipTradeItem = (ShipTrdeItem) getIntent().getExtras().getSerializable("shipTrdeItem");
        if (shipTradeItem != null) {
          tradeId = shipTradeItem.getId();
          tradeType = shipTradeItem.getTradeType();
          loadShipDetail();
        }
      }
    }
  }

  @Override
  public void initToolbarViews() {
    super.initToolbarViews();
    rightTextView.setVisibility(View.GONE);
    // Trade types ending in .0 or .1 show the age requirement row instead of the build date; any
    // other value, including the empty default, shows the build date.
    if (TextUtils.equals("pub_tradeing_car.trade_type.0", tradeType)
        || TextUtils.equals("pub_tradeing_car.trade_type.1", tradeType)) {
      ll_shippub_buildate.setVisibility(View.GONE);
      ll_shippub_chuanling.setVisibility(View.VISIBLE);
    } else {
      ll_shippub_buildate.setVisibility(View.VISIBLE);
      ll_shippub_chuanling.setVisibility(View.GONE);
    }

    setupImageGrid();
    setupMoreSwitch();
    setupCallButton();
  }

  @OnClick(R.id.btn_goodspub_pub)
  public void clickMapAddress(View view) {
    Intent intent = new Intent(this, ComplaintAct.class);
    intent.putExtra("busType", "2");
    intent.putExtra("parentId", tradeId);
    startActivity(intent);
  }

  private void loadShipDetail() {
    HashMap<String, String> param = new HashMap<>();
    param.put("id", tradeId);
    // The id map is handed to buildPostForm twice, and the response is parsed as a CommonResponse
    // wrapping ShipDetailData.
    PostFormRequests.buildPostForm(param, OkHttpUtils.post().url(ApiUrls.TRADE_DETAIL), param)
        .execute(new JsonCallback<CommonResponse<ShipDetailData>>(this) {
          @Override
          public void onResponse(CommonResponse<ShipDetailData> response, int id) {
            // The detail is stored and bound only when isSecretOk() returns false; a null data
            // payload leaves the fields empty and also keeps the call dialog from opening.
            if (!response.isSecretOk()) {
              shipDetail = response.getData();
              if (shipDetail != null) {
                bindViews();
              }
            }
          }

          @Override
          public void onError(Call call, Exception e, int id) {

          }
        });
  }

  /**
   * Runs from the response callback and assumes shipDetail is non-null, which onResponse checks
   * first.
   */
  private void bindViews() {
    String detailTitle = shipDetail.getCreator();
    String shipName = shipDetail.getTelephone();
    String head = shipDetail.getCreatorImgUrl();
    String demand = shipDetail.getDescription();
    String carType = shipDetail.getCarTypeVal();
    String deadWeight = shipDetail.getDwcA();
    String passengerRequire = shipDetail.getBuildedDate();
    String goodsPrice = shipDetail.getQuotedPrice();
    String validDate = shipDetail.getTermOfValidity();
    String hullLength = shipDetail.getCarLength();
    String hullWidth = shipDetail.getCarWidth();
    String hullHigh = shipDetail.getCarDepth();
    String engineNumber = shipDetail.getEngineModel();
    String engineType = shipDetail.getPower();
    String remark = shipDetail.getRemark();
    String carAgeRequire = shipDetail.getCarAgeRequireVal();
    attachments = shipDetail.getPubAttachmentsVOs();

    RequestOptions requestOptions = RequestOptions.placeholderOf(R.mipmap.default_ic)
        .error(R.mipmap.default_ic);
    Glide.with(context)
        .load(head)
        .apply(requestOptions)
        .into(iv_goodsdetail_head);
    tv_goodsdetail_name.setText(detailTitle);
    // An empty creator falls back to the telephone, so the name line is not blank when a number
    // exists.
    if (TextUtils.isEmpty(detailTitle)) {
      tv_goodsdetail_name.setText(shipName);
    }
    tv_goodsdetail_phone.setText(shipName);
    et_shippub_title.setText(demand);

    et_shippub_type.setText(carType);
    et_shippub_weia.setText(deadWeight);
    et_shippub_builedate.setText(passengerRequire);
    et_shippub_price.setText(goodsPrice);
    et_shippub_date.setText(validDate);
    et_shippub_no.setText(engineNumber);
    et_shippub_not.setText(remark);
    et_shippub_chuanling.setText(carAgeRequire);

    // Overrides the price set above: an empty or null quote, for example "", shows 电议 instead.
    if (goodsPrice != null && !TextUtils.isEmpty(goodsPrice)) {
      et_shippub_price.setText(goodsPrice);
    } else {
      et_shippub_price.setText("电议");
    }
    // Units are appended as text: a length of 12 becomes 12米, and a power of 200 becomes 200KW.
    et_shippub_l.setText(hullLength + "米");
    et_shippub_h.setText(hullHigh + "米");
    et_shippub_w.setText(hullWidth + "米");
    et_shippub_p.setText(engineType + "KW");

    // The old adapter still holds the initial empty list, so a new one is built around the loaded
    // attachments.
    imageAdapter = new AttachmentAdapter(this, attachments);
    gv_images.setAdapter(imageAdapter);
  }

  private void setupImageGrid() {
    // Built around the initial empty list so the grid has an adapter before the detail loads.
    imageAdapter = new AttachmentAdapter(this, attachments);
    gv_images.setAdapter(imageAdapter);
    gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every attachment goes to the preview, not just the tapped one; position selects the
        // starting page through CURRENT_ITEM.
        List<PubAttachmentsVO> picList = imageAdapter.getList();
        List<ImageInfo> imageInfo = new ArrayList<>();
        for (PubAttachmentsVO pic : picList) {
          ImageInfo pageInfo = new ImageInfo();
          pageInfo.thumbnailUrl = pic.getStoragePathUrl();
          // The thumbnail keeps the stored URL, while the full-size image uses the URL passed
          // through ImageUrls.stripOssProcess.
          pageInfo.bigImageUrl = ImageUrls.stripOssProcess(pic.getStoragePathUrl());
          imageInfo.add(pageInfo);
        }
        Bundle bundle = new Bundle();
        // The cast holds because imageInfo is created as an ArrayList.
        bundle.putParcelableArrayList("IMAGE_INFO", (ArrayList<? extends Parcelable>) imageInfo);
        bundle.putString("flag", "0");
        Intent intent = new Intent(ShipTradeDetailAct.this, ImagePreviewActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("CURRENT_ITEM", position);
        startActivity(intent);
      }
    });
  }

  private void setupCallButton() {
    // Each tap on the call icon starts a permission request; the dialog appears only after
    // PermissionCallback sees a full grant.
    RxView.clicks(findViewById(R.id.iv_goodsdetail_call))
        .subscribe((Unit d) -> {
      requestCallPermission(d);
    });
  }

  private void requestCallPermission(Unit unused) throws Throwable {
    PermissionUtils.requestCallPermission(
        context,
        new PermissionCallback(this)
    );
  }

  /**
   * Shows a fraud warning with cancel and call buttons; only the call button dials.
   */
  public void showCallDialog(String phone) {
    CustomDialog.Builder builder = new CustomDialog.Builder(this);
    builder.setMessage("由于信息系统用户自行发布，平台无法杜绝可能存在的风险和瑕疵；电话洽谈时，请提高警惕，谨防诈骗！");

    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });
    builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // ACTION_CALL places the call straight away and needs the call-phone runtime permission
        // granted.
        Intent intent = new Intent(Intent.ACTION_CALL); // 直接拨打
        // The number is used as given, for example 123456 becomes tel:123456.
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
      }
    });
    builder.create().show();
  }

  public final void setupMoreSwitch() {
    // Both extra panels follow the switch together; their state before the first toggle comes from
    // the layout.
    sb_shippub_more.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        if (isChecked) {
          ll_shippub_info.setVisibility(View.VISIBLE);
          ll_shippub_more.setVisibility(View.VISIBLE);
        } else {
          ll_shippub_info.setVisibility(View.GONE);
          ll_shippub_more.setVisibility(View.GONE);
        }
      }
    });
  }
}

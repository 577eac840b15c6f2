/*
 * Lets the user edit an existing freight source. The launching Intent supplies the current
 * quantity, unit, price, freight type and vehicle split, which are copied into string fields and
 * shown in the rows. Tapping a row opens a dialog (quantity, vehicle count or freight price) whose
 * listener writes its result back into those fields and refreshes the labels, so the fields, not
 * the views, hold the state that gets sent. The commit button passes the fields to submitChanges
 * as a form POST; a successful reply posts an UpdateGoodsEvent and closes the screen.
 */
package com.tordaro.mer.module.goods.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tordaro.mer.R;
import com.tordaro.mer.common.data.network.CommonResponse;
import com.tordaro.mer.common.data.network.Commonbase;
import com.tordaro.mer.common.ui.BaseActivity;
import com.tordaro.mer.module.goods.entity.UpdateGoodsEvent;
import com.tordaro.mer.module.goods.others.CarQuantityDialog;
import com.tordaro.mer.module.goods.others.GuiGeDialog;
import com.tordaro.mer.module.goods.others.PricerDialog;
import com.mirovio.library.net.okhttp.OkHttpUtils;

import java.util.HashMap;

import api.ApiUrls;
import app.network.JsonCallback;
import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能：修改货源
 */

public class ModificationSourceActivity extends BaseActivity {

    /**
     * Edited state of the source, seeded from Intent extras in initToolbarViews, changed by the
     * dialog listeners and read by submitChanges; carLoadSize and carTimesTotal stay "0" unless
     * the Intent carries those keys.
     */
    public String sourceId = "", sourceRemark = "", sourceExtra = "", size = "", unit = "", price = "",
            freightType = "", isMonthly = "", isTon = "", phoneContact = "", sourceModel = "",
            carLoadSize = "0", carTimesTotal = "0";
    @BindView(R.id.rl_hysl)
    RelativeLayout mRlHysl;
    @BindView(R.id.tv_load_address)
    TextView mTvLoadAddress;
    @BindView(R.id.rl_transport_num)
    RelativeLayout mRlTransportNum;
    @BindView(R.id.tv_modification_number)
    TextView mTvModificationNumber;
    @BindView(R.id.btn_commit)
    Button mButCommit;

    @BindView(R.id.rl_car_quantity)
    RelativeLayout mRlCarQuantity;
    @BindView(R.id.tv_car_quantity)
    TextView mTvCarQuantity;
    @BindView(R.id.tv_hysl_flag)
    TextView mTvHyslFlag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modification_source;
    }

    @Override
    public CharSequence getPageTitle() {
        return "修改货源";
    }

    @Override
    public void initToolbarViews() {
        super.initToolbarViews();
        try {
            size = getIntent().getStringExtra("number");
            price = getIntent().getStringExtra("price");
            unit = getIntent().getStringExtra("unit");
            freightType = getIntent().getStringExtra("freightType");
            sourceId = getIntent().getStringExtra("sourceId");
            isMonthly = getIntent().getStringExtra("isMonthly");
            isTon = getIntent().getStringExtra("isTon");
            phoneContact = getIntent().getStringExtra("phoneContact");
            sourceModel = getIntent().getStringExtra("sourceModel");
            // Both vehicle values are optional extras, so they are checked by key to keep the "0"
            // defaults when absent.
            if (getIntent().getExtras().containsKey("carLoadSize")) {
                carLoadSize = getIntent().getStringExtra("carLoadSize");
            }
            if (getIntent().getExtras().containsKey("carTimesTotal")) {
                carTimesTotal = getIntent().getStringExtra("carTimesTotal");
            }

            // Example: carTimesTotal "4", carLoadSize "3", unit "吨" shows "4车/每车3吨".
            mTvCarQuantity.setText(carTimesTotal + "车/每车" + carLoadSize + unit);
            mTvLoadAddress.setText(size + unit);
            // isMonthly "1" labels the price in points (积分) instead of yuan (元); freightType "1"
            // means a price per unit of quantity, anything else a price per vehicle (/车).
            if (isMonthly.equals("1")) {
                if (freightType.equals("1")) {
                    mTvModificationNumber.setText(price + "积分" + "/" + unit);
                } else {
                    mTvModificationNumber.setText(price + "积分" + "/车");
                }
            } else {
                if (freightType.equals("1")) {
                    mTvModificationNumber.setText(price + "元" + "/" + unit);
                } else {
                    mTvModificationNumber.setText(price + "元" + "/车");
                }
            }

        } catch (Exception e) {
        }
        // Source model "2" tracks a vehicle split, so the vehicle row is shown and the quantity
        // label reads as remaining quantity; other models hide the row.
        if (sourceModel.equals("2")) {
            mRlCarQuantity.setVisibility(View.VISIBLE);
            mTvHyslFlag.setText("剩余数量");
        } else {
            mTvHyslFlag.setText("数量");
            mRlCarQuantity.setVisibility(View.GONE);
        }

        mRlCarQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarQuantityDialog pricerDialog = new CarQuantityDialog();
                // The dialog hands back the new vehicle count, load per vehicle and a unit suffix,
                // which are stored so submitChanges sends them.
                pricerDialog.listener = new CarQuantityDialog.OnQuantityConfirmListener() {
                    @Override
                    public void onConfirm(String carTotal, String carLoadSize, String transportNum) {
                        mTvCarQuantity.setText(carTotal + "车/每车约" + carLoadSize + transportNum);
                        ModificationSourceActivity.this.carTimesTotal = carTotal;
                        ModificationSourceActivity.this.carLoadSize = carLoadSize;
                    }
                };
                Bundle bundle = new Bundle();
                String text = "";
                // Converts the unit text to the same "1"/"2"/"3" codes that submitChanges sends;
                // an unknown unit leaves the code empty.
                if ("吨".equalsIgnoreCase(getUnit(ModificationSourceActivity.this))) {
                    text = "1";
                }
                if ("米".equalsIgnoreCase(ModificationSourceActivity.this.unit)) {
                    text = "2";
                }
                if ("方".equalsIgnoreCase(ModificationSourceActivity.this.unit)) {
                    text = "3";
                }
                bundle.putString("unit", text);
                // The current quantity goes along so the dialog can work out load per vehicle
                // against it.
                bundle.putString("size", size);
                pricerDialog.setArguments(bundle);
                pricerDialog.show(getSupportFragmentManager(), "pricerDialog");
            }
        });

        mRlHysl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuiGeDialog guiGeDialog = new GuiGeDialog();
                guiGeDialog.listener = new GuiGeDialog.GuiGeListener() {
                    @Override
                    public void onSelected(String sizeStr, String weightStr, String unitStr) {
                        // Quantity and unit are replaced together, since the price and vehicle
                        // labels below are built from the new unit.
                        size = sizeStr;
                        unit = unitStr;
                        mTvLoadAddress.setText(size + unit);

                        // Only a per-unit price (freightType "1") mentions the unit in its label,
                        // so only then does the price label need rebuilding; a per-vehicle label
                        // is unchanged.
                        if (freightType.equals("1")) {
                            if (isMonthly.equals("1")) {
                                mTvModificationNumber.setText(price + "积分" + "/" + unit);
                            } else {
                                mTvModificationNumber.setText(price + "元" + "/" + unit);
                            }
                        }

                        if (sourceModel.equals("2")) {
                            // Load per vehicle is recomputed from the new quantity and rounded up:
                            // quantity "10" over carTimesTotal "4" gives 10 / 4 = 2.5, ceil 3, so
                            // the row shows "4车/每车约3" plus the unit.
                            double num = Integer.parseInt(carTimesTotal);
                            double hyslNum = Double.parseDouble(sizeStr);
                            int carLoad = (int) Math.ceil(hyslNum / num);
                            ModificationSourceActivity.this.carLoadSize = String.valueOf(carLoad);
                            mTvCarQuantity.setText(carTimesTotal + "车/每车约" + carLoad + unit);
                        }


                    }
                };
                Bundle bundle = new Bundle();
                // The dialog gets isTon, the current quantity as its starting text and a fixed
                // type of "1".
                bundle.putString("isTon", getIsTon(ModificationSourceActivity.this));
                bundle.putString("text", size);
                bundle.putString("type", "1");
                guiGeDialog.setArguments(bundle);
                guiGeDialog.show(getSupportFragmentManager(), "guiGeDialog");
            }
        });

        // 运费
        mRlTransportNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PricerDialog pricerDialog = new PricerDialog();
                pricerDialog.listener = new PricerDialog.PricerListener() {
                    @Override
                    public void onConfirm(String pricer, String pricerType, String unitType, String contact) {
                        // The label uses the unit type returned by the dialog, while price,
                        // freight type and contact are saved for the next submit.
                        if (getIsMonthly(ModificationSourceActivity.this).equals("1")) {
                            mTvModificationNumber.setText(pricer + "积分" + "/" + unitType);
                        } else {
                            mTvModificationNumber.setText(pricer + "元" + "/" + unitType);
                        }
                        price = pricer;
                        freightType = pricerType;
                        phoneContact = contact;
                    }
                };
                Bundle bundle = new Bundle();
                bundle.putString("unit", getUnit(ModificationSourceActivity.this));
                // The price dialog receives the billing mode, ton flag, current contact and source
                // model so it can set itself up to match this source.
                bundle.putString("isMonthly", isMonthly);
                bundle.putString("isTon", isTon);
                bundle.putString("phoneContact", phoneContact);
                bundle.putString("sourceModel", sourceModel);
                pricerDialog.setArguments(bundle);
                pricerDialog.show(getSupportFragmentManager(), "pricerDialog");
            }
        });

        mButCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static commit helper, which just calls submitChanges on this
                // instance.
                commit(ModificationSourceActivity.this);
            }
        });
    }

    /**
     * Static accessors taking the activity as a parameter; each reads or writes the same field
     * that the dialog listeners and submitChanges use.
     */
    public static void setSize(ModificationSourceActivity act, String size) {
        act.size = size;
    }

    public static void setPhoneContact(ModificationSourceActivity act, String phoneContact) {
        act.phoneContact = phoneContact;
    }

    public static void setUnit(ModificationSourceActivity act, String unit) {
        act.unit = unit;
    }

    public static void setPrice(ModificationSourceActivity act, String price) {
        act.price = price;
    }

    public static void setFreightType(ModificationSourceActivity act, String freightType) {
        act.freightType = freightType;
    }

    public static String getFreightType(ModificationSourceActivity act) {
        return act.freightType;
    }

    public static String getSize(ModificationSourceActivity act) {
        return act.size;
    }

    public static String getIsMonthly(ModificationSourceActivity act) {
        return act.isMonthly;
    }

    public static String getIsTon(ModificationSourceActivity act) {
        return act.isTon;
    }

    public static String getUnit(ModificationSourceActivity act) {
        return act.unit;
    }

    public static String getPhoneContact(ModificationSourceActivity act) {
        return act.phoneContact;
    }

    public static String getSourceModel(ModificationSourceActivity act) {
        return act.sourceModel;
    }

    public static String getPrice(ModificationSourceActivity act) {
        return act.price;
    }

    public static void setCarLoadSize(ModificationSourceActivity act, String carLoadSize) {
        act.carLoadSize = carLoadSize;
    }

    public static void setCarTimesTotal(ModificationSourceActivity act, String carTimes) {
        act.carTimesTotal = carTimes;
    }

    public static String getCarTimesTotal(ModificationSourceActivity act) {
        return act.carTimesTotal;
    }

    public static void commit(ModificationSourceActivity act) {
        act.submitChanges();
    }

    /**
     * 提交数据
     */
    public final void submitChanges() {
        // Builds the form body straight from the current fields, so any dialog change made since
        // the screen opened is included.
        HashMap<String, String> params = new HashMap<>();
        params.put("sourceId", sourceId);
        params.put("size", size);
        // Unit text is sent as a code: 吨 → "1", 米 → "2", 方 → "3"; for any other text the unit
        // parameter is left out of the request.
        if (unit.equals("吨")) {
            params.put("unit", "1");
        } else if (unit.equals("米")) {
            params.put("unit", "2");
        } else if (unit.equals("方")) {
            params.put("unit", "3");
        }
        params.put("carTimesTotal", carTimesTotal);
        params.put("carLoadSize", carLoadSize);
        params.put("price", price);
        params.put("freightType", freightType);
        params.put("phoneContact", phoneContact);

        // Posts the form to ApiUrls.MODIFY_SOURCE; the JsonCallback is built with this activity
        // and parses the reply into a CommonResponse of Commonbase.
        OkHttpUtils.post()
                .url(ApiUrls.MODIFY_SOURCE)
                .params(params)
                .build()
                .execute(new JsonCallback<CommonResponse<Commonbase>>(this) {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CommonResponse<Commonbase> response, int id) {
                        Commonbase md = response.getData();
                        // State "1" means the change was accepted: a success toast, an
                        // UpdateGoodsEvent for EventBus subscribers, then the screen closes; any
                        // other state shows the server's info text and keeps the screen open for
                        // another try.
                        if ("1".equals(md.state)) {
                            showToast("修改成功");
                            EventBus.getDefault().post(new UpdateGoodsEvent());
                            finish();
                        } else {
                            showToast(md.getInfo());
                        }
                    }
                });

    }

}

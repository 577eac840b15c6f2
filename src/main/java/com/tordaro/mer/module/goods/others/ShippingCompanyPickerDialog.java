/*
 * Uses the same bottom wheel pattern as the cargo-type picker, over a fixed list of sixty-three
 * shipping-line entries, each a short code followed by a name. Confirm takes the entry at the
 * wheel's current position, posts it as a GSCompanyEvent on the default EventBus, and dismisses.
 * Cancel only dismisses, and posts nothing. Callers get the choice only by subscribing to that
 * event.
 */
package com.tordaro.mer.module.goods.others;

import androidx.annotation.Nullable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.List;

import com.contrarywind.listener.OnItemSelectedListener;
import org.greenrobot.eventbus.EventBus;

public class ShippingCompanyPickerDialog extends DialogFragment implements View.OnClickListener {
    public WheelView wheelView;
    public final List<String> companies = new ArrayList<>();
    /**
     * Also written by the wheel's selection callback, but confirm overwrites it from the wheel
     * position before posting.
     */
    public String selectedCompany;
    public View rootView;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // The index comes straight from the wheel, whose adapter is built over this same list,
            // so each position maps to one entry here.
            selectedCompany = companies.get(wheelView.getCurrentItem());
            EventBus.getDefault().post(new GSCompanyEvent(selectedCompany));
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before the dialog's content is set, because window features cannot be
        // requested afterwards.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = requireDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, wrapped height and bottom gravity make the wheel sit along the bottom edge
        // of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());

        View root = inflater.inflate(R.layout.pay_rota_dialog, null);
        wheelView = root.findViewById(R.id.wheelview);
        // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping.
        wheelView.setCyclic(false);

        // The order of these adds is the order on the wheel and fixes which string each index maps
        // to. Inserting or reordering an entry shifts every later position.
        companies.add("CMA 达飞");
        companies.add("HMM 现代");
        companies.add("ATWL 安通物流");
        companies.add("SNT 中国外运");
        companies.add("SITC 山东海丰");
        companies.add("NYK 日邮");
        companies.add("ZIM 以星");
        companies.add("TSL 德翔航运");
        companies.add("PIL 太平");
        companies.add("HAL 兴亚");
        companies.add("WHL 万海");
        companies.add("EMC 长荣海运");
        companies.add("MSK 马士基");
        companies.add("COSCO 中远外贸");
        companies.add("KMT 高丽海运");
        companies.add("CSC 中国海运");
        companies.add("COSCN 中远内贸");
        companies.add("SOC 货主自备箱");
        companies.add("APL 美国总统");
        companies.add("ANL 澳航");
        companies.add("BL 边航");
        companies.add("CNC 正利");
        companies.add("COH 京汉");
        companies.add("CCNI 智航");
        companies.add("CSAV 南美邮轮");
        companies.add("GSL 金星");
        companies.add("HSL 汉堡南美");
        companies.add("HLC 赫伯罗特");
        companies.add("HML 荣升");
        companies.add("IGS 伊朗航运");
        companies.add("KL 川崎");
        companies.add("LT 意邮");
        companies.add("MISC 马来航运");
        companies.add("MSC 地中海");
        companies.add("MOSK 三井");
        companies.add("NOR 北欧亚");
        companies.add("OOCL 东方海外");
        companies.add("PCS 泛舟");
        companies.add("RCL 宏海");
        companies.add("SSL 萨姆达拉");
        companies.add("DSR 德国胜利");
        companies.add("YTH 烟台海运");
        companies.add("SKR 长锦");
        companies.add("SIT 海丰");
        companies.add("TMSC 天海");
        companies.add("YML 阳明");
        companies.add("YTL 亿通");
        companies.add("IAL 运达航运");
        companies.add("XLS 中谷新良");
        companies.add("SXC 洋浦中良");
        companies.add("UASC 阿拉伯联轮车");
        companies.add("FPMC 台塑");
        companies.add("OTHR 其他");
        companies.add("SUN 外运速航");
        companies.add("CSCL 中海外贸");
        companies.add("MCC 马士基子公司");
        companies.add("MOL 商车三井");
        companies.add("HJS 韩进");
        companies.add("NSS 南星海运");
        companies.add("RICO 立高航运");
        companies.add("SAF 萨非航运");
        companies.add("NGSS 新鑫海");
        companies.add("ONE 海洋网联");

        // The adapter is built over the companies list, which keeps wheel positions and list
        // indices aligned.
        wheelView.setAdapter(new ArrayWheelAdapter<>(companies));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedCompany = companies.get(index);
            }
        });

        // Both buttons share onClick, which branches on view id.
        root.findViewById(R.id.tv_confirm).setOnClickListener(this);
        root.findViewById(R.id.tv_cancel).setOnClickListener(this);

        return root;
    }
}

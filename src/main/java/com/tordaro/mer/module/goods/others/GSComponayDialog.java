/*
 * Bottom dialog for picking a shipping line from a fixed list of code-and-name entries on a wheel
 * picker. Confirm posts the wheel's current item as a GSCompanyEvent on the default EventBus and
 * closes; Cancel only closes. The window setup, list filling and button handling follow the same
 * steps as the vehicle type dialog, but with its own layout and item list.
 */
package com.tordaro.mer.module.goods.others;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.tordaro.mer.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GSComponayDialog extends DialogFragment implements View.OnClickListener {
    WheelView wheelView;
    final List<String> items = new ArrayList<>();
    private View rootView;
    String selectedItem;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The title bar has to be removed before the dialog's content is set, so this call comes
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getDialog().getWindow();
        // Clearing the decor padding lets the layout reach the screen edges once the width is
        // MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The default ColorDrawable is fully transparent, so only the inflated layout is painted.
        window.setBackgroundDrawable(new ColorDrawable());
        // With a null parent, the root's own layout parameters are dropped, so the window
        // attributes set above decide the size and position.
        final View contentView = inflater.inflate(R.layout.pay_rota_dialog, null);
        wheelView = contentView.findViewById(R.id.wheelview);
        /* 是否循环显示*/
        wheelView.setCyclic(false);
        // items survives view recreation, so it is emptied first; without this, each recreation
        // would append another full copy of the carriers.
        items.clear();
        // Each entry is a carrier code followed by a name, and the whole string is what gets
        // posted.
        items.add("CMA 达飞");
        items.add("HMM 现代");
        items.add("ATWL 安通物流");
        items.add("SNT 中国外运");
        items.add("SITC 山东海丰");
        items.add("NYK 日邮");
        items.add("ZIM 以星");
        items.add("TSL 德翔航运");
        items.add("PIL 太平");
        items.add("HAL 兴亚");
        items.add("WHL 万海");
        items.add("EMC 长荣海运");
        items.add("MSK 马士基");
        items.add("COSCO 中远外贸");
        items.add("KMT 高丽海运");
        items.add("CSC 中国海运");
        items.add("COSCN 中远内贸");
        items.add("SOC 货主自备箱");
        items.add("APL 美国总统");
        items.add("ANL 澳航");
        items.add("BL 边航");
        items.add("CNC 正利");
        items.add("COH 京汉");
        items.add("CCNI 智航");
        items.add("CSAV 南美邮轮");
        items.add("GSL 金星");
        items.add("HSL 汉堡南美");
        items.add("HLC 赫伯罗特");
        items.add("HML 荣升");
        items.add("IGS 伊朗航运");
        items.add("KL 川崎");
        items.add("LT 意邮");
        items.add("MISC 马来航运");
        items.add("MSC 地中海");
        items.add("MOSK 三井");
        items.add("NOR 北欧亚");
        items.add("OOCL 东方海外");
        items.add("PCS 泛舟");
        items.add("RCL 宏海");
        items.add("SSL 萨姆达拉");
        items.add("DSR 德国胜利");
        items.add("YTH 烟台海运");
        items.add("SKR 长锦");
        items.add("SIT 海丰");
        items.add("TMSC 天海");
        items.add("YML 阳明");
        items.add("YTL 亿通");
        items.add("IAL 运达航运");
        items.add("XLS 中谷新良");
        items.add("SXC 洋浦中良");
        items.add("UASC 阿拉伯联轮车");
        items.add("FPMC 台塑");
        items.add("OTHR 其他");
        items.add("SUN 外运速航");
        items.add("CSCL 中海外贸");
        items.add("MCC 马士基子公司");
        items.add("MOL 商车三井");
        items.add("HJS 韩进");
        items.add("NSS 南星海运");
        items.add("RICO 立高航运");
        items.add("SAF 萨非航运");
        items.add("NGSS 新鑫海");
        items.add("ONE 海洋网联");

        // The adapter reads from items, so each wheel index matches the same index in the list.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(items));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public final void onItemSelected(int position) {
                // Kept current while scrolling; onClick overwrites it from the wheel before
                // posting.
                selectedItem = items.get(position);
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Uses the wheel's current index, so if nothing was scrolled the first entry,
                // index 0, is sent.
                selectedItem = items.get(wheelView.getCurrentItem());
                EventBus.getDefault().post(new GSCompanyEvent(selectedItem));
            // Confirm falls through to here and dismisses after posting; Cancel only dismisses.
            case R.id.tv_cancel:
                dismiss();
                return;
            // Clicks from any other id are ignored, and the dialog stays open.
            default:
        }
    }
}

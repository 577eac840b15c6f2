/*
 * RecyclerView adapter that shows one waybill per row: its number, start and end cities, plate
 * number, amount, load time, a status label and a check box. onCreateViewHolder inflates the row
 * layout. The holder's findViews stores that row's child views in the adapter's own fields, and
 * onBindViewHolder calls it first, then fills them from items at the given position. Row clicks
 * and check-box changes go to the WaybillActionListener set through setListener, if one is set.
 */
package billing.adapter;

import androidx.annotation.NonNull;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.ShortBillingBean;

import java.util.List;

/*
 * 运单的适配器
 */
public class WaybillAdapter extends RecyclerView.Adapter<WaybillAdapter.WaybillViewHolder> {
    public CheckBox checkBox;
    public TextView waybillNumberView;
    public TextView startView;
    public TextView endView;
    public TextView carNumberView;
    public TextView moneyView;
    public TextView unloadingTimeView;
    public TextView statusView;
    public RelativeLayout itemLayout;
    /**
     * Rows to show; a null list gives a count of zero. setItems assigns the list without
     * redrawing, while replaceItems also calls notifyDataSetChanged.
     */
    public List<ShortBillingBean.BillListBean.ItemsBean> items;

    public interface WaybillActionListener {
        void onItemClick(int position);

        void onItemChecked(boolean isChecked, int position);
    }

    /**
     * May be null, so every callback checks it before calling.
     */
    public WaybillActionListener listener;

    public WaybillAdapter() {
    }

    // 与无参构造相同，参数不使用
    public WaybillAdapter(int i) {
    }

    public class WaybillViewHolder extends RecyclerView.ViewHolder {

        /**
         * findViews writes to the adapter's fields, not to fields of the holder. onBindViewHolder
         * calls it again before reading the views back from those fields, so each bind fills the
         * views of the row being bound.
         */
        public WaybillViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews();
        }

        // 绑定前调用：让适配器的视图字段指向本行的视图
        void findViews() {
            checkBox = itemView.findViewById(R.id.cb_pitch_chauffeur);
            waybillNumberView = itemView.findViewById(R.id.tv_waybill_number);
            startView = itemView.findViewById(R.id.tv_start);
            endView = itemView.findViewById(R.id.tv_end);
            carNumberView = itemView.findViewById(R.id.tv_car_number);
            moneyView = itemView.findViewById(R.id.tv_money);
            unloadingTimeView = itemView.findViewById(R.id.tv_unloading_time);
            itemLayout = itemView.findViewById(R.id.rl_item);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    @NonNull
    @Override
    public WaybillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_billing_waybill_list, parent, false);
        return new WaybillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WaybillViewHolder holder, final int position) {
        // Every value is read straight from items, so items must be set and must hold this
        // position before binding.
        holder.findViews();
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(items.get(position).getIsChick());
        waybillNumberView.setText("运单号：" + items.get(position).getCode());
        startView.setText(items.get(position).getStartCity());
        endView.setText(items.get(position).getEndCity());
        carNumberView.setText("车牌号：" + items.get(position).getCarNo());
        // An isMonthly value of "1" shows the integral amount as points (积分); any other value
        // shows it in yuan (元).
        if (items.get(position).getIsMonthly().equals("1")) {
            moneyView.setText(items.get(position).getIntegral() + "积分");
        } else {
            moneyView.setText(items.get(position).getIntegral() + "元");
        }
        unloadingTimeView.setText("装货时间" + items.get(position).getLoadTime());
        String statusStr = "";
        // Status codes "1" to "8" each map to a label, and any other code leaves the label empty.
        switch (items.get(position).getState()) {
            case "1":
                statusStr = "待装货";
                break;
            case "2":
                statusStr = "运输中";
                break;
            case "3":
                statusStr = "已卸货";
                break;
            case "4":
                statusStr = "已签收";
                break;
            case "5":
                statusStr = "已完成";
                break;
            case "6":
                statusStr = "申请取消";
                break;
            case "7":
                statusStr = "已取消";
                break;
            case "8":
                statusStr = "待结算";
                break;
        }

        statusView.setText(statusStr);
        // States "5" (completed) and "7" (cancelled) get grey text and the bg_white_2_blue
        // background; every other state gets blue text and bg_blue_2_white.
        if (items.get(position).getState().equals("5") || items.get(position).getState().equals("7")) {
            statusView.setTextColor(Color.parseColor("#999999"));
            statusView.setBackgroundResource(R.drawable.bg_white_2_blue);
        } else {
            statusView.setTextColor(Color.parseColor("#3babf1"));
            statusView.setBackgroundResource(R.drawable.bg_blue_2_white);
        }

        // A new listener is set on each bind, and it reports the position captured at bind time
        // rather than looking the position up when the box changes.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (listener != null) {
                    listener.onItemChecked(b, position);
                }
            }
        });

        // A click anywhere on the item layout reports the bound position in the same way.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    public void setItems(List<ShortBillingBean.BillListBean.ItemsBean> items) {
        this.items = items;
    }

    public void setListener(WaybillActionListener listener) {
        this.listener = listener;
    }

    public void replaceItems(List<ShortBillingBean.BillListBean.ItemsBean> items) {
        this.items = items;
        // notifyDataSetChanged redraws every row, because the whole list reference may have
        // changed.
        notifyDataSetChanged();
    }
}

/*
 * RecyclerView adapter for driver bills. Each row shows the driver's name, how many waybills the
 * bill has, and a nested RecyclerView backed by a new WaybillAdapter. Waybill clicks and checks
 * from the nested adapter are passed on with both the waybill's position and the bill's position.
 * Checking a bill marks the bill and all its waybills in the data before it notifies the
 * BillActionListener. The holder's findViews stores each row's child views in the adapter's
 * fields; onBindViewHolder calls it before using them, so each bind works on its own row.
 */
package billing.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.goods.entity.ShortBillingBean;

import java.util.List;

/*
 * 司机账单列表的适配器，每项内嵌一个运单列表
 */
public class ChauffeurBillAdapter extends RecyclerView.Adapter<ChauffeurBillAdapter.BillViewHolder> {
    public CheckBox checkBox;
    public TextView nameView;
    public RecyclerView recyclerView;
    public List<ShortBillingBean.BillListBean> bills;
    public WaybillAdapter waybillAdapter;
    /**
     * Used only to build each nested LinearLayoutManager, and set together with bills through
     * setBillsAndContext.
     */
    public Context context;

    public interface BillActionListener {
        void onWaybillChecked(boolean isChecked, int childrenPosition, int position);

        void onWaybillClick(int childrenPosition, int position);

        void onBillChecked(boolean isChecked, int position);
    }

    public BillActionListener listener;

    public ChauffeurBillAdapter() {
    }

    // 与无参构造相同，参数不使用
    public ChauffeurBillAdapter(int i) {
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        public BillViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews();
        }

        // 绑定前调用：让适配器的视图字段指向本行的视图
        void findViews() {
            checkBox = itemView.findViewById(R.id.cb_pitch_chauffeur);
            nameView = itemView.findViewById(R.id.tv_chauffeur_name);
            recyclerView = itemView.findViewById(R.id.recycler_chauffeur);
        }
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_billing_list, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, final int position) {
        holder.findViews();
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(bills.get(position).getIsChick());
        // The title adds the waybill count; for example, a bill with 3 items reads name(已接3单).
        nameView.setText(bills.get(position).getName() + "(已接" + bills.get(position).getItems().size() + "单)");
        // A new WaybillAdapter is built on every bind, and the waybillAdapter field keeps only the
        // most recent one.
        waybillAdapter = new WaybillAdapter();
        waybillAdapter.setItems(bills.get(position).getItems());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(waybillAdapter);
        // The nested callbacks carry only the waybill index, so the bill position captured here is
        // added to tell the listener which bill it belongs to.
        waybillAdapter.setListener(new WaybillAdapter.WaybillActionListener() {
            @Override
            public void onItemClick(int childrenPosition) {
                if (listener != null) {
                    listener.onWaybillClick(childrenPosition, position);
                }
            }

            @Override
            public void onItemChecked(boolean isChecked, int childrenPosition) {
                if (listener != null) {
                    listener.onWaybillChecked(isChecked, childrenPosition, position);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is copied to the bill and to every waybill in it, and the row
                // is redrawn, so the nested list shows its waybills checked.
                bills.get(position).setIsChick(b);
                for (int i = 0; i < bills.get(position).getItems().size(); i++) {
                    bills.get(position).getItems().get(i).setIsChick(b);
                }
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onBillChecked(b, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (bills != null) ? bills.size() : 0;
    }

    public void setBillsAndContext(List<ShortBillingBean.BillListBean> bills, Context context) {
        this.bills = bills;
        this.context = context;
    }

    public void setListener(BillActionListener listener) {
        this.listener = listener;
    }

    public void replaceBills(List<ShortBillingBean.BillListBean> bills) {
        this.bills = bills;
        // Unlike setBillsAndContext, this redraws every row and leaves context unchanged.
        notifyDataSetChanged();

    }

}

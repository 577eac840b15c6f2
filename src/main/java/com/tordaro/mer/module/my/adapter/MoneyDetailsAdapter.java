/*
 * Shows one row per BankBean, with the bank name, the available and frozen balances, and a default
 * marker, in a RecyclerView. setBankList supplies the rows and redraws the list. getItemCount
 * reports zero until a list is set, so no row is bound before then. A click on a row's recharge
 * area is passed to the registered OnItemClickListener together with the row's adapter position.
 */
package com.tordaro.mer.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.my.entity.BankBean;

import java.util.List;

public class MoneyDetailsAdapter extends RecyclerView.Adapter<MoneyDetailsAdapter.MoneyDetailsViewHolder> {
    /**
     * Receives recharge clicks from every view holder; it is set through setOnItemClickListener.
     */
    private OnItemClickListener listener;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; it stays null until setBankList is called.
     */
    private List<BankBean> bankList;

    public MoneyDetailsAdapter(Context context){
        this.context = context;
    }

    @androidx.annotation.NonNull
    @Override
    public MoneyDetailsViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_money_details, parent, false);
        return new MoneyDetailsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull MoneyDetailsViewHolder holder, int position) {
        // Holders are recycled, so the tag is reset on each bind; onClick reads it back, so the
        // reported position belongs to the row now shown, not to the row the holder was first made
        // for.
        holder.rechargeLayout.setTag(position);
        holder.bankNameText.setText(bankList.get(position).getBankName());
        // The balances are already strings; joining them with an empty string just passes the text
        // through.
        holder.availableBalanceText.setText(""+bankList.get(position).getAvailableBalance());
        holder.freezeBalanceText.setText(""+bankList.get(position).getFrozendBalance());
        // GONE rather than INVISIBLE, so a non-default row takes no space for the marker.
        holder.defaultImage.setVisibility(bankList.get(position).isDefaultBank() ? View.VISIBLE : View.GONE);
    }

    public class MoneyDetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView bankNameText, availableBalanceText, freezeBalanceText;
        private ImageView defaultImage;
        private LinearLayout rechargeLayout;
        public MoneyDetailsViewHolder(View itemView) {
            super(itemView);
            bankNameText = itemView.findViewById(R.id.tv_bank_name_details);
            availableBalanceText = itemView.findViewById(R.id.tv_available_balance);
            freezeBalanceText = itemView.findViewById(R.id.tv_freeze_balance);
            defaultImage = itemView.findViewById(R.id.iv_default);
            rechargeLayout = itemView.findViewById(R.id.ll_recharge_money);
            // One handler per holder; the row it serves is found from the view's tag, not from
            // fields.
            rechargeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is always an Integer written in onBindViewHolder, so the cast unboxes the
            // bound position.
            int tag = (int) v.getTag();
            listener.onItemClick(v, tag);
        }
    }

    /**
     * Keeps a reference to the given list, so later changes the caller makes to it show only after
     * another notify call. notifyDataSetChanged rebinds every row.
     */
    public void setBankList(List<BankBean> bankBeanList){
        this.bankList = bankBeanList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (bankList != null) {
            return this.bankList.size();
        }
        return 0;
    }
}

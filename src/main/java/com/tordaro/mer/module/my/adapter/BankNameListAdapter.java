/*
 * Shows bank names as RecyclerView rows, one per MoneyDetailsEvent. onCreateViewHolder inflates a
 * row and caches its name TextView in ViewHolder; onBindViewHolder sets that text from the entry
 * at the row's position. getItemCount reports zero for a null or empty list, so nothing is bound
 * then.
 */
package com.tordaro.mer.module.my.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.my.entity.MoneyDetailsEvent;

import java.util.List;

public class BankNameListAdapter extends RecyclerView.Adapter {
    /**
     * Row positions index this list directly.
     */
    private List<MoneyDetailsEvent> banks;
    private Context context;
    BankSelectListener listener;

    public interface BankSelectListener {
        void onSelect();
    }

    private void setListener(BankSelectListener listener) {
        this.listener = listener;
    }

    private void setData(List<MoneyDetailsEvent> banks, Context context) {
        this.banks = banks;
        this.context = context;
    }

    private void bindBankName(TextView nameView, int position) {
        nameView.setText(banks.get(position).getBankName());
        nameView.setOnClickListener(v -> {
            // 点击时不做处理
        });
    }

    private @NonNull
    ViewHolder inflateHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches rows itself, while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_money_bank_name_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns this ViewHolder for every view type.
        TextView nameView = ((ViewHolder) holder).nameView;
        nameView.setText(banks.get(position).getBankName());
        nameView.setOnClickListener(v -> {
            // 点击时不做处理
        });
    }

    @Override
    public final int getItemCount() {
        // A null list yields 0 rather than a NullPointerException; a three-item list yields 3.
        if (banks == null || banks.size() == 0) return 0;
        return banks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding skips findViewById.
            nameView = (TextView) itemView.findViewById(R.id.tv_bank_name);
        }
    }

}

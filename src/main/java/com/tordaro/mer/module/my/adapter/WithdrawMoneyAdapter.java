/*
 * Lists each bank's name and available balance as plain text rows in a RecyclerView. The rows have
 * no click handling. setBankList replaces the backing list and redraws every row, and the item
 * count stays zero while no list is set.
 */
package com.tordaro.mer.module.my.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.my.entity.BankBean;

import java.util.List;

public class WithdrawMoneyAdapter extends RecyclerView.Adapter<WithdrawMoneyAdapter.WithdrawBankViewHolder> {
    /**
     * Used only to inflate item_withdraw_money_bank_list.
     */
    private Context context;
    /**
     * The caller's list itself, not a copy; it is null until setBankList runs.
     */
    private List<BankBean> bankList;

    public WithdrawMoneyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public WithdrawBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_withdraw_money_bank_list, parent, false);
        return new WithdrawBankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawBankViewHolder holder, int position) {
        holder.availableBalanceText.setText(""+bankList.get(position).getAvailableBalance());
        // The label ends with a colon and a space so that the balance view can read as its value,
        // for example "Bank: 100.00".
        holder.bankNameText.setText(bankList.get(position).getBankName() + ": ");
    }

    public class WithdrawBankViewHolder extends RecyclerView.ViewHolder{
        private TextView bankNameText, availableBalanceText;
        public WithdrawBankViewHolder(View v) {
            super(v);
            availableBalanceText = v.findViewById(R.id.tv_available_balance);
            bankNameText = v.findViewById(R.id.tv_bank_name);
        }
    }

    /**
     * Later edits the caller makes to the same list show only after another notify call.
     */
    public void setBankList(List<BankBean> bankBeanList){
        this.bankList = bankBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Guards the first layout pass, before any list has been supplied.
        if (bankList == null){
            return 0;
        }
        // Both branches yield size(), so an empty list gives 0 just as a plain size() call would.
        return bankList.size() == 0 ? 0 : bankList.size();
    }
}

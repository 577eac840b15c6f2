/*
 * Renders each Address as a list row showing name, address, and contact joined to mobile by three
 * spaces. The row's status icon takes its tag and image from the item's status: "2" gets the
 * delete icon, and any other value gets the arrow. Each row's icon gets a StatusClickListener
 * holding this adapter, the item and its position.
 */
package com.tordaro.mer.module.address.ui;

import adapter.BaseRecyclerAdapter;
import adapter.ItemViewHolder;

import android.widget.ImageView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.address.entity.Address;

public class AddressAdapter extends BaseRecyclerAdapter<Address> {

    /**
     * Kept so the status-click path can reach the activity's context and deleteAddress.
     */
    public final AddressManagerAct activity;

    public AddressAdapter(AddressManagerAct act, int resId) {
        super(resId);
        this.activity = act;
    }

    @Override
    public void convert(ItemViewHolder holder, Address item, int pos) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_address, item.getAddress());
        holder.setText(R.id.tv_contact, item.getContact() + "   " + item.getMobile());
        // the tag tells the click listener whether the item is in delete mode
        if (!"2".equals(item.getStatus())) {
            ((ImageView) holder.getView(R.id.iv_status)).setTag("1");
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_address_arrow);
        } else {
            ((ImageView) holder.getView(R.id.iv_status)).setTag("2");
            holder.setImageResource(R.id.iv_status, R.mipmap.icon_address_del);
        }
        ((ImageView) holder.getView(R.id.iv_status)).setOnClickListener(new StatusClickListener(this, item, pos));
    }
}

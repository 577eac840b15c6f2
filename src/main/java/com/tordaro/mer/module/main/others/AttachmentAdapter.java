/*
 * Read-only grid adapter with one thumbnail cell per attachment. Each cell loads the attachment's
 * storage path URL through Glide, showing default_ic while loading and on failure. The adapter
 * keeps the caller's list itself rather than a copy, and getList hands back that same instance.
 */
package com.tordaro.mer.module.main.others;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tordaro.mer.R;
import com.tordaro.mer.module.main.entity.PubAttachmentsVO;

import java.util.List;

/**
 * 详情页的附件图片网格（只读缩略图）
 */
public class AttachmentAdapter extends BaseAdapter {
    public final Context context;
    public final List<PubAttachmentsVO> list;

    public AttachmentAdapter(Context context, List<PubAttachmentsVO> list) {
        this.context = context;
        this.list = list;
    }

    public List<PubAttachmentsVO> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so getItem and getView are not reached for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered. Loading into the reused ImageView
            // through Glide replaces any earlier request for that view, so a scrolled cell does
            // not show a stale image.
            convertView = LayoutInflater.from(context).inflate(R.layout.gridadapter_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.grid_icon);
        Glide.with(context).load(list.get(position).getStoragePathUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_ic).error(R.mipmap.default_ic))
                .into(icon);
        return convertView;
    }
}

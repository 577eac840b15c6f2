/*
 * Grid adapter for picked images. Each map in the list gives one cell, drawn from its "local_uri"
 * entry, and a fixed "add" cell always follows the last image. The list passed in is the one the
 * adapter reads, so items the caller adds or removes decide the cells after the next refresh.
 * getImageList returns that same list.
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

import java.util.HashMap;
import java.util.List;

/**
 * 发布/投诉页的图片网格：每张已上传图片一格（local_uri 显示，storagePaths 提交），最后一格为添加按钮
 */
public class GoodsImageAdapter extends BaseAdapter {
    public final Context context;
    public final List<HashMap<String, Object>> imageList;

    public GoodsImageAdapter(Context context, List<HashMap<String, Object>> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    public List<HashMap<String, Object>> getImageList() {
        return imageList;
    }

    @Override
    public int getCount() {
        // 末尾多一格“添加”
        return imageList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the images belong to the add cell, which has no item. For example, with 3
        // images the count is 4, positions 0 to 2 are images and position 3 returns null.
        return position < imageList.size() ? imageList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.grid_icon);
        // The add cell is set with a plain resource and is always at position imageList.size(), so
        // it moves as images are added.
        if (position == imageList.size()) {
            icon.setImageResource(R.mipmap.icon_add);
        } else {
            // A map without "local_uri" passes null to Glide, and the cell then shows default_ic.
            Object uri = imageList.get(position).get("local_uri");
            Glide.with(context).load(uri == null ? null : uri.toString())
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_ic).error(R.mipmap.default_ic))
                    .into(icon);
        }
        return convertView;
    }
}

/*
 * Appends the formatted price, the separator s and the unit's display text to the caller's
 * StringBuilder, keeping anything already in it, then sets the whole text on one view of the item
 * holder.
 */
package com.tordaro.mer.module.goods.ui;

import adapter.ItemViewHolder;

import com.tordaro.mer.common.utils.MoneyUtils;
import com.tordaro.mer.module.goods.entity.GoodSourceDetail;
import com.tordaro.mer.module.main.entity.GoodSource;

public final class GoodSourceTextHelper {
    public static void appendGoodSourceAndDispatch(GoodSource goodSource, StringBuilder stringBuilder, String s, ItemViewHolder holder, int viewId) {
        stringBuilder.append(MoneyUtils.format(goodSource.getPrice()));
        stringBuilder.append(s);
        // A throwaway GoodSourceDetail exists only to turn the source's unit into text through
        // getUnitText.
        GoodSourceDetail detail = new GoodSourceDetail();
        detail.setUnit(goodSource.getUnit());
        stringBuilder.append(detail.getUnitText());
        holder.setText(viewId, stringBuilder.toString());
    }
}

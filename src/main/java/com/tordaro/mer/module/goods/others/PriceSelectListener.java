/*
 * Callback contract that carries a chosen price string together with its unit string.
 */
package com.tordaro.mer.module.goods.others;

public interface PriceSelectListener {
    void onPriceChosen(String price, String unit);
}

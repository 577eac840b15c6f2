/*
 * Opens the trade detail page and the signed-waybill detail page with a null intent and checks
 * only their toolbar titles. This class starts no server, so both titles must render without any
 * loaded data.
 */
package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.order.OrderTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade detail and signed-waybill detail pages open under their titles. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailInfoActTest {

    @After
    public void close() {
        OrderTests.close();
    }

    @Test
    public void pagesShowTheirTitles() {
        TradeDetailInfoAct trade = OrderTests.open(TradeDetailInfoAct.class, null);
        assertEquals("交易详情", ((TextView) trade.findViewById(R.id.toolbar_title)).getText().toString());
        TransportSignDetailAct signed = OrderTests.open(TransportSignDetailAct.class, null);
        assertEquals("已签收运单详情", ((TextView) signed.findViewById(R.id.toolbar_title)).getText().toString());
    }
}

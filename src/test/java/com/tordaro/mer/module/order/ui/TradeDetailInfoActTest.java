package com.tordaro.mer.module.order.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tordaro.mer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trade detail and signed-waybill detail pages open under their titles. */
@RunWith(RobolectricTestRunner.class)
public class TradeDetailInfoActTest {

    @Test
    public void pagesShowTheirTitles() {
        TradeDetailInfoAct trade = Robolectric.setupActivity(TradeDetailInfoAct.class);
        assertEquals("交易详情", ((TextView) trade.findViewById(R.id.toolbar_title)).getText().toString());
        TransportSignDetailAct signed = Robolectric.setupActivity(TransportSignDetailAct.class);
        assertEquals("已签收运单详情", ((TextView) signed.findViewById(R.id.toolbar_title)).getText().toString());
    }
}

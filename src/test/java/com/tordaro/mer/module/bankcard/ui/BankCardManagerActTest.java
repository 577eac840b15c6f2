/*
 * Checks the bank card screen's single card row against a StandInServer shared by the class. The
 * row is hidden when there is no card. Once a card is bound in the server's store, it shows the
 * bank name and a masked number. It is hidden again when the bound card has no number.
 */
package com.tordaro.mer.module.bankcard.ui;

import static com.tordaro.mer.module.address.AddressTestKit.login;
import static com.tordaro.mer.module.address.AddressTestKit.settle;
import static com.tordaro.mer.module.address.AddressTestKit.store;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardManagerActTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static BankCardManagerAct open() {
        // Built without an intent; settle lets the screen's card request answer before the row is
        // read.
        BankCardManagerAct act = Robolectric.buildActivity(BankCardManagerAct.class).setup().get();
        settle();
        return act;
    }

    /** as the wallet opens it */
    @Test
    public void showsTheBoundCardMaskedOrNoRow() {
        ServerState.User user = login(server, "13800000076");
        // A newly logged-in user has no card bound yet, so the row is gone.
        assertEquals(View.GONE, open().findViewById(R.id.rl_bank).getVisibility());

        store(server).bindCard(user.phone, "工商银行", "6222021234567890123", "102100099996");
        BankCardManagerAct act = open();
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_bank).getVisibility());
        assertEquals("工商银行", ((TextView) act.findViewById(R.id.tv_bank)).getText().toString());
        // The 19-digit number keeps its first 4 and last 3 digits, with three **** groups between
        // them. Each part is separated by two spaces.
        assertEquals("6222  ****  ****  ****  123", ((TextView) act.findViewById(R.id.tv_cardnum)).getText().toString());
    }

    @Test
    public void aCardWithoutItsNumberShowsNoRow() {
        ServerState.User user = login(server, "13800000077");
        store(server).bindCard(user.phone, "工商银行", null, "102100099996");
        assertEquals(View.GONE, open().findViewById(R.id.rl_bank).getVisibility());
    }
}

/*
 * Checks MyEsignActivity's signing flow against a StandInServer. A user is stored as logged in,
 * and the server starts a "sign" flow whose callback is SIGN_BACK_URL. The activity opens on that
 * flow's page. The test reads the page itself, takes the first link from its HTML and passes it to
 * the WebView's client as if it were tapped. The activity must then toast the result and finish,
 * and the server must show the flow affirmed and the user's signAgreementState as "2".
 */
package com.tordaro.mer.module.user.ui;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.settle;
import static com.tordaro.mer.module.user.UserTestKit.storeAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.tordaro.mer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.AuthApi;
import standin.ServerState;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyEsignActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theSignPageOpensAndItsCallbackAffirmsTheSigning() throws Exception {
        ServerState.User user = server.addUser("13800000061", PASSWORD, "1", "1");
        storeAccount(user);
        AuthApi.Flow flow = AuthApi.newFlow(server, user, "sign", MyEsignActivity.SIGN_BACK_URL);
        // as the home screen opens it with the contract flow the server started
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEsignActivity.class)
                .putExtra("url", AuthApi.pageUrl(flow)).putExtra("flowId", flow.flowId);
        MyEsignActivity esign = Robolectric.buildActivity(MyEsignActivity.class, intent).setup().get();
        WebView web = esign.findViewById(R.id.esignwebview);
        assertEquals(AuthApi.pageUrl(flow), shadowOf(web).getLastLoadedUrl());

        // the user taps the page's sign link: the WebView asks its client about the link's URL
        String page;
        // Robolectric's WebView renders nothing, so the page is fetched over plain HTTP to find
        // the link a user would tap.
        try (InputStream in = new URL(AuthApi.pageUrl(flow)).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The first href in the page is used; the assertion below fails if the page has none.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(link.find());
        // A return of true means the client handled the URL itself instead of letting the WebView
        // load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        settle();

        assertEquals("签署结果： 签署成功", ShadowToast.getTextOfLatestToast());
        assertTrue(esign.isFinishing());
        assertTrue(flow.affirmed);
        assertEquals("2", user.identity.get("signAgreementState"));
    }
}

/*
 * Runs the certification screens against the server with a fresh uncertified user per test. The
 * AuthSfzActivity hub opens its forms for a result, and the individual ID form and the audit page
 * are checked too. The form helper taps a hub row, builds the form from the recorded intent, runs
 * its steps, requires it to finish, and delivers its result back to the hub. Photos come through
 * UserTestKit.pickPhoto. Assertions check both the screens' text and the server's user record,
 * including its authState and identity fields.
 */
package com.tordaro.mer.module.user.ui;

import static com.tordaro.mer.module.user.UserTestKit.PASSWORD;
import static com.tordaro.mer.module.user.UserTestKit.click;
import static com.tordaro.mer.module.user.UserTestKit.next;
import static com.tordaro.mer.module.user.UserTestKit.pickPhoto;
import static com.tordaro.mer.module.user.UserTestKit.settle;
import static com.tordaro.mer.module.user.UserTestKit.storeAccount;
import static com.tordaro.mer.module.user.UserTestKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tordaro.mer.R;
import com.tordaro.mer.module.user.entity.IdentityInfo;
import com.tordaro.mer.module.user.person.AddUserIDcardActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.prefs.AppPreferences;
import standin.ServerState;
import standin.StandInServer;

/** Enterprise certification (hub and its three forms), the individual ID form, and the audit page. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    static final String ID_NO = "110101199003071234";
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A logged-in user not yet certified, whose home screen has fetched the identity info */
    private ServerState.User uncertified(String phone, String kind) {
        // Each test uses its own phone number, since the server keeps users for the whole class.
        ServerState.User user = server.addUser(phone, PASSWORD, kind, "0");
        storeAccount(user);
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).saveIdentityInfo(new IdentityInfo());
        // All camera and image-storage permissions are granted together, so whichever ones the
        // screens check are already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        return user;
    }

    /** Runs the form the hub opened for a result, then hands its result back to the hub */
    private <T extends Activity> T form(Activity hub, int row, Class<T> type, FormSteps<T> steps) throws Exception {
        click(hub, row);
        ShadowActivity.IntentForResult started = shadowOf(hub).getNextStartedActivityForResult();
        // A start for result is also recorded as a plain start; draining it here keeps later
        // getNextStartedActivity calls on the hub, such as the SuccessActivity check, from
        // returning this form.
        shadowOf(hub).getNextStartedActivity();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T form = Robolectric.buildActivity(type, started.intent).setup().get();
        settle();
        steps.fill(form);
        // The form must finish itself once its steps succeed; otherwise there is no result to hand
        // back.
        assertTrue(form.isFinishing());
        // Delivers the form's result code and data to the hub's onActivityResult.
        shadowOf(hub).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return form;
    }

    /**
     * A separate interface, because the steps throw checked exceptions that a plain Consumer
     * can't.
     */
    interface FormSteps<T> {
        void fill(T form) throws Exception;
    }

    @Test
    public void enterpriseHubWithItsFormsGoesUnderReviewAndTheGateShowsTheAuditPage() throws Exception {
        ServerState.User user = uncertified("13800000051", "1");
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), AuthSfzActivity.class).putExtra("registFlag", true);
        AuthSfzActivity hub = Robolectric.buildActivity(AuthSfzActivity.class, gate).setup().get();

        click(hub, R.id.ll_head);
        pickPhoto(hub);
        // A second for-result start left over here would mean the head tap launched the picker
        // twice.
        assertNull("the picker opened twice", shadowOf(hub).getNextStartedActivityForResult());

        form(hub, R.id.ll_sfz, AuthIDcardActivity.class, id -> {
            type(id, R.id.et_name, ID_NO);
            for (int slot : new int[]{R.id.ll_zm, R.id.ll_fm}) {
                click(id, slot);
                pickPhoto(id);
            }
            click(id, R.id.btn_next);
            // The first attempt, made without the hand-held photo, must be refused with this
            // toast.
            assertEquals("请上传手持身份证照片", ShadowToast.getTextOfLatestToast());
            click(id, R.id.ll_sc);
            pickPhoto(id);
            click(id, R.id.btn_next);
        });
        form(hub, R.id.ll_yyzz, AuthYyzzActivity.class, licence -> {
            type(licence, R.id.et_name, "911100001000000000");
            click(licence, R.id.ll_zm);
            pickPhoto(licence);
            click(licence, R.id.btn_next);
        });
        assertEquals("已提交", ((TextView) hub.findViewById(R.id.tv_sfz)).getText().toString());
        // The ID number typed into et_name reached the server's identity record.
        assertEquals(ID_NO, user.identity.get("idCardNo"));

        type(hub, R.id.et_company, "示例物流有限公司");
        type(hub, R.id.et_address, "上海市浦东新区张江路1号");
        click(hub, R.id.btn_next);
        // Submitting the company details moves the user's authState to "3".
        assertEquals("3", user.authState);
        assertEquals("上海市浦东新区张江路1号", user.identity.get("address"));
        assertEquals("com.tordaro.mer.module.my.ui.SuccessActivity", shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        // Re-checking the auth state now routes the gate to the audit page.
        hub.checkIdentityAuth();
        AuditActivity audit = next(hub, AuditActivity.class);
        assertEquals("信息已提交，我们将会尽快进行审核", ((TextView) audit.findViewById(R.id.tv_tip)).getText().toString());
        click(audit, R.id.btn_coplete);
        assertTrue(audit.isFinishing());
    }

    @Test
    public void invoiceAndPermitFormShowsTheTaxAuthorityAndUploads() throws Exception {
        ServerState.User user = uncertified("13800000052", "1");
        // Set on the server before the hub opens, so the form must show the server's tax
        // authority.
        user.identity.put("taxAuthority", "浦东新区税务局");
        AuthSfzActivity hub = Robolectric.buildActivity(AuthSfzActivity.class).setup().get();
        form(hub, R.id.ll_kaipiao, AuthCommitActivity.class, docs -> {
            assertEquals("浦东新区税务局", ((TextView) docs.findViewById(R.id.et_company)).getText().toString());
            click(docs, R.id.ll_xk);
            pickPhoto(docs);
            click(docs, R.id.btn_next);
        });
        assertEquals("已提交", ((TextView) hub.findViewById(R.id.tv_kaipiao)).getText().toString());
        // The uploaded permit is stored as a URL under the server's base address.
        assertTrue(String.valueOf(user.identity.get("permitPic")).startsWith(StandInServer.base() + "/"));
    }

    @Test
    public void individualIdFormTakesTheHandHeldPhotoAndSubmits() throws Exception {
        // An individual account, with kind "2" where the enterprise tests pass "1".
        ServerState.User user = uncertified("13800000053", "2");
        Intent gate = new Intent(RuntimeEnvironment.getApplication(), AddUserIDcardActivity.class).putExtra("registFlag", true);
        AddUserIDcardActivity form = Robolectric.buildActivity(AddUserIDcardActivity.class, gate).setup().get();
        type(form, R.id.et_nc, "老王");
        type(form, R.id.et_name, "王五");
        type(form, R.id.et_idcard, ID_NO);
        for (int slot : new int[]{R.id.ll_zm, R.id.ll_fm, R.id.ll_sc}) {
            click(form, slot);
            pickPhoto(form);
        }
        click(form, R.id.btn_next);
        // One submit stores the name and moves authState to "3", with no hub involved.
        assertEquals("3", user.authState);
        assertEquals("王五", user.identity.get("name"));
        assertEquals("com.tordaro.mer.module.my.ui.SuccessActivity", shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}

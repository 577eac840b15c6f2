// The start command (see README): the stand-in server, then the app launched under Robolectric as Android would, following its own flow; each screen it reaches goes to target/screens/ as a PNG and a .txt of its visible texts.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mirovio.library.net.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

/**
 * Run: {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false} (not part of the normal test run:
 * the class name does not end in Test). Settings (system properties): mer.start.phone / mer.start.password, the
 * stand-in user the start types into the login screen (default 13800000000 / Abc12345); mer.start.kind ("1"
 * enterprise shipper, "2" person shipper, "4" consignee) and mer.start.auth (auth state "0"-"3") with which the
 * stand-in holds that user (default "1" / "1"); mer.api.base as everywhere. The app is driven like a user: agree to
 * the policy, pass the guide, type the phone and password, tick the agreement and log in; it stops at a screen it has
 * no step for (the home screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final String PHONE = System.getProperty("mer.start.phone", "13800000000");
    private static final String PASSWORD = System.getProperty("mer.start.password", "Abc12345");

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final File out = new File(System.getProperty("basedir", "."), "target/screens");
    private int shots;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        server.addUser(PHONE, PASSWORD, System.getProperty("mer.start.kind", "1"), System.getProperty("mer.start.auth", "1"));
        out.mkdirs();
        try {
            Application app = RuntimeEnvironment.getApplication();
            open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            for (int step = 0; step < 12 && !screens.isEmpty(); step++) {
                settle();
                Activity top = top();
                Dialog dialog = shownDialog();
                shoot(top, dialog);
                if (!act(top, dialog)) break;
                follow(top);
            }
        } finally {
            server.stop();
        }
        System.out.println("StartApp: " + shots + " screens in " + out.getPath());
    }

    /** One user step on the screen; false when there is none (the end of the start) */
    private boolean act(Activity top, Dialog dialog) throws IOException {
        String name = top.getClass().getSimpleName();
        if (dialog != null) {
            View agree = find(dialog.getWindow().getDecorView(), "tv_sure");
            if (agree == null) return false;
            agree.performClick();
        } else if (name.equals("StartGuideActivity")) {
            find(top.getWindow().getDecorView(), "btn_start").performClick();
        } else if (name.equals("LoginActivity")) {
            View root = top.getWindow().getDecorView();
            ((EditText) find(root, "et_username")).setText(PHONE);
            ((EditText) find(root, "et_pwd")).setText(PASSWORD);
            ((CheckBox) find(root, "cb_regist")).setChecked(true);
            shoot(top, null);
            find(root, "btn_login").performClick();
        } else {
            return false;
        }
        return true;
    }

    /** Screens the top one started are created from their intents (as Android would) and shown on top */
    private void follow(Activity from) {
        settle();
        Intent next;
        while ((next = nextStarted(from)) != null) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!screens.isEmpty()) screens.remove(screens.size() - 1).pause().stop().destroy();
            }
            open(next);
            settle();
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) screens.remove(i).pause().stop().destroy();
        }
    }

    private Intent nextStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!screens.isEmpty()) screens.get(screens.size() - 1).pause().stop();
            screens.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Lets the app work as time passes: its requests are answered, their callbacks and delayed steps run */
    private void settle() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int quiet = 0, i = 0; quiet < 5 && i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Dialog shownDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) return dialog;
        }
        return null;
    }

    /** The screen as drawn (a dialog over its dimmed activity) to NN-Name.png, its visible texts to NN-Name.txt */
    private void shoot(Activity activity, Dialog dialog) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
            texts.add("--- dialog ---");
            collect(top, texts);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            texts.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        String name = String.format("%02d-%s%s", ++shots, activity.getClass().getSimpleName(), dialog == null ? "" : "-dialog");
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(out, name + ".txt").toPath(), String.join("\n", texts).concat("\n").getBytes(StandardCharsets.UTF_8));
        System.out.println("StartApp: " + name + " " + texts);
    }

    /** Texts of the shown TextViews (buttons, labels, typed text; an empty field's hint in brackets) */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                texts.add(text.getText().toString());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static View find(View root, String idName) {
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }
}

package com.solvevik.zzby;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, run on demand only (its name is outside surefire's default test names):
 * {@code mvn -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false}.
 * Starts the server replacement on free ports of this machine and points the app's settings at it,
 * launches the manifest's launcher activity with the main intent (following the activities of the app
 * that it opens), runs the main looper until the screen's texts stop changing, prints them and saves
 * target/start-screen.png; then taps the views that -Dzzby.start.taps names (default iv_tiyan, the welcome
 * screen's way to the home tab), printing and saving each step's screen as target/start-screen-N.png. -Dzzby.start.launches=N launches it N times in one session (2 shows a returning user's screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    static {
        TestServer.ensure();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server replacement: " + System.getProperty("zzby.server")
                + ", chat socket port " + System.getProperty("zzby.chat.port"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            String msg = "The manifest declares no launcher activity (action MAIN, category LAUNCHER) yet, so there is no screen to start.";
            System.out.println(msg);
            fail(msg);
        }
        ActivityInfo launcher = launchers.get(0).activityInfo;
        main.setClassName(launcher.packageName, launcher.name);
        Activity shown = null;
        for (int k = Integer.getInteger("zzby.start.launches", 1); k > 0; k--) {
            shown = settle(app, open(main));
        }
        report(shown, "start-screen.png");
        // The steps: each view named by -Dzzby.start.taps (id names, comma-separated) is tapped on the screen then shown.
        String[] taps = System.getProperty("zzby.start.taps", "iv_tiyan").split(",");
        for (int k = 0; k < taps.length && !taps[k].trim().isEmpty(); k++) {
            View v = shown.findViewById(app.getResources().getIdentifier(taps[k].trim(), "id", app.getPackageName()));
            if (v == null || !v.isShown()) {
                System.out.println("no view " + taps[k].trim() + " on this screen; steps end here");
                break;
            }
            System.out.println("tapping " + taps[k].trim() + (v instanceof TextView ? " (" + ((TextView) v).getText() + ")" : ""));
            v.performClick();
            shown = settle(app, shown);
            report(shown, "start-screen-" + (k + 1) + ".png");
        }
    }

    /** Prints the screen's texts (and its dialog's, toast's) and saves it, dialog on top, as target/name. */
    private static void report(Activity shown, String name) throws Exception {
        String texts = texts(shown.getWindow().getDecorView(), new StringBuilder()).toString();
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            dialog = d.isShowing() ? d : dialog;
        }
        System.out.println("screen: " + shown.getClass().getName() + "\n" + texts
                + (dialog == null ? "" : "dialog:\n" + texts(dialog.getWindow().getDecorView(), new StringBuilder()))
                + (ShadowToast.getTextOfLatestToast() == null ? "" : "last toast: " + ShadowToast.getTextOfLatestToast() + "\n"));

        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
        }
        File png = new File("target/" + name).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }

    /** Runs the main looper, following the app's own activities as they are opened, until the texts hold still for 2 s (20 s at most). */
    private static Activity settle(Application app, Activity shown) throws Exception {
        String texts = "";
        long now = System.currentTimeMillis();
        long steady = now;
        for (long end = now + 20000; now < end && now - steady < 2000; now = System.currentTimeMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                shown = open(next);
            }
            String t = texts(shown.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!t.equals(texts)) {
                texts = t;
                steady = now;
            }
            Thread.sleep(50);
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts (or, where empty, the hints) of the shown text views, one a line. */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (!v.isShown()) {
            return out;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() == 0 && t instanceof EditText && t.getHint() != null
                    ? "[" + t.getHint() + "]" : t.getText();
            if (text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace("\n", " / ")).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                texts(((ViewGroup) v).getChildAt(k), out);
            }
        }
        return out;
    }
}

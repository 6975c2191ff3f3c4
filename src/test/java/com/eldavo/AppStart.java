package com.eldavo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldavo.activity.FiveLeadActivity;
import com.eldavo.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (not a test): mvn -o test -Dtest=AppStart [-Daccount=zhangsan -Dpassword=123456].
 * Robolectric is the app's host: the replacement server runs on a free port (AppTestBase), the app is pointed
 * at it, and the launcher activity is created; then each activity the app asks for is started and each screen's
 * title and visible texts, toasts and dialogs are printed. As its user, the start taps the guide's buttons and,
 * given an account, types it on the login screen; without one it stops there.
 */
public class AppStart extends AppTestBase {

    private final List<Object> printed = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server " + server.host() + ", app at " + ZingGrowApp.getBaseUrl());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<?> type = intent.getComponent() == null ? null : Class.forName(intent.getComponent().getClassName());
            if (type == null || !Activity.class.isAssignableFrom(type)) {
                System.out.println("(the app asks for " + intent + ", which has no screen here)");
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            activity.onEnterAnimationComplete();
            settle(activity, 100);
            print(activity);
            if (activity instanceof FiveLeadActivity) {
                for (int i = 0; i < 5 && shadowOf(app).peekNextStartedActivity() == null; i++) {
                    Button next = (Button) visible(activity.getWindow().getDecorView(), Button.class);
                    System.out.println("  (taps \"" + next.getText() + "\")");
                    next.performClick();
                    settle(activity, 10);
                }
            } else if (activity instanceof LoginActivity && System.getProperty("account") != null) {
                ((EditText) activity.findViewById(R.id.login_et_username)).setText(System.getProperty("account"));
                ((EditText) activity.findViewById(R.id.login_et_password)).setText(System.getProperty("password", ""));
                System.out.println("  (logs in as " + System.getProperty("account") + ")");
                activity.findViewById(R.id.login_bt_login).performClick();
                settle(activity, 100);
                print(activity);
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("(no more screens asked for)");
    }

    /**
     * Runs the main looper as network answers arrive, for steps of 100 ms of the app's clock and 20 ms of wall
     * time, drawing a frame of the screen at each (Robolectric draws none, and scrolls advance as frames are drawn).
     */
    private static void settle(Activity activity, int steps) throws InterruptedException {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            screen.draw(new Canvas(frame));
            Thread.sleep(20);
        }
    }

    private void print(Activity activity) {
        if (!printed.contains(activity)) {
            printed.add(activity);
            System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle()
                    + (activity.isFinishing() ? " (finishes)" : ""));
        }
        List<String> texts = texts(activity.getWindow().getDecorView(), true);
        if (!texts.isEmpty()) {
            System.out.println("  " + texts);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && !printed.contains(dialog)) {
            printed.add(dialog);
            System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView(), true));
        }
        if (ShadowToast.getLatestToast() != null && !printed.contains(ShadowToast.getLatestToast())) {
            printed.add(ShadowToast.getLatestToast());
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean shown(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static View visible(View view, Class<?> type) {
        if (type.isInstance(view) && shown(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

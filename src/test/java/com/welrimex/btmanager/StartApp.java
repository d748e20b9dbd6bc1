/*
 * Boots the app under Robolectric with native graphics. It follows each activity the app starts,
 * then prints the visible text, lists and clickable leaves of the final screen and saves it as a
 * PNG. start drives the launch loop, and print walks the view tree recursively, using name for
 * resource ids.
 */
package com.welrimex.btmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrimex.btmanager.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host: launches MainActivity, follows the activities it starts, prints the screen it
 * lands on and saves it as start-screen.png in target/ (or -DbuildDir). Run: mvn -q test
 * -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The system grants the manifest's (install-time) permissions when the app is installed.
        Application app = RuntimeEnvironment.getApplication();
        // Reads the permissions the manifest requests and grants them all to the simulated app
        // before the first activity is built.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Follows at most 10 launches. Each round advances the main looper by 5 simulated seconds,
        // so delayed work such as timers runs before the check for a newly started activity.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Stops when nothing was started or when the intent names no component class, since
            // there is then nothing to build.
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println("Started: " + next);
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Only the newest activity is checked in the next round; earlier ones are left as they
            // are.
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The decor view was laid out by setup, so its size is already known; with NATIVE graphics
        // mode, draw produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The buildDir system property overrides the default target folder, taken relative to the
        // working directory.
        File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // The checks run in order: any TextView with text, including buttons, prints its text; a
        // RecyclerView prints its item count, and its children are still visited below as it is a
        // ViewGroup.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            System.out.println("  [list " + name(view) + ": " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " items]");
        } else if (view.isClickable() && !(view instanceof ViewGroup)) {
            System.out.println("  [" + view.getClass().getSimpleName() + " " + name(view) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        // The resource entry name of the view's id, or an empty string for a view without an id.
        return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
    }
}

/*
 * Runs the app's launcher screen headless under Robolectric with native graphics, so drawing
 * produces real pixels. It starts the StandIn server, finds the launcher activity through the
 * package manager, drives it to resumed and drains the main looper. It then prints the visible
 * view tree as indented text and renders the decor view into a PNG. main wraps the single test
 * method in JUnitCore, so the Robolectric runner still sets up the environment, and exits with 0
 * or 1.
 */
package com.welsatix.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The README's start command: starts the stand-in server, launches the launcher activity named in the manifest under
 * Robolectric (the app's host here), prints what the screen shows and saves target/launch.png.
 * Not a test (surefire's patterns skip it); run through {@link #main}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Started before the activity is built, so requests made at startup get an answer.
        com.welsatix.app.support.StandIn.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; if no launcher activity is found, this fails with an index error.
        String name = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // is attached and laid out.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // Runs work the activity posted to the main thread before the screen is read.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        File png = new File("target", "launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View v, int depth) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Indents two spaces per level of depth.
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // An id without a resource entry throws, and the numeric id is printed in its
                // place.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            // Text takes precedence over the hint; a TextView with neither shows only its class
            // and id.
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (hint != null && hint.length() > 0) {
                line.append(" hint \"").append(hint).append('"');
            }
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(LaunchApp.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit status tells the shell the result: 0 on success, 1 on any failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

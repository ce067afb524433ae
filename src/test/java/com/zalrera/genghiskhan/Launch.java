/*
 * Finds the launcher through the package manager instead of naming a class, so it follows
 * whichever activity the manifest marks as the launcher. It takes that activity through its full
 * setup, renders the decor view offscreen with native graphics, and then walks the view tree for
 * visible text. The PNG and the printed lines are its only outputs; it asserts nothing.
 */
package com.zalrera.genghiskhan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The device's part of starting the app: starts the launcher activity that the manifest names,
 * draws its window to target/screen.png and prints the texts that the screen shows. Its name keeps
 * it out of a plain `mvn test`; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Returns null when no activity handles the launcher category, and the next line then
        // throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and visible, so the window is laid out
        // and sized before it is measured below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View window = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view's width or height is still zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so target must already exist;
        // try-with-resources closes the stream even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(window);
    }

    private static void printTexts(View view) {
        // Depth-first in child order. isShown checks every ancestor, so a TextView under a hidden
        // parent is skipped, and buttons print their labels because they extend TextView.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

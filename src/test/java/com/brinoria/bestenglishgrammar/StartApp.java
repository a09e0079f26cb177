/*
 * Starts the app's launcher activity under Robolectric with native graphics, prints the text the
 * screen shows and saves a picture of the screen as target/screen.png. It finds the activity class
 * from the manifest's launch intent, so it follows whatever activity the manifest marks as the
 * launcher. StubServer is started first, so that the app's network calls find a server when the
 * screen loads.
 */
package com.brinoria.bestenglishgrammar;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.brinoria.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the manifest's launcher activity under
 * Robolectric, prints the texts shown on the screen and writes a picture of it to target/screen.png.
 * It first starts the stand-in of the app's web servers (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // StubServer must be running before the activity starts, because the app's requests are
        // sent while the screen loads.
        StubServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("The manifest has no launcher activity yet", launch);
        // Loads the launcher class named by the launch intent and checks that it is an Activity
        // before Robolectric builds it.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + cls.getSimpleName() + " ==");
        printTexts(root);

        // Measures and lays out the window at exactly 480 by 800 pixels, so the bitmap below has a
        // fixed size to draw into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    /**
     * Prints the non-empty text of every TextView, Buttons included, depth-first in child order. A
     * view that is not VISIBLE is skipped together with all of its children, so nothing on a
     * hidden branch is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

/*
 * Launches the app the way a home screen would and records what appears, as one test with no
 * assertions. The launcher activity is resolved from the manifest, built with that same intent and
 * run through setup, and the main looper is drained before anything is read. Only then are the
 * decor view's labels printed and the view drawn into a bitmap. The test fails only if resolution,
 * class loading, bitmap creation or file writing throws.
 */
package de.fenravex.paula.sagmal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
 * The start: does the host's part, as a launcher does. It asks the package manager for the
 * manifest's MAIN/LAUNCHER activity, starts it under Robolectric, prints the labels it shows and
 * saves the screen to target/start-screen.png. Run with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) throws if no activity in this package is marked MAIN/LAUNCHER; with several, the
        // first one the package manager lists is used.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        // Making the intent explicit means the activity's getIntent() names its own component and
        // keeps the MAIN action and LAUNCHER category.
        launch.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the manifest names a class that is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs work posted during setup so the decor view has its final layout and size before it
        // is measured and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        printLabels(screen);
        // createBitmap throws if the decor view was laid out with zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }

    private static void printLabels(View view) {
        // isShown also checks ancestors, so text inside a hidden group is skipped even though the
        // walk still visits it.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Depth-first in child order, so labels print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLabels(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

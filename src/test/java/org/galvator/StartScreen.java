package org.galvator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its Android host here: main() runs the launcher activity as a user
 * opening the app would, lets the main looper run, follows the splash to the screen it opens and writes a PNG
 * of that screen to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {
    public static void main(String[] args) {
        // Runs the class through JUnit so Robolectric's runner sets up the Android environment
        // that a plain main lacks.
        Result r = JUnitCore.runClasses(StartScreen.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println("StartScreen: run=" + r.getRunCount() + " ok=" + r.wasSuccessful());
        System.exit(r.wasSuccessful() ? 0 : 1); // Robolectric's main thread would keep exec:java waiting
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.app.Activity activity = Robolectric
                .buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        // Five seconds of simulated looper time let the splash's delayed work run without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        Intent next = shadowOf(activity).getNextStartedActivity(); // the splash opens the main screen
        // When no activity was started, the launcher's own screen is drawn.
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view after setup; the qualifiers give a 360x640 dp screen at xhdpi,
        // that is 720x1280 pixels.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The path is relative to the working directory; opening fails if the target directory
        // does not exist.
        try (FileOutputStream o = new FileOutputStream("target/screenshot.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}

/*
 * Starts the app as the launcher would under Robolectric, then checks that the application holds a
 * core and that its core context returns that same instance.
 */
package org.galvator;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsWithOneCore() throws Exception {
        // The launcher activity is looked up through the package manager rather than named, so the
        // test follows whichever activity the manifest declares as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch)
                .setup().get());
        GalvatorApplication app = GalvatorApplication.Companion.getInstance();
        assertNotNull(app.getCore());
        // The core must be the same object whether reached through the application or through the
        // companion's core context.
        assertSame(app.getCore(), GalvatorApplication.Companion.getCoreContext().getCore());
    }
}

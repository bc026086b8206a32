/*
 * Builds by hand the view tree SplashBinding expects, binds it, and checks that the title text,
 * its colour, the logo and the root's gradient background come from the configured keys.
 */
package adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.binding.SplashBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {
    @Test
    public void splashShowsWhatItsConfigKeysName() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        // The root's tag names the layout the binding belongs to.
        root.setTag("layout/activity_splash_0");
        View[] views = {new ImageView(context), new ImageView(context), new TextView(context)};
        for (int i = 0; i < views.length; i++) {
            // Children are tagged binding_1 to binding_3, in the order the binding reads them.
            views[i].setTag("binding_" + (i + 1));
            root.addView(views[i]);
        }
        SplashBinding binding = new SplashBinding(null, root);
        // Applies the bindings at once, so the assertions below see the bound values.
        binding.executePendingBindings();

        // text-style.splash_title is white; copyright_text's English text; others/galvator_icon is an orange disc
        assertEquals("Copyright Videophone", binding.titleText.getText().toString());
        assertEquals(Color.WHITE, binding.titleText.getCurrentTextColor());
        // Samples one pixel of the logo's bitmap and compares it as an ARGB int.
        assertEquals(0xFFFF9800, ((BitmapDrawable) binding.logoIcon.getDrawable()).getBitmap().getPixel(32, 32));
        // gradient.dark_light_vertical_gradient: color_a to primary_color
        assertArrayEquals(new int[] {0xFF0D47A1, 0xFF1565C0}, ((GradientDrawable) root.getBackground()).getColors());
    }
}

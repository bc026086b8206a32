/*
 * Tests two helpers for a Material BottomSheetBehavior under Robolectric. One is an accessibility
 * action that moves the sheet to the state it was built with. The other is an animator update
 * listener that passes the animated value on to the sheet's shape. The listener is driven once on
 * a behavior without a shape appearance and once on a behavior built with one, and only the second
 * is checked for the value.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetHelpersTest {

    @Test
    public void accessibilityActionSetsTheSheetState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // The action is performed with null for both arguments, so the expected true result and
        // the new state depend only on the behavior and state given to its constructor.
        assertTrue(new BottomSheetAccessibilityAction(behavior, BottomSheetBehavior.STATE_EXPANDED).perform(null, null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void animatorForwardsProgressOnlyWhileTheShapeIsSet() {
        // A behavior from the no-argument constructor has no shape appearance, so the only check
        // here is that one update runs without throwing.
        animate(new BottomSheetBehavior<>());
        BottomSheetBehavior<View> shaped = new BottomSheetBehavior<>(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.shapeAppearance,
                        "@style/ShapeAppearance.MaterialComponents.LargeComponent").build());
        animate(shaped);
        // The animated value is 0.25 at every fraction, so the shape's interpolation must be
        // exactly 0.25; hence the zero tolerance.
        assertEquals(0.25f, BottomSheetAnimatorListener.shapeOf(shaped).getInterpolation(), 0f);
    }

    private static void animate(BottomSheetBehavior<View> behavior) {
        // Start and end are equal, so the value is 0.25 whatever fraction is set;
        // setCurrentFraction notifies the update listeners once without starting the animation.
        ValueAnimator animator = ValueAnimator.ofFloat(0.25f, 0.25f);
        animator.addUpdateListener(new BottomSheetAnimatorListener(behavior));
        animator.setCurrentFraction(0.5f);
    }
}

/*
 * Drives the bottom sheet's shape interpolation from a running animator, fetching the shape
 * drawable by reflection on each update frame.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Field;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final BottomSheetBehavior behavior;

  public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
     this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animator must produce Float values, because any other type fails this cast.
    float value = (float) animator.getAnimatedValue();
    MaterialShapeDrawable shape = shapeOf(behavior);
    // The behaviour's field may hold no drawable, and then the frame is skipped.
    if (shape != null) {
      shape.setInterpolation(value);
    }
  }

  /**
   * The sheet's shape drawable, which Material 1.1.0 keeps in a private field with no getter.
   */
  static MaterialShapeDrawable shapeOf(BottomSheetBehavior behavior) {
    try {
      Field field = BottomSheetBehavior.class.getDeclaredField("materialShapeDrawable");
      field.setAccessible(true);
      return (MaterialShapeDrawable) field.get(behavior);
    } catch (ReflectiveOperationException e) {
      // A missing or inaccessible field becomes an unchecked exception, so it surfaces during the
      // animation update.
      throw new IllegalStateException(e);
    }
  }
}

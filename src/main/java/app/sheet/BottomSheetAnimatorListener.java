package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final BottomSheetBehavior behavior;

  public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
     this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The animator must produce float values; any other type fails this cast.
    float value = (float) animator.getAnimatedValue();
    // Progress is only forwarded while the behavior holds a target, so updates after it is cleared
    // are dropped.
    if (behavior.i != null) {
      behavior.i.setProgress(value);
    }
  }
}

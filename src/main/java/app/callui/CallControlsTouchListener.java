/*
 * Handles touches on the call screen by showing the centre layout, the optional secondary actions
 * and the controls container through ViewAnimations when a touch ends. It is the counterpart of
 * CallStateObserver, which hides the same three views.
 */
package app.callui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.galvator.ui.call.CallInProgressActivity;

import kotlin.jvm.internal.Intrinsics;

import views.ViewAnimations;

public final class CallControlsTouchListener implements View.OnTouchListener {

    public final CallInProgressActivity activity;

    public CallControlsTouchListener(CallInProgressActivity callInProgressActivity) {
        this.activity = callInProgressActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Controls reappear only when the touch ends.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            LinearLayout actions = this.activity.getBinding().centerLayout;
            Intrinsics.checkNotNullExpressionValue(actions, "binding.actions");
            ViewAnimations.show(actions);
            LinearLayout secondaryActions = this.activity.getBinding().secondaryActions;
            // Some bindings have no secondary actions view, so this one is shown only when it
            // exists.
            if (secondaryActions != null) {
                ViewAnimations.show(secondaryActions);
            }
            LinearLayout timer = this.activity.getBinding().controlsContainer;
            Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
            ViewAnimations.show(timer);
        }
        // Returning true for every action, ACTION_DOWN included, keeps the touch stream coming to
        // this listener, so the later ACTION_UP that shows the controls is delivered.
        return true;
    }
}

package app.sheet;

import accessibility.AccessibilityCommand;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Accessibility action that moves the sheet to a fixed state chosen when the action is created.
 */
public class BottomSheetAccessibilityAction implements AccessibilityCommand {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetAccessibilityAction(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean perform(View view, AccessibilityCommand.Arguments arguments) {
        // Always reports the action as handled, whatever state the behavior ends in.
        behavior.E(state);
        return true;
    }
}

/*
 * Observes live values for the call screen, and its behaviour depends on kind. With kind 0 the
 * value is a call state, and the activity finishes when that state maps to case 1 or 2. With any
 * other kind the value is a visibility flag, and false hides the same three control views that
 * CallControlsTouchListener shows again on touch up.
 */
package app.callui;

import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import org.galvator.ui.call.CallInProgressActivity;
import org.linphone.core.Call;

import kotlin.jvm.internal.Intrinsics;

import views.ViewAnimations;

public final class CallStateObserver implements Observer {

    public final int kind;
    public final CallInProgressActivity activity;

    public CallStateObserver(CallInProgressActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object state) {
        switch (kind) {
            case 0:
                Call.State callState = (Call.State) state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The switch map turns the state's ordinal into the activity's own case numbers. A
                // null state gives -1, which matches neither case, so the activity stays open.
                int mapped = callState == null ? -1 : CallInProgressActivity.WhenMappings.$SwitchMap$org$linphone$core$Call$State[callState.ordinal()];
                if (mapped == 1 || mapped == 2) {
                    activity.finish();
                    return;
                }
                return;
            default:
                Boolean visible = (Boolean) state;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!visible) {
                    LinearLayout actions = activity.getBinding().centerLayout;
                    Intrinsics.checkNotNullExpressionValue(actions, "binding.actions");
                    ViewAnimations.hide(actions);
                    LinearLayout secondaryActions = activity.getBinding().secondaryActions;
                    if (secondaryActions != null) {
                        ViewAnimations.hide(secondaryActions);
                    }

                    LinearLayout timer = activity.getBinding().controlsContainer;
                    Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
                    ViewAnimations.hide(timer);
                    return;
                }
                // A true flag does nothing here, because the controls are shown again only by the
                // touch listener.
                return;
        }
    }
}

package app.callui;

import android.app.Activity;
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
        // Kind 0 observes call state; any other kind observes control visibility as a Boolean.
        switch (kind) {
            case 0:
                Activity callActivity = this.activity;
                Call.State it = (Call.State) state;
                int stateInit = CallInProgressActivity.classInit;
                Intrinsics.checkNotNullParameter(callActivity, "this$0");
                // A null state maps to -1 and so never finishes the activity.
                int mapped = it == null ? -1 : CallInProgressActivity.WhenMappings.$SwitchMap$org$linphone$core$Call$State[it.ordinal()];
                // Both mapped states end the screen; every other state is ignored.
                if (mapped == 1 || mapped == 2) {
                    callActivity.finish();
                    return;
                }
                return;
            default:
                CallInProgressActivity callInProgressActivity = this.activity;
                // A null value here throws on unboxing in the check below.
                Boolean visible = (Boolean) state;
                int visibilityInit = CallInProgressActivity.classInit;
                Intrinsics.checkNotNullParameter(callInProgressActivity, "this$0");
                // Only a false value hides controls; true leaves them as they are, and showing is
                // done by the touch listener.
                if (!visible) {
                    LinearLayout actions = (LinearLayout) callInProgressActivity.getBinding().centerLayout;
                    Intrinsics.checkNotNullExpressionValue(actions, "binding.actions");
                    ViewAnimations.hide(actions);
                    LinearLayout secondaryActions = (LinearLayout) callInProgressActivity.getBinding().secondaryActions;
                    // secondaryActions is optional in the layout, so it is hidden only when
                    // present.
                    if (secondaryActions != null) {
                        ViewAnimations.hide(secondaryActions);
                    }

                    LinearLayout timer = (LinearLayout) callInProgressActivity.getBinding().controlsContainer;
                    Intrinsics.checkNotNullExpressionValue(timer, "binding.timer");
                    ViewAnimations.hide(timer);
                    return;
                }
                return;
        }
    }
}

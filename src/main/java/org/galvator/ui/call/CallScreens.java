package org.galvator.ui.call;

import android.content.Context;
import android.content.Intent;

import org.linphone.core.Call;
import org.linphone.core.Core;
import org.linphone.core.CoreListenerStub;

/**
 * Opens the call screen a call's new state asks for: the incoming, outgoing or in-progress one.
 * Each screen closes itself when its call leaves the states it shows.
 */
public class CallScreens extends CoreListenerStub {
    private final Context context;

    public CallScreens(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
        // Only these three states open a screen. Every other state is left to the screens to close
        // themselves.
        Class<?> screen = state == Call.State.IncomingReceived ? CallIncomingActivity.class
                : state == Call.State.OutgoingInit ? CallOutgoingActivity.class
                : state == Call.State.Connected ? CallInProgressActivity.class : null;
        if (screen != null) {
            // NEW_TASK lets a non-activity context, such as the one CoreContext passes, start an
            // activity.
            context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

/*
 * Shows an outgoing call while it is in OutgoingInit, OutgoingProgress or OutgoingRinging, and
 * closes on any other state. The call is found through the base class's current-call lookup.
 */
package org.galvator.ui.call;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.CallButtonsBinding;
import eu.divus.videophone_mobile.R;

import org.linphone.core.Call;

/** The outgoing call until it is answered: whom it calls, and cancel. */
public class CallOutgoingActivity extends CallActivity {
    @Override
    protected void showCall() {
        CallButtonsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_call_outgoing);
        binding.setLifecycleOwner(this);
        binding.setCallState(viewModel);
        closeWhenNot(Call.State.OutgoingInit, Call.State.OutgoingProgress, Call.State.OutgoingRinging);
    }
}

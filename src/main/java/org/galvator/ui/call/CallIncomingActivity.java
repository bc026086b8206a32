/*
 * Shows the ringing incoming call and closes once that call leaves IncomingReceived.
 */
package org.galvator.ui.call;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.CallBaseBinding;
import eu.divus.videophone_mobile.R;

import org.linphone.core.Call;
import org.linphone.core.Core;

/** The ringing incoming call: who calls, accept or decline. */
public class CallIncomingActivity extends CallActivity {
    /**
     * Picks the first of the core's calls that is in IncomingReceived, rather than the core's
     * current call. A null result makes the base class finish the screen before showCall runs.
     */
    @Override
    protected Call findCall(Core core) {
        for (Call call : core.getCalls()) {
            if (call.getState() == Call.State.IncomingReceived) return call;
        }
        return null;
    }

    @Override
    protected void showCall() {
        CallBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_call_incoming);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.callButton.setOnClickListener(v -> viewModel.toggleFullScreen());
        binding.topChunk.hangupButton.setOnClickListener(v -> viewModel.toggleFullScreen());
        closeWhenNot(Call.State.IncomingReceived);
    }
}

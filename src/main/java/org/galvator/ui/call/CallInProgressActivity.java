package org.galvator.ui.call;

import androidx.databinding.DataBindingUtil;

import app.callui.CallControlsTouchListener;
import app.callui.CallStateObserver;
import app.ui.binding.AbstractCallInProgressBinding;
import eu.divus.videophone_mobile.R;

import org.linphone.core.Call;

/**
 * The answered call: the device's actions, mute, speaker, hang up and full-screen video. It closes
 * when the call ends; in full screen the actions and timer hide until the screen is touched.
 */
public class CallInProgressActivity extends CallActivity {
    /** Call.State ordinal to 1 (End) or 2 (Released), the states that close the screen; 0 otherwise. */
    public static final class WhenMappings {
        /**
         * Indexed by ordinal. Any state not set below stays 0.
         */
        public static final int[] $SwitchMap$org$linphone$core$Call$State = new int[Call.State.values().length];

        static {
            $SwitchMap$org$linphone$core$Call$State[Call.State.End.ordinal()] = 1;
            $SwitchMap$org$linphone$core$Call$State[Call.State.Released.ordinal()] = 2;
        }
    }

    private AbstractCallInProgressBinding binding;

    public AbstractCallInProgressBinding getBinding() {
        return binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void showCall() {
        // Kept in a field so getBinding can return it. It is null before showCall has run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_call_in_progress);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.fullscreenButton.setOnClickListener(v -> viewModel.toggleFullScreen());
        binding.deviceIconOrVideo.hangupButton.setOnClickListener(v -> viewModel.toggleFullScreen());
        // Touches anywhere on the root reach the controls listener.
        binding.getRoot().setOnTouchListener(new CallControlsTouchListener(this));
        viewModel.callState.observe(this, new CallStateObserver(this, 0));
        viewModel.controlsVisible.observe(this, new CallStateObserver(this, 1));
        binding.callTimer.start();
    }
}

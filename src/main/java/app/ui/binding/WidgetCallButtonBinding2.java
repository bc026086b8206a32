/*
 * Binds three included call-button layouts, for mute, hang-up and speaker, to a CallViewModel. The
 * constructor takes the children from the mapped slots and builds one BindingClickListener per
 * button, and onClick routes their ids to toggleMute, to terminating the model's call, or to
 * toggleSpeaker. executeBindings observes the model's muteState and speakerState, hands them to
 * the mute and speaker buttons as liveEnabled, sets each button's fixed keys on a full
 * invalidation, then runs the children's bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to all three children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.divus.videophone_mobile.R;

import callback.BindingClickListener;
import org.galvator.ui.call.CallViewModel;

public class WidgetCallButtonBinding2 extends CallInfoBinding implements BindingClickListener.ClickHandler {

    /**
     * Declares three inclusions of widget_call_button inside layout slot 0, landing in binding
     * slots 1, 2 and 3; mapBindings turns each into a child binding stored at those slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    static {
        sIncludes.setIncludes(0,
            new String[] {"widget_call_button", "widget_call_button", "widget_call_button"},
            new int[] {1, 2, 3},
            new int[] {R.layout.widget_call_button,
                R.layout.widget_call_button, R.layout.widget_call_button});
    }
    // views
    public final CallButtonBinding muteButton;
    public final CallButtonBinding hangUpButton;
    public final CallButtonBinding speakerButton;
    // click listeners
    public final View.OnClickListener speakerClickListener;
    public final View.OnClickListener muteClickListener;
    public final View.OnClickListener hangUpClickListener;

    public WidgetCallButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root LinearLayout at 0 and the three included buttons at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private WidgetCallButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 for muteState and slot 1 for speakerState.
        super(bindingComponent, root, 2);
        this.muteButton = (CallButtonBinding) bindings[1];
        // setContainedBinding registers this binding as the child's container, so a rebind
        // requested by the child is routed through this binding.
        setContainedBinding(this.muteButton);
        ((LinearLayout) bindings[0]).setTag(null);
        this.hangUpButton = (CallButtonBinding) bindings[2];
        setContainedBinding(this.hangUpButton);
        this.speakerButton = (CallButtonBinding) bindings[3];
        setContainedBinding(this.speakerButton);
        setRootTag(root);
        // listeners
        speakerClickListener = new BindingClickListener(this, 3);
        muteClickListener = new BindingClickListener(this, 1);
        hangUpClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Sets only the constant bit 8 and invalidates each child as well, because the children keep
     * their own dirty flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
        }
        muteButton.invalidateAll();
        hangUpButton.invalidateAll();
        speakerButton.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or any of the three children has unbound changes; the children are
     * checked outside the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (muteButton.hasPendingBindings()) {
            return true;
        }
        if (hangUpButton.hasPendingBindings()) {
            return true;
        }
        if (speakerButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setCall((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model in the inherited viewModel field and sets bit 0x4, which is in both the 0xd
     * and 0xe masks, so both LiveData slots are re-resolved.
     */
    @Override
    public void setCall(CallViewModel call) {
        this.viewModel = call;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Slot 0 (muteState) sets 0x1 and slot 1 (speakerState) sets 0x2, each only for fieldId 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMute((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeSpeaker((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMute(androidx.lifecycle.MutableLiveData<Boolean> mute, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeaker(androidx.lifecycle.MutableLiveData speaker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The lifecycle owner is passed on so the children's own LiveData observers follow the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        muteButton.setLifecycleOwner(lifecycleOwner);
        hangUpButton.setLifecycleOwner(lifecycleOwner);
        speakerButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Takes and clears the flags under the lock and rebinds its own values. Then it runs each
     * child's pending bindings, so the children see the values just set in the same pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            androidx.lifecycle.MutableLiveData<Boolean> callMute = null;
            androidx.lifecycle.MutableLiveData callSpeaker = null;
            CallViewModel call = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is 0x8 | 0x4 | 0x1, the constant, call and mute bits; 0xe swaps 0x1 for the
                // speaker bit 0x2. A speaker change (0x2) thus skips the mute lookup.
                if ((dirtyFlags & 0xdL) != 0) {
                        if (call != null) {
                            // read call.mute
                            callMute = call.muteState;
                        }
                        updateLiveDataRegistration(0, callMute);
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (call != null) {
                            // read call.speaker
                            callSpeaker = call.speakerState;
                        }
                        updateLiveDataRegistration(1, callSpeaker);
                }
        }
        // Each button gets its fixed keys. The hang-up button is set disabled and gets no inactive
        // text key and no live enabled state.
        if ((dirtyFlags & 0x8L) != 0) {
                this.muteButton.setTitleKey("incall_call_button");
                this.muteButton.setIconPath("icons/mic");
                this.muteButton.setClickListener(muteClickListener);
                this.muteButton.setEnabled(true);
                this.muteButton.setActiveTextKey("call_button_mute");
                this.muteButton.setInactiveTextKey("call_button_unmute");
                this.muteButton.setColorKey("color_c");
                this.hangUpButton.setTitleKey("decline_call_button");
                this.hangUpButton.setIconPath("icons/decline");
                this.hangUpButton.setClickListener(hangUpClickListener);
                this.hangUpButton.setEnabled(false);
                this.hangUpButton.setActiveTextKey("call_button_hangup");
                this.hangUpButton.setColorKey("color_c");
                this.speakerButton.setTitleKey("incall_call_button");
                this.speakerButton.setIconPath("icons/speaker");
                this.speakerButton.setClickListener(speakerClickListener);
                this.speakerButton.setEnabled(true);
                this.speakerButton.setActiveTextKey("call_button_disable_speaker");
                this.speakerButton.setInactiveTextKey("call_button_enable_speaker");
                this.speakerButton.setColorKey("color_c");
        }
        if ((dirtyFlags & 0xdL) != 0) {
                // The mute button's liveEnabled follows call.muteState; with a null call it
                // receives null.
                this.muteButton.setLiveEnabled(callMute);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.speakerButton.setLiveEnabled(callSpeaker);
        }
        executeBindingsOn(muteButton);
        executeBindingsOn(hangUpButton);
        executeBindingsOn(speakerButton);
    }
    // callback impls
    private void onHangUpClick(int sourceId, View view) {
        // localize variables for thread safety
        CallViewModel callView = this.viewModel;
        // A click with no view model does nothing; otherwise the view model's call is terminated.
        if (callView != null) {
            callView.call.terminate();
        }
    }
    private void onMuteClick(int sourceId, View view) {
        CallViewModel callView = this.viewModel;
        if (callView != null) {
            callView.toggleMute();
        }
    }
    private void onSpeakerClick(int sourceId, View view) {
        CallViewModel callView = this.viewModel;
        if (callView != null) {
            callView.toggleSpeaker();
        }
    }
    /**
     * Dispatches by the source id given to each BindingClickListener; unknown ids are ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                onMuteClick(sourceId, view);
                break;
            }
            case 3: {
                onSpeakerClick(sourceId, view);
                break;
            }
            case 2: {
                onHangUpClick(sourceId, view);
                break;
            }
        }
    }
    // dirty flag: 0x1 mute, 0x2 speaker, 0x4 call, 0x8 constant values
    public long mDirtyFlags = 0xffffffffffffffffL;
}

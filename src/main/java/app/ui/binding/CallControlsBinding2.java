/*
 * Binds a row of three included call buttons (decline, mute, speaker) to a CallViewModel. setCall
 * stores the model and marks it dirty; executeBindings then reads the model's mute and speaker
 * LiveData, observes them as local fields 0 and 1 and hands them to the mute and speaker buttons,
 * while fixed titles, icons and listeners are applied only on a full invalidation. A change in
 * either LiveData sets its own dirty bit through onFieldChange, so only the matching button is
 * refreshed. Clicks return through BindingClickListener ids 1 to 3 and onClick routes them to
 * hang-up, mute or speaker.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import callback.BindingClickListener;
import eu.divus.videophone_mobile.R;
import org.galvator.ui.call.CallViewModel;

public class CallControlsBinding2 extends CallInfoBinding implements BindingClickListener.ClickHandler  {

    /**
     * Include table sized for the four bound views: the root plus three included buttons.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * Dirty bits, whose meanings are listed above setCall; starts at -1 (every bit) and the
     * constructor's invalidateAll narrows it to the full-rebind bit 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    public final CallButtonBinding declineButton;
    public final CallButtonBinding muteButton;
    public final CallButtonBinding speakerButton;
    // listeners
    public final View.OnClickListener mCallbackMute;
    public final View.OnClickListener mCallbackSpeaker;
    public final View.OnClickListener mCallbackHangup;

    static {
        // Slots 1, 2 and 3 of the bindings array are each filled by an inflated widget_call_button
        // included inside the root at slot 0; these indices match the casts in the constructor.
        sIncludes.setIncludes(0, new String[]{"widget_call_button", "widget_call_button", "widget_call_button"}, new int[]{1, 2, 3},
                new int[]{R.layout.widget_call_button, R.layout.widget_call_button, R.layout.widget_call_button});
    }

    public CallControlsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    /**
     * The local field count is 2 because two LiveData objects, mute state and speaker state, are
     * observed in slots 0 and 1.
     */
    private CallControlsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            );
            this.declineButton = (CallButtonBinding) bindings[1];
            this.muteButton = (CallButtonBinding) bindings[2];
            this.speakerButton = (CallButtonBinding) bindings[3];
        // Marks the included button binding as owned by this one; its bindings are later run
        // through executeBindingsOn in this binding's pass.
        if (this.declineButton != null) {
            setContainedBinding(this.declineButton);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        if (this.muteButton != null) {
            setContainedBinding(this.muteButton);
        }
        if (this.speakerButton != null) {
            setContainedBinding(this.speakerButton);
        }
        root.setTag(R.id.dataBinding, this);
        // The ids given here (mute 2, speaker 3, hang-up 1) are the sourceId values that onClick
        // switches on.
        mCallbackMute = new BindingClickListener(this, 2);
        mCallbackSpeaker = new BindingClickListener(this, 3);
        mCallbackHangup = new BindingClickListener(this, 1);
        // Schedules the first full bind, so the fixed button setup happens once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x8 instead of OR-ing drops any pending partial bits, which is harmless
        // because the full-rebind bit is part of both LiveData masks 0xd and 0xe; the included
        // buttons are invalidated too so they redraw in the same pass.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        declineButton.invalidateAll();
        muteButton.invalidateAll();
        speakerButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if any own dirty bit is set or any of the three included buttons still has
        // unbound changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (declineButton.hasPendingBindings()) {
            return true;
        }
        if (muteButton.hasPendingBindings()) {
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
        // Variable id 3 is the call model; any other id is rejected by returning false.
        if (3 == variableId) {
            setCall((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the registrations in executeBindings: 0 is the mute LiveData and
        // 1 the speaker LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeCallMuteState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCallSpeakerState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCallMuteState(androidx.lifecycle.MutableLiveData<Boolean> callMuteState, int fieldId) {
        // field id 0 stands for any property of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCallSpeakerState(androidx.lifecycle.MutableLiveData<Boolean> callSpeakerState, int fieldId) {
        // Same as the mute handler but sets bit 0x2, which the speaker mask 0xe picks up while the
        // mute mask 0xd does not.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change arriving during the bind sets a
        // bit that the next pass handles.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<Boolean> callSpeakerState = null;
        androidx.lifecycle.MutableLiveData<Boolean> callMuteState = null;
        CallViewModel call = this.viewModel;

        // 0xf is the union of all bits; 0xd (mute, call, full) and 0xe (speaker, call, full)
        // decide which LiveData is re-read. Example: after only the speaker LiveData changes,
        // dirtyFlags is 0x2, so 0x2 & 0xd is 0 and the mute branch is skipped, while 0x2 & 0xe is
        // nonzero.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                    if (call != null) {
                        // read call.muteState
                        callMuteState = call.muteState;
                    }
                    // Re-registering on each pass moves observation to the current model's
                    // LiveData; with no call model the registration is updated with null and the
                    // mute button receives null.
                    updateLiveDataRegistration(0, callMuteState);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (call != null) {
                        // read call.speakerState
                        callSpeakerState = call.speakerState;
                    }
                    updateLiveDataRegistration(1, callSpeakerState);
            }
        }
        // Fixed setup runs only on a full invalidation: text keys, icon paths, color key and
        // listeners are constants, and the decline button alone is set not enabled.
        if ((dirtyFlags & 0x8L) != 0) {
            this.declineButton.setTitleKey("decline_call_button");
            this.declineButton.setIconPath("icons/decline");
            this.declineButton.setClickListener(mCallbackHangup);
            this.declineButton.setEnabled(false);
            this.declineButton.setActiveTextKey("call_button_hangup");
            this.declineButton.setColorKey("color_c");
            this.muteButton.setTitleKey("incall_call_button");
            this.muteButton.setIconPath("icons/mic");
            this.muteButton.setClickListener(mCallbackMute);
            this.muteButton.setEnabled(true);
            this.muteButton.setActiveTextKey("call_button_mute");
            this.muteButton.setInactiveTextKey("call_button_unmute");
            this.muteButton.setColorKey("color_c");
            this.speakerButton.setTitleKey("incall_call_button");
            this.speakerButton.setIconPath("icons/speaker");
            this.speakerButton.setClickListener(mCallbackSpeaker);
            this.speakerButton.setEnabled(true);
            this.speakerButton.setActiveTextKey("call_button_disable_speaker");
            this.speakerButton.setInactiveTextKey("call_button_enable_speaker");
            this.speakerButton.setColorKey("color_c");
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The mute button receives the LiveData object itself, so it can follow later value
            // changes on its own.
            this.muteButton.setLiveEnabled(callMuteState);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.speakerButton.setLiveEnabled(callSpeakerState);
        }
        // The included buttons are flushed last so the values set above are applied in this same
        // pass.
        executeBindingsOn(this.declineButton);
        executeBindingsOn(this.muteButton);
        executeBindingsOn(this.speakerButton);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to each included button as well, since LiveData bound
        // in their layouts needs an owner to be observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.declineButton.setLifecycleOwner(lifecycleOwner);
        this.muteButton.setLifecycleOwner(lifecycleOwner);
        this.speakerButton.setLifecycleOwner(lifecycleOwner);
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        boolean callViewModelBoolean = false;

        // Each case reads viewModel at click time, so a model set after construction is used, and
        // does nothing when no call model is set.
        switch(sourceId) {
            case 2: {
                CallViewModel call = this.viewModel;
                // viewModel != null
                callViewModelBoolean = (call) != (null);
                if (callViewModelBoolean) {
                    call.toggleMute();
                }
                break;
            }
            case 3: {
                CallViewModel call = this.viewModel;
                // viewModel != null
                callViewModelBoolean = (call) != (null);
                if (callViewModelBoolean) {
                    call.toggleSpeaker();
                }
                break;
            }
            case 1: {
                CallViewModel call = this.viewModel;
                // viewModel != null
                callViewModelBoolean = (call) != (null);
                if (callViewModelBoolean) {
                    // Hang-up terminates the model's call object rather than calling a method on
                    // the model itself.
                    call.call.terminate();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): call.muteState
        flag 1 (0x2L): call.speakerState
        flag 2 (0x4L): call
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public void setCall(CallViewModel call) {
        this.viewModel = call;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new model makes the next bind re-read and
            // re-register both LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Notifies with id 3, the same id setVariable accepts for the call.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}

/*
 * Binds the call screen and its included chunks to a CallViewModel. Setting the view model marks
 * bit 2, and a change in the observed videoFullScreen LiveData marks bit 0 through onFieldChange.
 * invalidateAll marks only theme bit 3 and also invalidates every include. executeBindings
 * re-registers the LiveData, turns its value into visibilities for the device area, text
 * container, video view and stop button, passes the view model to the includes, applies theme
 * keys, and then runs each include's pending bindings. hasPendingBindings and setLifecycleOwner
 * also reach into all four included bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import org.galvator.ui.call.CallViewModel;

import adapters.BindingAdapters;

public class CallFragmentBinding extends CallBaseBinding {

    /**
     * Has fourteen slots. Each setIncludes call below names the parent slot that holds an include
     * tag, the include's layout name, the slot its child binding goes into and its layout
     * resource.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final AbstractCallBinding mboundView3;
    @NonNull
    public final AbstractCallAddressBinding mboundView5;
    @NonNull
    public final LinearLayoutBaseBinding mboundView9;
    @NonNull
    public final TextView mboundView7;

    static {
        sIncludes.setIncludes(3, 
            new String[] {"chunk_call_top"},
            new int[] {9},
            new int[] {R.layout.chunk_call_top});
        sIncludes.setIncludes(5, 
            new String[] {"chunk_call_name_address"},
            new int[] {10},
            new int[] {R.layout.chunk_call_name_address});
        sIncludes.setIncludes(6, 
            new String[] {"chunk_call_device_icon_or_video"},
            new int[] {11},
            new int[] {R.layout.chunk_call_device_icon_or_video});
        sIncludes.setIncludes(8, 
            new String[] {"chunk_call_incoming_buttons"},
            new int[] {12},
            new int[] {R.layout.chunk_call_incoming_buttons});
        sViewsWithIds = new SparseIntArray();
        // The view with id chunk_some_text has no expression, so it is mapped only by id, into
        // slot 13.
        sViewsWithIds.put(R.id.chunk_some_text, 13);
    }

    // bit 0: full screen LiveData, bit 1: video include, bit 2: view model, bit 3: static theme bindings
    public long mDirtyFlags = -1L;

    public CallFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CallFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the full-screen LiveData and slot
        // 1 for the video include.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[8]
                , (VideoCallBinding) bindings[11]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[13]
                , (RelativeLayout) bindings[4]
                , (TextureView) bindings[1]
                , (FloatingActionButton) bindings[2]
        );
        this.headerLayout.setTag(null);
        // setContainedBinding links each include to this parent, so the include's rebinds run as
        // part of this binding's pass.
        setContainedBinding(this.topChunk);
        this.nameLayout.setTag(null);
        this.deviceLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView9 = (LinearLayoutBaseBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView5 = (AbstractCallAddressBinding) bindings[10];
        setContainedBinding(this.mboundView5);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView3 = (AbstractCallBinding) bindings[12];
        setContainedBinding(this.mboundView3);
        this.textContainer.setTag(null);
        this.videoView.setTag(null);
        this.callButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 3 is set, but it falls inside both the 0xd and 0xc masks, so a full
            // invalidate also recomputes the visibilities and passes the view model down again.
            mDirtyFlags = 0x8L;
        }
        mboundView9.invalidateAll();
        mboundView5.invalidateAll();
        topChunk.invalidateAll();
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (topChunk.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not set.
        if (3 == variableId) {
            setViewModel((CallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CallViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so the LiveData they observe follows this screen's
        // lifecycle.
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        topChunk.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots used with updateLiveDataRegistration and the
        // constructor's count. A true result tells the base class the change mattered and a rebind
        // is due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVideoFullScreen((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeVideoCall((VideoCallBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVideoFullScreen(androidx.lifecycle.MutableLiveData videoFullScreen, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts; it marks bit 0 so the next pass recomputes the full-screen
            // visibilities.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVideoCall(VideoCallBinding videoCall, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CallViewModel viewModel = this.viewModel;
        int fullScreenHiddenVisibility = 0;
        int fullScreenShownVisibility;

        // Mask 0xd covers bits 0, 2 and 3, that is, a new LiveData value, a new view model or a
        // full invalidate.
        if ((dirtyFlags & 0xdL) != 0L) {
            LiveData<?> viewModelVideoFullScreen;
            if (viewModel != null) {
                viewModelVideoFullScreen = viewModel.videoFullScreen;
            }
            else {
                viewModelVideoFullScreen = null;
            }
            // Registering again on every pass moves the observer to the current model's LiveData,
            // or removes it when the model is null.
            updateLiveDataRegistration(0, viewModelVideoFullScreen);

            // safeUnbox turns a missing model, a missing LiveData or a null value into false, so
            // all of those cases show the normal layout.
            boolean videoFullScreen = ViewDataBinding.safeUnbox(viewModelVideoFullScreen != null ? (Boolean) viewModelVideoFullScreen.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0L) {
                if (videoFullScreen) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // in full screen the video and the stop button are shown, the rest is hidden
            fullScreenHiddenVisibility = videoFullScreen ? View.INVISIBLE : View.VISIBLE;
            // With videoFullScreen false, the device area and text container become VISIBLE, while
            // the video view and button become GONE and take no space.
            fullScreenShownVisibility = videoFullScreen ? View.VISIBLE : View.GONE;
        }
        else {
            fullScreenShownVisibility = 0;
        }

        // Mask 0xc covers a new view model or a full invalidate. The includes then receive the
        // model, even when it is null.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.topChunk.setCallModel(viewModel);
            this.mboundView5.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            this.deviceLayout.setVisibility(fullScreenHiddenVisibility);
            this.textContainer.setVisibility(fullScreenHiddenVisibility);
            this.videoView.setVisibility(fullScreenShownVisibility);
            this.callButton.setVisibility(fullScreenShownVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            BindingAdapters.setBackgroundGradient(this.root, "dark_light_vertical_gradient");
            BindingAdapters.setTextStyle(this.mboundView7, "view_call_device_address");
            BindingAdapters.setTextKey(this.mboundView7, "incoming_someone_at_your_door", null);
            BindingAdapters.setBackgroundTint(this.callButton, "primary_color");
            BindingAdapters.setImageTint(this.callButton, "color_c");
            BindingAdapters.setIcon(this.callButton, "icons/fullscreen_stop", null);
        }
        // The children run their own pending bindings after this parent has handed them the view
        // model, so they see it in the same pass.
        executeBindingsOn(this.mboundView9);
        executeBindingsOn(this.mboundView5);
        executeBindingsOn(this.topChunk);
        executeBindingsOn(this.mboundView3);
    }
}

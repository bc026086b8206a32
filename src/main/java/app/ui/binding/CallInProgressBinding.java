/*
 * Binds the in-progress call screen, switching it between the normal layout and the fullscreen
 * video layout, and passes the CallViewModel to four of its five included child bindings.
 * setViewModel() and LiveData changes only set dirty bits and request a rebind. executeBindings()
 * then observes videoFullScreen, sets visibilities from its value, pushes the model into the
 * children and runs their pending bindings. invalidateAll(), setLifecycleOwner() and
 * hasPendingBindings() also reach into every child.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

import org.galvator.ui.call.CallViewModel;

public class CallInProgressBinding extends AbstractCallInProgressBinding {
  /**
   * Describes which container slots hold included layouts and which slots their bindings fill; for
   * example, the chunk_call_top include inside slot 3 becomes the binding in slot 9.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;

  /**
   * These are slots for views found by id rather than by binding tag: centerbundle goes in slot 14
   * and timer in slot 15.
   */
  public static final SparseIntArray VIEW_IDS;

  /**
   * The bits mean: 0x1 videoFullScreen changed, 0x2 deviceIconOrVideo changed, 0x4 view model set,
   * and 0x8 initial or full invalidate. The starting value of -1 keeps everything dirty until the
   * constructor's invalidateAll() runs.
   */
  public long mDirtyFlags = -1L;

  static {
    INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
    INCLUDED_LAYOUTS.setIncludes(3, new String[] {"chunk_call_top"}, new int[] {9}, new int[] {R.layout.chunk_call_top});
    INCLUDED_LAYOUTS.setIncludes(4, new String[] {"chunk_call_name_address"}, new int[] {10}, new int[] {R.layout.chunk_call_name_address});
    INCLUDED_LAYOUTS.setIncludes(5, new String[] {"chunk_call_device_icon_or_video"}, new int[] {11}, new int[] {R.layout.chunk_call_device_icon_or_video});
    INCLUDED_LAYOUTS.setIncludes(7, new String[] {"chunk_call_in_progress_actions"}, new int[] {12}, new int[] {R.layout.chunk_call_in_progress_actions});
    INCLUDED_LAYOUTS.setIncludes(8, new String[] {"chunk_call_in_progress_controls"}, new int[] {13}, new int[] {R.layout.chunk_call_in_progress_controls});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.centerbundle, 14);
    VIEW_IDS.put(R.id.timer, 15);
  }

  public CallInProgressBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDED_LAYOUTS, VIEW_IDS));
  }

  private CallInProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields are declared: id 0 is the videoFullScreen LiveData and id 1 is the
    // deviceIconOrVideo binding, matching the cases in onFieldChange().
    super(bindingComponent, root, 2, (LinearLayout) bindings[7], (Chronometer) bindings[6],
        (RelativeLayout) bindings[14], (VideoCallBinding) bindings[11], (LinearLayout) bindings[4],
        (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[8],
        (LinearLayout) bindings[15], (TextureView) bindings[1], (FloatingActionButton) bindings[2]);
    this.centerLayout.setTag(null);
    this.callTimer.setTag(null);
    // Each included binding is linked to this parent as contained only when mapBindings produced
    // one for its slot.
    final ViewDataBinding deviceIconOrVideoBinding = this.deviceIconOrVideo;
    if (deviceIconOrVideoBinding != null) {
      setContainedBinding(deviceIconOrVideoBinding);
    }
    this.topLayout.setTag(null);
    this.nameAddressLayout.setTag(null);
    this.inProgressActionsLayout.setTag(null);
    this.inProgressControlsLayout.setTag(null);
    this.centerBundleLayout = ((RelativeLayout) bindings[0]);
    this.centerBundleLayout.setTag(null);
    this.topBinding = (LinearLayoutBaseBinding) bindings[9];
    if (this.topBinding != null) {
      setContainedBinding(this.topBinding);
    }
    this.nameAddressBinding = (AbstractCallAddressBinding) bindings[10];
    if (this.nameAddressBinding != null) {
      setContainedBinding(this.nameAddressBinding);
    }
    this.inProgressActionsBinding = (CallViewBinding) bindings[12];
    if (this.inProgressActionsBinding != null) {
      setContainedBinding(this.inProgressActionsBinding);
    }
    this.inProgressControlsBinding = (CallInfoBinding) bindings[13];
    if (this.inProgressControlsBinding != null) {
      setContainedBinding(this.inProgressControlsBinding);
    }
    this.fullscreenVideoView.setTag(null);
    this.fullscreenButton.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // This call must stay last, because invalidateAll() calls into every child field, and those
    // fields are all assigned above.
    invalidateAll();
  }

  public final RelativeLayout centerBundleLayout;

  public final LinearLayoutBaseBinding topBinding;

  public final AbstractCallAddressBinding nameAddressBinding;

  public final CallInfoBinding inProgressControlsBinding;

  public final CallViewBinding inProgressActionsBinding;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are taken and cleared under the lock, so bits set by another thread during this
    // pass are kept for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final CallViewModel viewModel = this.mViewModel;
    // 0xd is 0x1|0x4|0x8, so the LiveData is re-read when it fired, when the view model changed or
    // when everything was invalidated.
    final LiveData<Boolean> fullScreenLiveData = ((dirtyFlags & 0xdL) != 0) ? viewModel != null ? viewModel.videoFullScreen : null : null;
    if ((dirtyFlags & 0xdL) != 0) {
      // This registers id 0 on the current LiveData, or drops the registration when it is null, so
      // later value changes reach onChangeViewModelFullScreen().
      updateLiveDataRegistration(0, fullScreenLiveData);
    }
    // safeUnbox turns a null LiveData or a null value into false. So with no view model the first
    // pass leaves the top and name rows VISIBLE and the video view and fullscreen button GONE.
    final boolean fullScreenBooleanValue = ViewDataBinding.safeUnbox(fullScreenLiveData != null ? fullScreenLiveData.getValue()
        : null);
    // in full screen the top and name rows are hidden but keep their space
    final int nonFullscreenVisibility = (dirtyFlags & 0xdL) != 0 ? (fullScreenBooleanValue) ? View.INVISIBLE : View.VISIBLE : 0;
    final int fullscreenVisibility = (dirtyFlags & 0xdL) != 0 ? (fullScreenBooleanValue) ? View.VISIBLE : View.GONE : 0;
    if ((dirtyFlags & 0x8L) != 0) {
      BindingAdapters.setTextStyle(this.callTimer, "view_call_device_address");
      BindingAdapters.setBackgroundGradient(this.centerBundleLayout, "dark_light_vertical_gradient");
      BindingAdapters.setBackgroundTint(this.fullscreenButton, "primary_color");
      BindingAdapters.setImageTint(this.fullscreenButton, "color_c");
      BindingAdapters.setIcon(this.fullscreenButton, "icons/fullscreen_stop", null);
    }
    // 0xc means the view model was set (0x4) or everything was invalidated (0x8); a fullscreen
    // change alone (0x1) does not re-push the model to the children.
    if ((dirtyFlags & 0xcL) != 0) {
      this.deviceIconOrVideo.setCallModel(viewModel);
      this.nameAddressBinding.setViewModel(viewModel);
      this.inProgressActionsBinding.setCall(viewModel);
      this.inProgressControlsBinding.setCall(viewModel);
    }
    // Example: videoFullScreen becomes true, so onFieldChange sets 0x1, and this pass makes the
    // top and name rows INVISIBLE and the video view and button VISIBLE.
    if ((dirtyFlags & 0xdL) != 0) {
      this.topLayout.setVisibility(nonFullscreenVisibility);
      this.nameAddressLayout.setVisibility(nonFullscreenVisibility);
      this.fullscreenVideoView.setVisibility(fullscreenVisibility);
      this.fullscreenButton.setVisibility(fullscreenVisibility);
    }
    // The children run after the model has been pushed into them, so their own executeBindings()
    // sees the new value in this same pass.
    executeBindingsOn(this.topBinding);
    executeBindingsOn(this.nameAddressBinding);
    executeBindingsOn(this.deviceIconOrVideo);
    executeBindingsOn(this.inProgressActionsBinding);
    executeBindingsOn(this.inProgressControlsBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts as pending here; the children are checked in a fixed order
    // and the method returns at the first hit.
    if (this.topBinding.hasPendingBindings()) {
      return true;
    }
    if (this.nameAddressBinding.hasPendingBindings()) {
      return true;
    }
    if (this.deviceIconOrVideo.hasPendingBindings()) {
      return true;
    }
    if (this.inProgressActionsBinding.hasPendingBindings()) {
      return true;
    }
    if (this.inProgressControlsBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This overwrites any other bits with 0x8, which the visibility, style and view-model blocks
      // all test for.
      mDirtyFlags = 0x8L;
    }
    this.topBinding.invalidateAll();
    this.nameAddressBinding.invalidateAll();
    this.deviceIconOrVideo.invalidateAll();
    this.inProgressActionsBinding.invalidateAll();
    this.inProgressControlsBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFullScreen((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeDeviceIconOrVideo((VideoCallBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelFullScreen(androidx.lifecycle.MutableLiveData fullScreenLiveData, int fieldId) {
    // Field id 0 is a change of the LiveData's value; any other id returns false, which reports no
    // change.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onChangeDeviceIconOrVideo(VideoCallBinding deviceIconOrVideo, int fieldId) {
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
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // The owner is forwarded to every child, so LiveData observed anywhere in this screen follows
    // one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.topBinding.setLifecycleOwner(lifecycleOwner);
    this.nameAddressBinding.setLifecycleOwner(lifecycleOwner);
    this.deviceIconOrVideo.setLifecycleOwner(lifecycleOwner);
    this.inProgressActionsBinding.setLifecycleOwner(lifecycleOwner);
    this.inProgressControlsBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 3 is the view model; any other id is refused by returning false.
    if (3 == variableId) {
      setViewModel((CallViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CallViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // The bit is ORed in so that a pending fullscreen or invalidate bit is kept; 0x4 makes the
      // next pass re-read videoFullScreen and re-push the model to the children.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(3);
    requestRebind();
  }
}

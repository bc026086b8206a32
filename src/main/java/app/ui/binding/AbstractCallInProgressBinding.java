/*
 * Base class for the in-progress call screen. It holds the layout rows, the call timer, the
 * fullscreen video surface and button, and a nested VideoCallBinding for the device icon or video
 * area. The constructor only stores what it is given. Subclasses read mViewModel, which is set
 * through the abstract setViewModel, when they bind these views.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.galvator.ui.call.CallViewModel;

public abstract class AbstractCallInProgressBinding extends ViewDataBinding {
  public final LinearLayout centerLayout;

  public final Chronometer callTimer;

  /**
   * This is a nested binding rather than a view, and the subclass pushes the view model, the
   * lifecycle owner and pending bindings into it.
   */
  public final VideoCallBinding deviceIconOrVideo;

  public final LinearLayout topLayout;

  public final LinearLayout nameAddressLayout;

  public final LinearLayout inProgressActionsLayout;

  public final LinearLayout inProgressControlsLayout;

  public final LinearLayout controlsContainer;

  public final TextureView fullscreenVideoView;

  public final FloatingActionButton fullscreenButton;

  /**
   * A second row of controls hidden and shown with the actions; only the sw533dp variant has one.
   */
  public LinearLayout secondaryActions;

  public CallViewModel mViewModel;

  public AbstractCallInProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout centerLayout, Chronometer callTimer,
      RelativeLayout centerBundleLayout, VideoCallBinding deviceIconOrVideo,
      LinearLayout topLayout, LinearLayout nameAddressLayout, LinearLayout inProgressActionsLayout,
      LinearLayout inProgressControlsLayout, LinearLayout controlsContainer,
      TextureView fullscreenVideoView, FloatingActionButton fullscreenButton) {
    // _localFieldCount sets how many observed fields the superclass tracks and routes to
    // onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerLayout = centerLayout;
    this.callTimer = callTimer;
    this.deviceIconOrVideo = deviceIconOrVideo;
    this.topLayout = topLayout;
    this.nameAddressLayout = nameAddressLayout;
    this.inProgressActionsLayout = inProgressActionsLayout;
    this.inProgressControlsLayout = inProgressControlsLayout;
    this.controlsContainer = controlsContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.fullscreenButton = fullscreenButton;
  }

  public abstract void setViewModel(CallViewModel viewModel);
}

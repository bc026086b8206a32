/*
 * Holds the incoming-call layout's views as final fields, each fixed once in the constructor, plus
 * a public viewModel slot. Concrete subclasses supply setViewModel, which decides how a new model
 * marks their bindings dirty and schedules a rebind.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.galvator.ui.call.CallViewModel;

/**
 * Base for the incoming-call screen. textLayout is accepted but not stored, since nothing reads it.
 */
public abstract class CallBaseBinding extends ViewDataBinding {
  public final LinearLayout headerLayout;

  public final VideoCallBinding topChunk;

  public final LinearLayout nameLayout;

  public final LinearLayout deviceLayout;

  public final LinearLayout controlsLayout;

  public final RelativeLayout textContainer;

  public final TextureView videoView;

  public final FloatingActionButton callButton;

  /**
   * Not final and never assigned here, so it stays null until a subclass's setViewModel or outside
   * code fills it.
   */
  public CallViewModel viewModel;

  public CallBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, VideoCallBinding topChunk, LinearLayout nameLayout,
      LinearLayout deviceLayout, LinearLayout controlsLayout, LinearLayout textLayout,
      RelativeLayout textContainer, TextureView videoView, FloatingActionButton callButton) {
    // The parent constructor must run first; _localFieldCount sizes the slots ViewDataBinding
    // keeps for observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.topChunk = topChunk;
    this.nameLayout = nameLayout;
    this.deviceLayout = deviceLayout;
    this.controlsLayout = controlsLayout;
    this.textContainer = textContainer;
    this.videoView = videoView;
    this.callButton = callButton;
  }

  public abstract void setViewModel(CallViewModel viewModel);
}

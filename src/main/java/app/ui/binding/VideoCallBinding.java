/*
 * Declares the base binding for a layout with a root ConstraintLayout, a TextureView named
 * videoView and a FloatingActionButton named hangupButton, which the constructor stores once.
 * Subclasses implement setCallModel to supply the CallViewModel that mCallModel holds.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.galvator.ui.call.CallViewModel;

public abstract class VideoCallBinding extends ViewDataBinding {

    public CallViewModel mCallModel;

    public final ConstraintLayout rootLayout;

    public final TextureView videoView;

    public final FloatingActionButton hangupButton;

    public VideoCallBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextureView videoView, FloatingActionButton hangupButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.videoView = videoView;
        this.hangupButton = hangupButton;
    }

    public abstract void setCallModel(@Nullable CallViewModel callModel);
}

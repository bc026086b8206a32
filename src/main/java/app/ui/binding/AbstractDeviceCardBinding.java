/*
 * The constructor hands the binding component, root and observed-field count to ViewDataBinding
 * and keeps the seven card views. The device and selectedDevice fields stay null until some caller
 * assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.galvator.entities.Device;
import org.galvator.ui.widgets.LDeviceImageView;

/**
 * Base for a device card. It holds the views plus the Device and selected-device fields that the
 * subclasses bind.
 */
public abstract class AbstractDeviceCardBinding extends ViewDataBinding {
  public final TextView nameText;

  public final RelativeLayout cardLayout;

  public final FloatingActionButton actionButton;

  public final LDeviceImageView deviceImage;

  public final CardView cardView;

  public final TextView addressText;

  public final ImageView statusIcon;

  /**
   * This is a plain field with no setter here, so assigning it does not by itself mark the binding
   * dirty or request a rebind.
   */
  public Device device;

  /**
   * This is a raw MutableLiveData, so getValue() returns Object and the element type is not
   * checked at compile time.
   */
  public androidx.lifecycle.MutableLiveData selectedDevice;

  public AbstractDeviceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, RelativeLayout cardLayout, FloatingActionButton actionButton,
      LDeviceImageView deviceImage, CardView cardView, TextView addressText, ImageView statusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.cardLayout = cardLayout;
    this.actionButton = actionButton;
    this.deviceImage = deviceImage;
    this.cardView = cardView;
    this.addressText = addressText;
    this.statusIcon = statusIcon;
  }
}

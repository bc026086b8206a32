/*
 * Abstract base for a device list item binding. It only stores the card, separator, labels, device
 * image, icon, container and call and edit buttons passed in by a subclass, and leaves binding a
 * Device to setDevice. Nothing here reads or observes the views.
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

public abstract class DeviceItemBinding2 extends ViewDataBinding {
    /**
     * Fixed at 0 in a static block; nothing here reads it.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Not assigned here; setDevice is abstract.
     */
    public Device mDevice;
    public final View separator;
    public final TextView nameLabel;
    public final TextView addressLabel;
    public final FloatingActionButton callButton;
    public final CardView card;

    public final LDeviceImageView deviceImage;
    public final FloatingActionButton editButton;
    public final TextView statusLabel;
    public final RelativeLayout container;
    public final ImageView iconView;
    public final TextView countLabel;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass will register.
     */
    public DeviceItemBinding2(Object bindingComponent, View root, int localFieldCount, View separator, TextView nameLabel, TextView addressLabel, FloatingActionButton callButton, CardView card, LDeviceImageView deviceImage, FloatingActionButton editButton, TextView statusLabel, RelativeLayout container, ImageView iconView, TextView countLabel) {
        super(bindingComponent, root, localFieldCount);
        this.separator = separator;
        this.nameLabel = nameLabel;
        this.addressLabel = addressLabel;
        this.callButton = callButton;
        this.card = card;
        this.deviceImage = deviceImage;
        this.editButton = editButton;
        this.statusLabel = statusLabel;
        this.container = container;
        this.iconView = iconView;
        this.countLabel = countLabel;
    }

    public abstract void setDevice(Device device);

}

package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.galvator.entities.Device;

/**
 * Base binding for device selection, which wraps an included device list binding.
 */
public abstract class DeviceSelectBinding extends ViewDataBinding {
    @NonNull
    public final AbstractTitleBarBinding deviceList;
    public Device device;

    public DeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AbstractTitleBarBinding deviceList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
    }

    public abstract void setDevice(@Nullable Device device);
}

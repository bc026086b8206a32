package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.galvator.entities.Device;

/**
 * Base binding for device selection, which wraps the included button binding of the first action.
 */
public abstract class DeviceSelectBinding extends ViewDataBinding {
    @NonNull
    public final AbstractTitleBarBinding firstActionView;
    public Device device;

    public DeviceSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AbstractTitleBarBinding firstActionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstActionView = firstActionView;
    }

    public abstract void setDevice(@Nullable Device device);
}

/*
 * Declares four layout containers of a call screen and a public callState slot for concrete
 * bindings. The constructor forwards the root and field count to ViewDataBinding and keeps the
 * layouts in final fields, while setCallState is left for subclasses to implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

/**
 * Base binding for the outgoing-call screen.
 */
public abstract class CallButtonsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final LinearLayout nameAddressLayout;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout deviceIconLayout;
    /**
     * Never assigned in this class, so it stays null unless a subclass sets it.
     */
    public CallViewModel callState;

    /**
     * Each layout holds one included chunk; the container parameter is not stored.
     */
    public CallButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonsLayout, LinearLayout nameAddressLayout, LinearLayout topLayout,
            LinearLayout deviceIconLayout, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.nameAddressLayout = nameAddressLayout;
        this.topLayout = topLayout;
        this.deviceIconLayout = deviceIconLayout;
    }

    /**
     * Subclasses decide how a new call model is stored and bound.
     */
    public abstract void setCallState(@Nullable CallViewModel callState);
}

package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.galvator.ui.call.CallViewModel;

/**
 * Base binding for the in-call button rows.
 */
public abstract class CallButtonsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    public CallViewModel callState;

    /**
     * The container parameter is not stored, and the parameter names do not match the field names:
     * the end button goes to firstLayout, and so on in order.
     */
    public CallButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonEnd, LinearLayout speaker, LinearLayout mute, LinearLayout transfer,
            LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = buttonEnd;
        this.secondLayout = speaker;
        this.thirdLayout = mute;
        this.fourthLayout = transfer;
    }

    public abstract void setCallState(@Nullable CallViewModel callState);
}

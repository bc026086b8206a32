/*
 * Applies a fixed theme to the provisioning screen. Having no variables and no observed fields,
 * setVariable and onFieldChange refuse everything, and the only dirty bit is the one invalidateAll
 * sets. executeBindings then pulls colours, text styles and texts from the app's config through
 * BindingAdapters, once per invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LTextInput;

import adapters.BindingAdapters;

/**
 * Binds the remote provisioning screen that takes the provisioning URL: a title, the URL input and
 * the button that applies it. Every value is a fixed theme or text key.
 */
public class RemoteAnyAccountBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LTextInput urlInput;
    @NonNull
    public final LRoundRectButton applyButton;

    // bit 0: static theme bindings
    public long mDirtyFlags = -1L;

    public RemoteAnyAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views are mapped, and the private constructor takes them by fixed index 0 to
        // 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private RemoteAnyAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0, since nothing on this screen is observed.
        super(bindingComponent, root, 0);
        this.rootView = (ScrollView) bindings[0];
        this.rootView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.urlInput = (LTextInput) bindings[2];
        this.urlInput.setTag(null);
        this.applyButton = (LRoundRectButton) bindings[3];
        this.applyButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0, the only group executeBindings checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every step hangs on bit 0, so a second executeBindings without a new invalidation does
        // nothing.
        if ((dirtyFlags & 0x1L) != 0L) {
            BindingAdapters.setBackgroundColor(this.rootView, "color_c");
            BindingAdapters.setTextStyle(this.titleText, "view_main_title");
            BindingAdapters.setTextKey(this.titleText, "assistant_remote_prov", null);
            // The title goes to the first TextView inside the widget that is not its EditText.
            BindingAdapters.setInputTitle(this.urlInput, "assistant_remote_url");
            // 17 is text plus URI variation in the Android input-type flags.
            this.urlInput.setInputType(17);
            // true selects the filled style: color_i with a 2 dp primary_color stroke.
            BindingAdapters.setPrimary(this.applyButton, true);
            BindingAdapters.setButtonText(this.applyButton, "login");
        }
    }
}

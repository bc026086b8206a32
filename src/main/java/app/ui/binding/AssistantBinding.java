/*
 * Binds the welcome assistant layout. The public constructor maps the view tree into a ten-slot
 * array, and the private one hands those views to the base class, clears their layout tags and
 * registers itself on the root. Only theme values are bound, so one dirty bit drives everything:
 * invalidateAll sets it and schedules a rebind. executeBindings then clears the flags under the
 * lock and applies text keys, text styles, button labels and the background. Nothing is observed,
 * so after the first pass nothing is redone unless invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import eu.divus.videophone_mobile.R;

import org.galvator.ui.widgets.LRoundRectButton;

import adapters.BindingAdapters;

public class AssistantBinding extends AssistantBaseBinding {

    /**
     * Maps view ids that carry no binding expression to array slots. Here the view with id buttons
     * lands in slot 9, which becomes the buttons argument of the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.buttons, 9);
    }

    // bit 0: static theme bindings
    public long mDirtyFlags = -1L;

    public AssistantBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: index 0 is the root, 1 to 8 are the bound views, and 9 comes from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AssistantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[9]
                , (LRoundRectButton) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LRoundRectButton) bindings[6]
                , (LRoundRectButton) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (LRoundRectButton) bindings[4]
        );
        // Clearing each tag removes the marker that mapBindings used to locate the view, which
        // leaves the tag free for other use.
        this.createAccountButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.createAccountHint.setTag(null);
        this.createAccountUrl.setTag(null);
        this.remoteProvButton.setTag(null);
        this.useSipButton.setTag(null);
        this.welcomeSubtitle.setTag(null);
        this.welcomeTitle.setTag(null);
        this.loginButton.setTag(null);
        // Storing this under R.id.dataBinding on the root lets the binding be looked up again from
        // the view; invalidateAll then queues the first theme pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and reset inside the lock, so a change requested while views
            // are being updated sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            // Each button is outlined (not primary) before its label is set.
            BindingAdapters.setPrimary(this.createAccountButton, false);
            BindingAdapters.setButtonText(this.createAccountButton, "assistant_create_galvator_account");
            BindingAdapters.setBackgroundColor(this.mboundView0, "color_c");
            BindingAdapters.setTextStyle(this.createAccountHint, "view_sub_title");
            BindingAdapters.setTextKey(this.createAccountHint, "register_hint_text", null);
            BindingAdapters.setTextStyle(this.createAccountUrl, "view_sub_title");
            BindingAdapters.setTextKey(this.createAccountUrl, "register_hint_url", null);
            BindingAdapters.setPrimary(this.remoteProvButton, false);
            BindingAdapters.setButtonText(this.remoteProvButton, "assistant_remote_prov");
            BindingAdapters.setPrimary(this.useSipButton, false);
            BindingAdapters.setButtonText(this.useSipButton, "assistant_use_sip_account");
            BindingAdapters.setTextStyle(this.welcomeSubtitle, "view_sub_title");
            BindingAdapters.setTextKey(this.welcomeSubtitle, "assistant_welcome_subtitle", null);
            BindingAdapters.setTextStyle(this.welcomeTitle, "view_main_title");
            BindingAdapters.setTextKey(this.welcomeTitle, "assistant_welcome_title", null);
            BindingAdapters.setPrimary(this.loginButton, false);
            BindingAdapters.setButtonText(this.loginButton, "login_untranslated");
        }
    }
}

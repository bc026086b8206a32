/*
 * Binds a dropdown header whose only work is a one-time setup: a chevron-down icon on the leading
 * image and the "dropdown_list" text style on the label. It stores no binding variables, so after
 * construction only invalidateAll marks it dirty, and executeBindings acts only on that bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class DropdownHeaderBinding extends app.ui.binding.ConstraintBaseBinding {

    /**
     * Views found by their id rather than by a binding tag, each mapped to its slot: top separator
     * 3, icon 4, bottom separator 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long pendingFlags = -1L;

    static {
        sViewsWithIds.put(R.id.top_separator, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.bottom_separator, 5);
    }

    public DropdownHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: slots 0 to 2 are tagged views and slots 3 to 5 come from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DropdownHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[3]
            );
        // Only the tagged views are untagged; the id-mapped views in slots 3 to 5 are left as they
        // are.
        this.leadingIcon.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        // Bit 0x1 is set only by invalidateAll(), so the static icon and text style are applied once per full
        // invalidation.
        if ((dirtyFlags & 0x1L) != 0L) {
            BindingAdapters.setIcon(this.leadingIcon, "icons/chevron_down", null);
            BindingAdapters.setTextStyle(this.labelText, "dropdown_list");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a pass has consumed the bit set by invalidateAll.
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only place that sets a bit, and it is the single bit executeBindings
            // reads.
            pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled, though no value is stored.
        return true;
    }
}

/*
 * Binds a side menu row: it maps the layout into the IconItemBinding fields and applies a text
 * style to the title on a full rebind. It has no variables and observes nothing, so bit 0x1 from
 * invalidateAll is its only dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class SideMenuOptionBinding extends IconItemBinding {
    /**
     * Views without binding tags are found by id and placed in slots 2 to 4. Slots 0 and 1, the
     * root and the title, come from tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_separator, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.bottom_separator, 4);
    }

    public SideMenuOptionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SideMenuOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0, (View) bindings[4], (ImageView) bindings[3], (TextView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        this.title.setTag(null);
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit exists, so the style is set once after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0L) {
            BindingAdapters.setTextStyle(this.title, "sidemenu_option");
        }
    }
}

/*
 * Binds the side menu layout: a root holding an included header item and a RecyclerView list, with
 * no expressions of its own. The header binding is observed as local field 0 and marked as
 * contained, so invalidation, pending checks, lifecycle owner and bind passes are all forwarded to
 * it; executeBindings only clears the dirty bits and runs the header's bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import eu.divus.videophone_mobile.R;

public class SideMenuBinding extends RecyclerBinding  {

    /**
     * Three slots: the root at 0, the included item_sidemenu header at 1 and the list found by id
     * at 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"item_sidemenu"}, new int[]{1}, new int[]{R.layout.item_sidemenu});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 2);
    }

    public SideMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SideMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 for the header binding, which onFieldChange handles as field
        // 0.
        super(bindingComponent, root, 1
            , (IconItemBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is set when the header reports a change.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((IconItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(IconItemBinding Header, int fieldId) {
        // field id 0 stands for any property of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read because no expression here depends on them;
            // the header's bindings run on every pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the header binding works under the same lifecycle as this menu.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

}

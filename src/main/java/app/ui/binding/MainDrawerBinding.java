/*
 * Binds a drawer layout whose content is the included app_bar_main layout, which is driven by a
 * ToolbarScreenBinding kept in headerLayout. Its two variables, a ContactModel and a
 * ButtonVisibilityModel, are stored here and handed down to headerLayout, and each executeBindings
 * pass then runs the child's pending bindings as well. Invalidation, pending-binding checks and
 * the lifecycle owner are also forwarded to the child, so parent and child refresh together.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import eu.divus.videophone_mobile.R;

import contacts.ContactModel;
import toolbar.ButtonVisibilityModel;

public class MainDrawerBinding extends BaseDrawerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    /**
     * Bits: 1 for local field 0, 2 for drawerHandler, 4 for the view model and 8 for a full
     * rebind.
     */
    public long dirtyFlags;

    static {
        // Places app_bar_main inside the view at slot 0 and stores its binding at slot 1, which
        // the constructor casts to ToolbarScreenBinding.
        sIncludes.setIncludes(0, new String[]{"app_bar_main"}, new int[]{1}, new int[]{R.layout.app_bar_main});
    }

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    // The views are looked up once and handed over to the base binding.
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarScreenBinding) bindings[1], (DrawerLayout) bindings[0]);
        this.dirtyFlags = -1L;
        setContainedBinding(this.headerLayout);
        this.drawerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        // The child is invalidated as well, so its own views are fully rebound on the next pass.
        this.headerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts, even when this binding has none.
        if (this.headerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.headerLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 23 is the ContactModel and id 30 the ButtonVisibilityModel; any other id returns
        // false.
        if (23 == variableId) {
            setDrawerHandler((ContactModel) variable);
        } else if (30 != variableId) {
            return false;
        } else {
            setViewModel((ButtonVisibilityModel) variable);
        }
        return true;
    }

    @Override
    public void setDrawerHandler(ContactModel drawerHandler) {
        this.drawerHandler = drawerHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setViewModel(ButtonVisibilityModel viewModel) {
        this.mainViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ContactModel drawerHandler = this.drawerHandler;
        ButtonVisibilityModel viewModel = this.mainViewModel;
        // Mask 12 is a new view model or a full rebind, and mask 10 a new drawerHandler or a full
        // rebind; each value is passed to the child only when it may have changed.
        if ((dirtyFlags & 12) != 0) {
            this.headerLayout.setStatusModel(viewModel);
        }
        if ((dirtyFlags & 10) != 0) {
            this.headerLayout.setActionModel(drawerHandler);
        }
        // The child's pending bindings run after the new models have been handed to it, so it uses
        // them in this same pass.
        executeBindingsOn(this.headerLayout);
    }
}

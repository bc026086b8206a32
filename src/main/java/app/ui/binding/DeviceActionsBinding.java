/*
 * Binds a device's action list to three copies of one included button layout: the first is held
 * through the parent class, and the second and third are held here. Setting a device marks bit 2
 * and requests a rebind. executeBindings then counts the actions and gives each slot its
 * visibility, icon name and description, reading an action only when the list is long enough for
 * that slot. A full refresh (bit 4) does the same and also passes a constant string to each
 * button. A change reported by the first child (bit 1) only reruns the children's own bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.entities.Action;
import org.galvator.entities.Device;

/**
 * Shows up to three device actions through three included button views (firstActionView,
 * secondActionView, thirdActionView), each one hidden when the device has fewer actions than its
 * slot.
 */
public class DeviceActionsBinding extends DeviceSelectBinding {
    /**
     * One include group under slot 0, the LinearLayout container, places the three button bindings
     * in slots 1 to 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public final AbstractTitleBarBinding secondActionView;
    public final AbstractTitleBarBinding thirdActionView;
    /**
     * The stored bits are 1 (first child changed), 2 (device set) and 4 (full refresh). The branch
     * bits from 0x8 upward are ORed only into executeBindings' local copy.
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"widget_device_action_info_tablet_button", "widget_device_action_info_tablet_button",
                "widget_device_action_info_tablet_button"}, new int[]{1, 2, 3},
                new int[]{R.layout.widget_device_action_info_tablet_button, R.layout.widget_device_action_info_tablet_button, R.layout.widget_device_action_info_tablet_button});
    }

    public DeviceActionsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the container and three buttons. No views are mapped by id, so null is
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private DeviceActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1,
                (AbstractTitleBarBinding) bindings[1]);
        this.dirtyFlags = -1;

        if (this.firstActionView != null)
            setContainedBinding(this.firstActionView);
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondActionView = (AbstractTitleBarBinding) bindings[2];
        if (this.secondActionView != null)
            setContainedBinding(this.secondActionView);
        this.thirdActionView = (AbstractTitleBarBinding) bindings[3];
        if (this.thirdActionView != null)
            setContainedBinding(this.thirdActionView);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Device device = this.device;
        // Mask 6 means a device was set or a full refresh is pending. Only then are the actions
        // read and any view touched.
        long deviceChanged = (dirtyFlags & 6);
        ArrayList<Action> actions;
        boolean size2OrMore;
        boolean size1OrMore;
        boolean size3OrMore;
        int thirdActionVisible;
        int secondActionVisible;
        int firstActionVisible;
        if (deviceChanged != 0) {
            actions = device != null ? device.actions : null;

            // A null action list counts as zero actions.
            int realSize = getRealSize(actions);

            size2OrMore = realSize > 1;
            size1OrMore = realSize > 0;
            size3OrMore = realSize > 2;
            // Flag bits select which of the first three actions are read below
            if (deviceChanged != 0) {
                // For two actions this branch sets 0x40, 0x100 and 0x4000, the first block below
                // sets 0x10, 0x10000 and 0x100000, and the third block sets 0x200, 0x800 and
                // 0x20000.
                if (size2OrMore) {
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x100;
                    dirtyFlags |= 0x4000;
                } else {
                    dirtyFlags |= 0x20;
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x2000;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (size1OrMore) {
                    dirtyFlags |= 0x10;
                    dirtyFlags |= 0x10000;
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 0x8000;
                    dirtyFlags |= 524288;
                }
            }
            if ((dirtyFlags & 6) != 0) {
                if (size3OrMore) {
                    dirtyFlags |= 0x400;
                    dirtyFlags |= 0x1000;
                    dirtyFlags |= 0x40000;
                } else {
                    dirtyFlags |= 0x200;
                    dirtyFlags |= 0x800;
                    dirtyFlags |= 0x20000;
                }
            }
            // With two actions, for example, the first two buttons show and the third is gone.
            thirdActionVisible = size3OrMore ? View.VISIBLE : View.GONE;
            secondActionVisible = size2OrMore ? View.VISIBLE : View.GONE;
            firstActionVisible = size1OrMore ? View.VISIBLE : View.GONE;
        } else {
            actions = null;
            // These defaults are never applied, because the view updates below run under the same
            // mask 6 that was false here.
            thirdActionVisible = 0;
            size3OrMore = false;
            size2OrMore = false;
            size1OrMore = false;
            secondActionVisible = 0;
            firstActionVisible = 0;
        }

        String secondActionIcon;
        String secondActionDesc;
        // Bits 0x100 and 0x4000 are set only for two or more actions, so actions.get(1) is never
        // called on a shorter list. With one action, only 0x20, 0x80 and 0x2000 are set, and the
        // slot stays null.
        if ((dirtyFlags & 0x4100) != 0) {
            Action secondAction = actions != null ? actions.get(1) : null;
            secondActionDesc = (dirtyFlags & 0x4000) != 0 && secondAction != null ? secondAction.getDescription() : null;
            secondActionIcon = (dirtyFlags & 0x100) != 0 && secondAction != null ? secondAction.getIconName() : null;
        } else {
            secondActionIcon = null;
            secondActionDesc = null;
        }
        String firstActionDesc;
        String firstActionIcon;
        // Bits 0x10 and 0x10000 are set only when at least one action exists, which keeps get(0)
        // off an empty list.
        if ((dirtyFlags & 0x10010) != 0) {
            Action firstAction = actions != null ? actions.get(0) : null;
            firstActionDesc = (dirtyFlags & 0x10) != 0 && firstAction != null ? firstAction.getDescription() : null;
            firstActionIcon = (dirtyFlags & 0x10000) != 0 && firstAction != null ? firstAction.getIconName() : null;
        } else {
            firstActionIcon = null;
            firstActionDesc = null;
        }
        String thirdActionIcon;
        String thirdActionDesc;
        // For exactly two actions none of 0x400 or 0x40000 is set, so get(2) is skipped and both
        // third values stay null.
        if ((dirtyFlags & 0x40400) != 0) {
            Action thirdAction = actions != null ? actions.get(2) : null;
            thirdActionIcon = (dirtyFlags & 0x40000) != 0 && thirdAction != null ? thirdAction.getIconName() : null;
            thirdActionDesc = (dirtyFlags & 0x400) != 0 && thirdAction != null ? thirdAction.getDescription() : null;
        } else {
            thirdActionDesc = null;
            thirdActionIcon = null;
        }

        // The size checks are applied once more, so any slot beyond the action count ends up with
        // a null icon and title.
        long bindingsChanged = (dirtyFlags & 6);
        String thirdActionIcon1;
        if (bindingsChanged != 0) {
            if (!size1OrMore) {
                firstActionDesc = null;
            }
            if (!size2OrMore) {
                secondActionIcon = null;
            }
            if (!size3OrMore) {
                thirdActionDesc = null;
            }
            if (!size2OrMore) {
                secondActionDesc = null;
            }
            if (!size1OrMore) {
                firstActionIcon = null;
            }
            // The third icon is cleared when fewer than three actions exist.
            thirdActionIcon1 = size3OrMore ? thirdActionIcon : null;
        } else {
            secondActionDesc = null;
            firstActionIcon = null;
            firstActionDesc = null;
            thirdActionIcon1 = null;
            thirdActionDesc = null;
            secondActionIcon = null;
        }
        // Views change only when the device or a full refresh is pending. A first-child change
        // alone leaves the visibility and text as they were.
        if (bindingsChanged != 0) {
            this.firstActionView.getRoot().setVisibility(firstActionVisible);
            this.firstActionView.setIconPath(firstActionIcon);
            this.firstActionView.setTitle(firstActionDesc);
            this.secondActionView.getRoot().setVisibility(secondActionVisible);
            this.secondActionView.setIconPath(secondActionIcon);
            this.secondActionView.setTitle(secondActionDesc);
            this.thirdActionView.getRoot().setVisibility(thirdActionVisible);
            this.thirdActionView.setIconPath(thirdActionIcon1);
            this.thirdActionView.setTitle(thirdActionDesc);
        }
        // The same constant is passed to all three buttons, and only on a full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.firstActionView.setDescription("color_b");
            this.secondActionView.setDescription("color_b");
            this.thirdActionView.setDescription("color_b");
        }
        // Children execute after their inputs are set, so each button shows this pass's values.
        executeBindingsOn(this.firstActionView);
        executeBindingsOn(this.secondActionView);
        executeBindingsOn(this.thirdActionView);
    }

    /**
     * Returns the list length, or 0 for a null list, so the visibility flags never dereference
     * null.
     */
    private int getRealSize(ArrayList<Action> actions) {
        return actions != null ? actions.size() : 0;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstActionView.hasPendingBindings()) {
            return true;
        }
        if (this.secondActionView.hasPendingBindings()) {
            return true;
        }
        if (this.thirdActionView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces pending bits 1 and 2. Bit 4 falls within mask 6, so the device
            // work still runs, and the children execute on every pass anyway.
            this.dirtyFlags = 4;
        }
        this.firstActionView.invalidateAll();
        this.secondActionView.invalidateAll();
        this.thirdActionView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the first button binding, is observed; other ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeFirstActionView((AbstractTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstActionView(AbstractTitleBarBinding view,
                      int fieldId) {
        // A field id of 0 marks bit 1 and asks for a rebind. Any other field id returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstActionView.setLifecycleOwner(lifecycleOwner);
        this.secondActionView.setLifecycleOwner(lifecycleOwner);
        this.thirdActionView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 6 routes to setDevice, the same id that setDevice announces; other ids
        // return false.
        if (6 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        this.device = device;
        synchronized (this) {
            // Bit 2 makes the next pass recount the actions and rewrite all three slots.
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}

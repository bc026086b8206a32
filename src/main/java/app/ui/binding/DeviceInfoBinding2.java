/*
 * Binds a device info tile with an icon, a title, and a subtitle inside a second layout, switching
 * between them with a Boolean LiveData state. Six variables are set through setVariable or the
 * setters, and each marks its own bit in mDirtyFlags. The liveState LiveData is observed in
 * registration slot 0, so its changes also mark a bit. executeBindings takes and clears the bits
 * and updates only the affected views: a true state shows the subtitle block and hides the title,
 * while false or null does the reverse.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import adapters.BindingAdapters;
import eu.divus.videophone_mobile.R;

public class DeviceInfoBinding2 extends AbstractTitleBarBinding {

    /**
     * Maps the border view, which has an id but no bound expression, to array slot 5 so that
     * mapBindings can find it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.border, 5);
    }
    /**
     * Bits: 0x1 liveState, 0x2 description, 0x4 iconPath, 0x8 subtitle, 0x10 clickListener, 0x20
     * title and 0x40 full rebind. All bits are set until the constructor runs invalidateAll.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView2;

    public DeviceInfoBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DeviceInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one LiveData registration slot. The array slots are 0 root, 1 icon, 2 subtitle
        // container, 3 title, 4 subtitle and 5 border.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids: 28 description, 10 icon path, 27 subtitle, 14 live state, 15 click listener and
            // 26 title. Any other id returns false.
            if (28 == variableId) {
                setDescription((java.lang.String) variable);
            }
            else if (10 == variableId) {
                setIconPath((java.lang.String) variable);
            }
            else if (27 == variableId) {
                this.subtitle = (java.lang.String) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(27);
                requestRebind();
            }
            else if (14 == variableId) {
                androidx.lifecycle.MutableLiveData LiveState = (androidx.lifecycle.MutableLiveData) variable;
                // The observer is moved to the new LiveData before the field is stored, so later
                // changes reach onChangeLiveState. A null value drops the observation.
                updateLiveDataRegistration(0, LiveState);
                this.liveState = LiveState;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(14);
                requestRebind();
            }
            else if (15 == variableId) {
                this.clickListener = (android.view.View.OnClickListener) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                notifyPropertyChanged(15);
                requestRebind();
            }
            else if (26 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setDescription(java.lang.String Description) {
        this.description = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIconPath(java.lang.String IconPath) {
        this.iconPath = IconPath;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, in setVariable for id 14.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveState(androidx.lifecycle.MutableLiveData LiveState, int fieldId) {
        // fieldId 0 means the state value itself changed, which requires a rebind of the
        // visibility bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the update
            // cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String description = this.description;
        java.lang.String iconPath = this.iconPath;
        java.lang.String subtitle = this.subtitle;
        LiveData liveState = this.liveState;
        java.lang.Boolean liveStateGet = null;
        boolean liveStateGetBoxedBooleanUnbox = false;
        int liveStateViewVISIBLEViewGONE = 0;
        int liveStateViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.String title = this.title;

            if ((dirtyFlags & 0x41L) != 0) {

                if (liveState != null) {
                    // read liveState.getValue()
                    liveStateGet = (java.lang.Boolean) liveState.getValue();
                }

                    // safeUnbox turns a null or unset state into false.
                    liveStateGetBoxedBooleanUnbox = ViewDataBinding.safeUnbox(liveStateGet);
                if((dirtyFlags & 0x41L) != 0) {
                    if(liveStateGetBoxedBooleanUnbox) {
                            // 0x100 with 0x400, and 0x80 with 0x200, are local markers above the
                            // tracked bits. They record which branch of the state was taken.
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read liveState.getValue() ? View.VISIBLE : View.GONE
                    liveStateViewVISIBLEViewGONE = (liveStateGetBoxedBooleanUnbox) ? View.VISIBLE : View.GONE;
                    // read liveState.getValue() ? View.GONE : View.VISIBLE
                    liveStateViewGONEViewVISIBLE = (liveStateGetBoxedBooleanUnbox) ? View.GONE : View.VISIBLE;
            }

        if ((dirtyFlags & 0x42L) != 0) {
            // The description string is passed as the tint argument for the icon.
            BindingAdapters.setImageTint(this.iconView, description);
        }

        if ((dirtyFlags & 0x44L) != 0) {
            // The icon path is applied as the icon view's background, with TRUE as the third
            // argument.
            BindingAdapters.setBackground(this.iconView, iconPath, Boolean.TRUE);
        }

        if ((dirtyFlags & 0x50L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }

        // Both text views get the same text style key and single-line mode, and only on a full
        // rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingAdapters.setTextStyle(this.titleView, "device_info_action_button_tablet");
            BindingAdapters.setSingleLine(this.titleView, true);
            BindingAdapters.setTextStyle(this.subtitleView, "device_info_action_button_tablet");
            BindingAdapters.setSingleLine(this.subtitleView, true);
        }

        if ((dirtyFlags & 0x41L) != 0) {
            // Example: state true makes the title GONE and both the subtitle container and the
            // subtitle VISIBLE. False or null makes the title VISIBLE and both others GONE.
            this.titleView.setVisibility(liveStateViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(liveStateViewVISIBLEViewGONE);
            this.subtitleView.setVisibility(liveStateViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The title and subtitle are passed as keys to setTextKey, with null as the last
            // argument.
            BindingAdapters.setTextKey(this.titleView, title, null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            BindingAdapters.setTextKey(this.subtitleView, subtitle, null);
        }
    }
}

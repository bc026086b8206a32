/*
 * Binds one settings row made of a container, a title, an optional subtitle and a switch, driven
 * by values set through setters or setVariable. Each setter stores its value, sets a bit in
 * mDirtyFlags and requests a rebind, and executeBindings then applies only the changed parts. A
 * toggle of the switch goes two ways: the checked-change callback forwards it to the row's
 * ActionListener, and activeAttrChanged feeds it back through setActive, whose property notice
 * lets an enclosing binding pick the value up. Tapping the row flips the switch while the switch
 * is enabled.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CheckedChangeCallback;

import eu.divus.videophone_mobile.R;

import model.ActionListener;

import adapters.BindingAdapters;

import app.util.DimensionUtilsKt;

public class SettingsSwitchBinding extends SwitchItemBinding implements CheckedChangeCallback.Listener {
    /**
     * Reads the switch's checked state and stores it with setActive, so the active property always
     * follows the user's toggle.
     */
    public InverseBindingListener activeAttrChanged;
    /**
     * Bits: 0x1 enabled, 0x2 listener, 0x4 subtitle, 0x8 active, 0x10 title, 0x20 checked, 0x40
     * selected and 0x80 full refresh. It starts with every bit set, and the constructor's
     * invalidateAll narrows it to 0x80.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    public final LinearLayout mboundView4;
    /**
     * Wraps this binding so that switch toggles arrive in onCheckedChanged.
     */
    public final CompoundButton.OnCheckedChangeListener checkedChangeCallback;

    public SettingsSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private SettingsSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 locally observed fields, so onFieldChange has nothing to handle; the views in slots 1,
        // 3 and 2 are handed to the superclass constructor.
        super(bindingComponent, root, 0
            , (Switch) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.activeAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of active
                boolean callbackArg_0 = switchView.isChecked();
                SettingsSwitchBinding binding = SettingsSwitchBinding.this;
                if (binding != null) {
                    // setActive notifies property 4, which is the property an enclosing binding's
                    // PropertyChangedInverseListener(4) waits for before writing the value on.
                    binding.setActive(callbackArg_0);
                }
            }
        };
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.switchView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built after the views are mapped and before invalidateAll, because the first pass
        // attaches it to the switch.
        checkedChangeCallback = new CheckedChangeCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // 29 is the title property id, the same id setVariable routes to setTitle.
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are read and cleared together under the lock, so a setter called during the
            // pass triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean viewModelEnabled = mEnabled;
        String subtitle = mSubtitle;
        Boolean active = mActive;
        String title = mTitle;
        Boolean checked = mChecked;
        Boolean selected = mSelected;
        int mboundView4Visibility;
        if ((dirtyFlags & 0x81L) != 0L) {
            boolean hidden = ViewDataBinding.safeUnbox(viewModelEnabled);
            if ((dirtyFlags & 0x81L) != 0L) {
                dirtyFlags |= hidden ? 2048L : 1024L;
            }
            if (hidden) {
                mboundView4Visibility = View.INVISIBLE;
            } else {
                mboundView4Visibility = View.VISIBLE;
            }
        } else {
            mboundView4Visibility = 0;
        }
        int subtitleVisibility;
        if ((dirtyFlags & 0x84L) != 0L) {
            // Null and empty both count as length 0, so a null or "" subtitle gives GONE, while
            // any non-empty text gives VISIBLE.
            boolean subtitleLengthGt0 = (subtitle != null ? subtitle.length() : 0) > 0;
            if ((dirtyFlags & 0x84L) != 0L) {
                dirtyFlags |= subtitleLengthGt0 ? 32768L : 16384L;
            }
            if (!subtitleLengthGt0) {
                subtitleVisibility = View.GONE;
            } else {
                subtitleVisibility = View.VISIBLE;
            }
        } else {
            subtitleVisibility = 0;
        }
        // active is read only when its bit or a full refresh is set; null unboxes to false, so the
        // switch then shows as off.
        boolean activeChecked = (dirtyFlags & 0x88L) != 0L ? ViewDataBinding.safeUnbox(active) : false;
        int titleVisibility;
        if ((dirtyFlags & 0x90L) != 0L) {
            boolean titleLengthGt0 = (title != null ? title.length() : 0) > 0;
            if ((dirtyFlags & 0x90L) != 0L) {
                dirtyFlags |= titleLengthGt0 ? 8192L : 4096L;
            }
            titleVisibility = titleLengthGt0 ? View.VISIBLE : View.GONE;
        } else {
            titleVisibility = 0;
        }
        // A checked row is indented by its left padding.
        boolean indented = (dirtyFlags & 0xa0L) != 0L ? ViewDataBinding.safeUnbox(checked) : false;
        boolean selectedJavaLangObjectNull;
        if ((dirtyFlags & 0xc0L) != 0L) {
            selectedJavaLangObjectNull = selected == null;
            if ((dirtyFlags & 0xc0L) != 0L) {
                dirtyFlags |= selectedJavaLangObjectNull ? 512L : 256L;
            }
        } else {
            selectedJavaLangObjectNull = false;
        }
        // A missing value leaves the row enabled
        boolean enabled;
        // A Boolean.FALSE value disables the container, the switch and both texts together, as the
        // block below applies it to all four.
        if ((dirtyFlags & 0xc0L) != 0L) {
            if (selectedJavaLangObjectNull) {
                enabled = true;
            } else {
                enabled = selected;
            }
        } else {
            enabled = false;
        }

        if ((dirtyFlags & 0xc0L) != 0L) {
            this.mboundView0.setEnabled(enabled);
            this.switchView.setEnabled(enabled);
            this.subtitleView.setEnabled(enabled);
            this.titleView.setEnabled(enabled);
        }
        // Full refresh only: the row's click listener, colours, text styles and switch listeners
        // are set up once.
        if ((dirtyFlags & 0x80L) != 0L) {
            View view = this.mboundView0;
            // Looked up inside this row's own container, so the lambda toggles this row's switch
            // and no other.
            Switch switchItem = view.findViewById(R.id.setting_switch);
            view.setOnClickListener(clicked -> {
                // A disabled switch is not flipped by a tap on the row.
                if (switchItem.isEnabled()) {
                    switchItem.setChecked(!switchItem.isChecked());
                }
            });
            BindingAdapters.setBackgroundColor(this.mboundView4, "color_h");
            CompoundButton switchButton = this.switchView;
            CompoundButton.OnCheckedChangeListener listener = checkedChangeCallback;
            InverseBindingListener attrChanged = activeAttrChanged;
            // Installs both the callback and the inverse listener on the switch, so one toggle
            // reaches the ActionListener and the active property.
            CompoundButtonBindingAdapter.setListeners(switchButton, listener, attrChanged);
            BindingAdapters.setTextStyle(this.subtitleView, "settings_subtitle");
            BindingAdapters.setSingleLine(this.subtitleView, true);
            BindingAdapters.setTextStyle(this.titleView, "settings_title");
        }
        if ((dirtyFlags & 0xa0L) != 0L) {
            ViewGroup group = this.mboundView0;
            if (indented) {
                // Example: checked true gives a left padding of 30 dp converted to pixels; false
                // or null gives no padding.
                group.setPadding(DimensionUtilsKt.getDipToPx(30), 0, 0, 0);
            } else {
                group.setPadding(0, 0, 0, 0);
            }
        }
        if ((dirtyFlags & 0x81L) != 0L) {
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
        if ((dirtyFlags & 0x88L) != 0L) {
            // The adapter calls setChecked only when the state differs, so writing back the value
            // the switch already shows does not fire its listeners again.
            CompoundButtonBindingAdapter.setChecked(this.switchView, activeChecked);
        }
        if ((dirtyFlags & 0x84L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            this.subtitleView.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 alone makes every block in executeBindings run.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
            // Ids 8, 22, 21 and 7 store their field directly and mark its bit; 12, 4 and 29 go
            // through the setters; any other id returns false.
            if (8 == variableId) {
                this.mEnabled = (Boolean) object;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(8);
                requestRebind();
            }
            else if (12 == variableId) {
                setListener((ActionListener) object);
            }
            else if (22 == variableId) {
                this.mSubtitle = (String) object;
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(22);
                requestRebind();
            }
            else if (4 == variableId) {
                setActive((Boolean) object);
            }
            else if (29 == variableId) {
                setTitle((String) object);
            }
            else if (21 == variableId) {
                this.mChecked = (Boolean) object;
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                notifyPropertyChanged(21);
                requestRebind();
            }
            else if (7 == variableId) {
                this.mSelected = (Boolean) object;
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                notifyPropertyChanged(7);
                requestRebind();
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setActive(Boolean active) {
        // Called both by outside code and by activeAttrChanged, so a user toggle and a
        // programmatic value travel the same path.
        this.mActive = active;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setListener(ActionListener listener) {
        this.mListener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    /** A toggle of the switch goes to the row's listener. */
    @Override
    public void onCheckedChanged(int sourceId, CompoundButton button, boolean checked) {
        // With no listener set, a toggle still updates active through activeAttrChanged but is not
        // reported anywhere else.
        if (mListener != null) {
            mListener.onBoolValueChanged(checked);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This row observes no fields, so no change reported here leads to a rebind.
        return false;
    }
}

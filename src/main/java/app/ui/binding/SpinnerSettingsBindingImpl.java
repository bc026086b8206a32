/*
 * Binds a spinner settings row: a title, a subtitle, a list of string entries, a selected position
 * and an enabled state are pushed into an icon, two text views and a spinner. Setters set bits in
 * mDirtyFlags and request a rebind; executeBindings takes the bits and updates only the views tied
 * to them. A tap on the chevron icon or on the whole row comes back through onClick and opens the
 * spinner. Item selection goes to a SpinnerItemSelectedListener that wraps the current viewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AbsSpinner;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AbsSpinnerBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import adapters.BindingAdapters;
import adapters.SpinnerItemSelectedListener;
import callback.BindingClickListener;
import model.ActionListener;

public class SpinnerSettingsBindingImpl extends SpinnerFormBinding implements BindingClickListener.ClickHandler {

    /**
     * Bits: 0x1 items, 0x2 viewModel, 0x4 badgeCount, 0x8 subtitle, 0x10 title, 0x20 isEnabled and
     * 0x40 a full refresh. Bits 0x80 to 0x1000 are set only on the local copy during
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout mboundView0;
    public final LinearLayout mboundView5;
    public final View.OnClickListener iconClickCallback;
    public final View.OnClickListener rowClickCallback;

    public SpinnerSettingsBindingImpl(DataBindingComponent component, View view) {
        // Six views with no includes: 0 is the root RelativeLayout, 1 the icon, 2 subtitleView, 3
        // titleView, 4 the spinner and 5 the inner LinearLayout.
        this(component, view, mapBindings(component, view, 6, null, null));
    }

    private SpinnerSettingsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // No local fields are reserved, which is why onFieldChange always returns false.
        super(component, view, 0
                , (ImageView) bindings[1], (Spinner) bindings[4], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.spinner.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Ids 2 and 1 select the onClick case; both cases open the spinner, so the chevron and the
        // row behave the same.
        iconClickCallback = new BindingClickListener(this, 2);
        rowClickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int id, Object object) {
        boolean variableSet = true;
        if (11 == id) {
            setItems((ArrayList<String>) object);
        } else if (12 == id) {
            setViewModel((ActionListener) object);
        } else if (20 == id) {
            setBadgeCount((Integer) object);
        } else if (22 == id) {
            // subtitle and isEnabled are assigned here directly, with the same flag, notify and
            // rebind steps the other setters use.
            this.subtitle = (String) object;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(22);
            requestRebind();
        } else if (29 == id) {
            setTitle((String) object);
        } else if (7 == id) {
            this.isEnabled = (Boolean) object;
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(7);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItems(ArrayList<String> Items) {
        this.items = Items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setViewModel(ActionListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public void setBadgeCount(Integer BadgeCount) {
        this.badgeCount = BadgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // The bits are assigned rather than OR-ed because 0x40 is in every mask tested below, so a
        // full refresh rebinds all views.
        synchronized(this) {
            this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                Spinner spinnerView = this.spinner;
                boolean spinnerNotNull = (spinnerView) != (null);
                if (spinnerNotNull) {
                    spinnerView.performClick();
                }
                break;
            }
            case 2: {
                Spinner spinnerView = this.spinner;
                boolean spinnerNotNull = (spinnerView) != (null);
                if (spinnerNotNull) {
                    spinnerView.performClick();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter called during this pass
            // sets fresh bits and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArrayList<String> items = this.items;
        ActionListener viewModel = this.viewModel;
        Integer badgeCount = this.badgeCount;
        String subtitle = this.subtitle;
        String title = this.title;
        Boolean isEnabled = this.isEnabled;
        boolean enabled = false;
        int selection;
        // selection comes from badgeCount, and safeUnbox turns null into 0, so without a count the
        // first entry is selected.
        if ((dirtyFlags & 0x46L) != 0L) {
            selection = ViewDataBinding.safeUnbox(badgeCount);
        } else {
            selection = 0;
        }
        long subtitleFlags = dirtyFlags & 0x48L;
        int titleVISIBLEViewGONE = View.GONE;
        int subtitleVISIBLEViewGONE;
        if (subtitleFlags != 0L) {
            // A null subtitle counts as length 0. Example: "" gives GONE, while "Auto" (4
            // characters) gives VISIBLE.
            boolean subtitleJavaLangStringLengthInt0 = (subtitle != null ? subtitle.length() : 0) > 0;
            if (subtitleFlags != 0L) {
                dirtyFlags |= subtitleJavaLangStringLengthInt0 ? 0x1000L : 0x800L;
            }
            subtitleVISIBLEViewGONE = subtitleJavaLangStringLengthInt0 ? View.VISIBLE : View.GONE;
        } else {
            subtitleVISIBLEViewGONE = 0;
        }
        long titleFlags = dirtyFlags & 0x50L;
        if (titleFlags != 0L) {
            boolean titleJavaLangStringLengthInt0 = (title != null ? title.length() : 0) > 0;
            if (titleFlags != 0L) {
                dirtyFlags |= titleJavaLangStringLengthInt0 ? 0x400L : 0x200L;
            }
            // titleVISIBLEViewGONE starts at GONE and switches to VISIBLE only for a non-empty
            // title; the else-branch value 0 is never applied because the 0x50 block below is
            // skipped then.
            if (titleJavaLangStringLengthInt0) {
                titleVISIBLEViewGONE = View.VISIBLE;
            }
        } else {
            titleVISIBLEViewGONE = 0;
        }
        long isEnabledFlags = dirtyFlags & 0x60L;
        boolean isEnabledJavaLangObjectNull;
        if (isEnabledFlags != 0L) {
            isEnabledJavaLangObjectNull = isEnabled == null;
            if (isEnabledFlags != 0L) {
                dirtyFlags |= isEnabledJavaLangObjectNull ? 0x100L : 0x80L;
            }
        } else {
            isEnabledJavaLangObjectNull = false;
        }
        long enabledFlags = dirtyFlags & 0x60L;
        if (enabledFlags != 0L) {
            // A missing value counts as enabled
            if (isEnabledJavaLangObjectNull) {
                enabled = true;
            } else {
                // Unboxing is reached only when isEnabled is non-null.
                enabled = isEnabled;
            }
        }
        // One-time setup on a full refresh: the chevron icon, both click listeners, the colors,
        // the spinner outline and the text styles.
        if ((dirtyFlags & 0x40L) != 0L) {
            BindingAdapters.setIcon(this.iconView, "icons/chevron_down", null);
            this.iconView.setOnClickListener(this.iconClickCallback);
            this.mboundView0.setOnClickListener(this.rowClickCallback);
            BindingAdapters.setBackgroundColor(this.mboundView5, "color_h");
            BindingAdapters.setOutline(this.spinner, "color_d", 7f);
            BindingAdapters.setSingleLine(this.titleView, true);
            BindingAdapters.setTextStyle(this.titleView, "settings_subtitle");
            BindingAdapters.setTextStyle(this.subtitleView, "settings_title");
        }
        if ((dirtyFlags & 0x41L) != 0L) {
            AbsSpinner itemsSpinner = this.spinner;
            // Reuses the current list adapter when there is one
            AbsSpinnerBindingAdapter.setEntries(itemsSpinner, items);
        }
        // The enabled state goes to the spinner and both text views; the icon and row click
        // listeners set above stay attached.
        if (enabledFlags != 0L) {
            this.spinner.setEnabled(enabled);
            this.titleView.setEnabled(enabled);
            this.subtitleView.setEnabled(enabled);
        }
        // Runs when viewModel, badgeCount or a full refresh changed; a new
        // SpinnerItemSelectedListener is installed each time, so it wraps the current viewModel.
        if ((dirtyFlags & 0x46L) != 0L) {
            Spinner selectionSpinner = this.spinner;
            selectionSpinner.setSelection(selection, true);
            selectionSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(viewModel));
        }
        // titleView receives the subtitle value and its visibility, matching the settings_subtitle
        // style given to it above.
        if ((dirtyFlags & 0x48L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, subtitle);
            this.titleView.setVisibility(subtitleVISIBLEViewGONE);
        }
        // subtitleView receives the title value and its visibility, matching its settings_title
        // style.
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, title);
            this.subtitleView.setVisibility(titleVISIBLEViewGONE);
        }
    }
}

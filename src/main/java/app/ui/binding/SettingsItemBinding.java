/*
 * Binds a settings row to five variables (an ActionListener item, a subtitle, a title, a selected
 * flag and an enabled flag) and forwards clicks on the row to the item. Each setter stores its
 * value, sets one bit in mDirtyFlags under the lock, notifies the property id and requests a
 * rebind. executeBindings then takes the bits and updates only the affected views. No LiveData is
 * observed, so onFieldChange has nothing to handle. Bit 0x20 marks the initial bind, which
 * installs the click listener and the fixed styles.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import callback.BindingClickListener;
import eu.divus.videophone_mobile.R;
import model.ActionListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.DimensionUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public class SettingsItemBinding  extends ConfigEntryBinding implements BindingClickListener.ClickHandler  {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout backgroundLayout;
    @Nullable
    public final View.OnClickListener clickCallback;

    public SettingsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, with no includes and no id lookup, so every view comes from its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the superclass subtitle field and slot 1 the title field; no local fields
        // are observed, so the count is 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout and slot 3 an inner LinearLayout with its own
        // background color.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[3];
        this.backgroundLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Created with this binding and source id 1; onClick below ignores the id, so every click
        // reaches the same item.
        clickCallback = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x20, which every mask in executeBindings contains,
                // so all views are refreshed.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids: 12 item, 22 subtitle, 29 title, 21 selected, 7 enabled; any other id returns false.
        // A value of the wrong type fails the cast with a ClassCastException.
        if (12 == variableId) {
            setItem((ActionListener) variable);
        }
        else if (22 == variableId) {
            // Subtitle has no setter of its own here, so its flag, notification and rebind are done
            // inline.
            this.mSubtitle = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(22);
            super.requestRebind();
        }
        else if (29 == variableId) {
            setTitle((String) variable);
        }
        else if (21 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (7 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ActionListener Item) {
        // The item is read only when the row is clicked, in onClick, so a new item changes what a
        // later click calls.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Text) {
        // The title is stored in mText, which executeBindings shows in titleText under bit 0x4.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Bit 0x8 drives the indent padding in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the binding was built with zero local fields, so no observed field can
        // report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step, so a setter that runs during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subtitle = mSubtitle;
        String text = mText;
        Boolean itemSelected = mSelected;
        Boolean enabled = mEnabled;
        int subtitleVisibility = 0;
        int textVisibility = 0;
        boolean itemSelectedBoolean = false;
        boolean enabledIsNull = false;
        boolean enabledBoolean = false;

        // Subtitle and text are only shown when they are not empty
        if ((dirtyFlags & 0x22L) != 0) {
            // A null or empty subtitle counts as absent. Example: "" gives GONE and "Sound" gives
            // VISIBLE.
            boolean hasSubtitle = (subtitle != null ? subtitle.length() : 0) > 0;
            if((dirtyFlags & 0x22L) != 0) {
                if(hasSubtitle) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            subtitleVisibility = hasSubtitle ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            boolean hasText = (text != null ? text.length() : 0) > 0;
            if((dirtyFlags & 0x24L) != 0) {
                if(hasText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            textVisibility = hasText ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox maps null to false, so an unset selected value means no indent.
            itemSelectedBoolean = safeUnbox(itemSelected);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            enabledIsNull = enabled == null;
            if((dirtyFlags & 0x30L) != 0) {
                if(enabledIsNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // A missing "enabled" value counts as enabled
        if ((dirtyFlags & 0x30L) != 0) {
            // Example: null gives true, while Boolean.FALSE gives false, which disables the row
            // and both texts.
            enabledBoolean = enabledIsNull ? true : enabled;
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The click listener is installed only on the initial bind and stays in place
            // afterwards.
            this.rootLayout.setOnClickListener(clickCallback);
            BindingAdapters.setBackgroundColor(this.rootLayout, "settings_item");
            BindingAdapters.setBackgroundColor(this.backgroundLayout, "color_h");
            BindingAdapters.setTextStyle(this.subtitleText, "settings_subtitle");
            BindingAdapters.setSingleLine(this.subtitleText, true);
            BindingAdapters.setTextStyle(this.titleText, "settings_title");
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rootLayout.setEnabled(enabledBoolean);
            this.subtitleText.setEnabled(enabledBoolean);
            this.titleText.setEnabled(enabledBoolean);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            ViewGroup group = this.rootLayout;
            // Throws if rootLayout is null, before any padding changes.
            Intrinsics.checkNotNullParameter(group, "view");
            // Selected entries are indented
            if (itemSelectedBoolean) {
                // Only the left padding varies; top, right and bottom are set to 0 in both
                // branches, replacing any padding from the layout.
                group.setPadding(DimensionUtilsKt.getDipToPx(30), 0, 0, 0);
            } else {
                group.setPadding(0, 0, 0, 0);
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The text is written before the visibility on every change, including when it is
            // empty.
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, text);
            this.titleText.setVisibility(textVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId , View view) {
        ActionListener item = mItem;
        if (item != null) {
            item.onClick();
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x20.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): text
        flag 3 (0x8L): selected
        flag 4 (0x10L): enabled
        flag 5 (0x20L): initial bind
        flag 6 (0x40L): enabled != null
        flag 7 (0x80L): enabled == null
        flag 8 (0x100L): text empty
        flag 9 (0x200L): text not empty
        flag 10 (0x400L): subtitle empty
        flag 11 (0x800L): subtitle not empty
    flag mapping end*/
}

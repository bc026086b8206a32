/*
 * Binds a call action button: a rounded root layout with an icon, a title text and a container
 * beside a subtitle text. Eight variables (color key, active and inactive text keys, icon path,
 * title key, live enabled state, enabled flag, click listener) each have a setter that stores the
 * value, sets its own dirty bit and requests a rebind; executeBindings then applies only the steps
 * whose bits, or the full-rebind bit 0x100, are set. The liveEnabled LiveData is observed as local
 * field 0, so a change in its value re-runs the visibility switch between title and subtitle.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import eu.divus.videophone_mobile.R;
import androidx.appcompat.content.res.AppCompatResources;

public class TitleBarBinding extends CallButtonBinding    {

    /**
     * Starts at -1; the constructor's invalidateAll replaces it with 0x100, the full-rebind bit.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;

    public TitleBarBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots with no includes or id-only views: root 0, root layout 1, icon 2, container 3,
        // title text 4, subtitle text 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 for the liveEnabled LiveData; the casts follow the base
        // constructor's order of root layout, icon, title text, subtitle text.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so a full invalidation applies
                // all values.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id maps to one setter, and that setter passes the same id to notifyPropertyChanged;
        // unknown ids return false.
        if (28 == variableId) {
            setColorKey((String) variable);
        }
        else if (26 == variableId) {
            setActiveTextKey((String) variable);
        }
        else if (10 == variableId) {
            setIconPath((String) variable);
        }
        else if (27 == variableId) {
            setInactiveTextKey((String) variable);
        }
        else if (2 == variableId) {
            setTitleKey((String) variable);
        }
        else if (14 == variableId) {
            setLiveEnabled((androidx.lifecycle.MutableLiveData<Boolean>) variable);
        }
        else if (16 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (15 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, and setLiveEnabled is what registers it.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveEnabled((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveEnabled(androidx.lifecycle.MutableLiveData<Boolean> LiveEnabled, int fieldId) {
        // field id 0 stands for any property of the observed object
        if (fieldId == 0) {
            // Bit 0x1 alone reruns only the visibility step (mask 0x101) and leaves texts, icon
            // and background untouched.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter called during the bind sets a
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so every step of this pass uses the same
        // values.
        java.lang.String colorKey = this.colorKey;
        java.lang.String activeTextKey = this.activeTextKey;
        java.lang.String iconPath = this.iconPath;
        java.lang.String inactiveTextKey = this.inactiveTextKey;
        java.lang.String titleKey = this.titleKey;
        androidx.lifecycle.MutableLiveData<Boolean> liveEnabled = this.liveEnabled;
        java.lang.Boolean enabled = this.enabled;
        View.OnClickListener clickListener = this.clickListener;
        int containerVisibility = 0;
        int titleTextVisibility = 0;
        Drawable rootLayoutBackground = null;

        // Runs on a live-state change or a full rebind; safeUnbox turns a missing LiveData or a
        // null value into false.
        if ((dirtyFlags & 0x101L) != 0) {
                    // read liveEnabled.getValue()
                    boolean liveEnabledGetValue = ViewDataBinding.safeUnbox(liveEnabled != null ? liveEnabled.getValue() : null);
            if((dirtyFlags & 0x101L) != 0) {
                if(liveEnabledGetValue) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
                // Example: liveEnabled holding true gives the container VISIBLE and the title text
                // GONE; false, null or no LiveData gives the reverse.
                containerVisibility = liveEnabledGetValue ? View.VISIBLE : View.GONE;
                titleTextVisibility = liveEnabledGetValue ? View.GONE : View.VISIBLE;
        }
        // enabled is a nullable Boolean and safeUnbox treats null as false, so an unset flag
        // selects the plain round_shape background and true selects the outlined one.
        if ((dirtyFlags & 0x140L) != 0) {
                    // read enabled
                    boolean enabledGetValue = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x140L) != 0) {
                dirtyFlags |= enabledGetValue ? 0x4000L : 0x2000L;
            }
                // read enabled ? round_shape_outline_color_c : round_shape
                rootLayoutBackground = (enabledGetValue) ? (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.round_shape_outline_color_c)) : (AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.round_shape));
        }
        // The background is set only under the same mask, because rootLayoutBackground stays null
        // when this step was skipped.
        if ((dirtyFlags & 0x140L) != 0) {
            this.rootLayout.setBackground(rootLayoutBackground);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            BindingAdapters.setBackgroundTint(this.iconView, titleKey);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            BindingAdapters.setImageTint(this.iconView, colorKey);
        }
        // The click listener is attached to the icon view only, not to the root layout.
        if ((dirtyFlags & 0x180L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            BindingAdapters.setIcon(this.iconView, iconPath, null);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // These text styles and single-line flags are constant, so they are applied only on a full
            // rebind.
            BindingAdapters.setTextStyle(this.titleText, "call_action_button");
            BindingAdapters.setSingleLine(this.titleText, true);
            BindingAdapters.setTextStyle(this.subtitleText, "call_action_button");
            BindingAdapters.setSingleLine(this.subtitleText, true);
        }
        // The subtitle follows the container's visibility, so exactly one of title text and
        // subtitle text is shown at a time.
        if ((dirtyFlags & 0x101L) != 0) {
            this.titleText.setVisibility(titleTextVisibility);
            this.container.setVisibility(containerVisibility);
            this.subtitleText.setVisibility(containerVisibility);
        }
        // The title shows activeTextKey and the subtitle inactiveTextKey; which of them is visible
        // is decided by the live state above.
        if ((dirtyFlags & 0x104L) != 0) {
            BindingAdapters.setTextKey(this.titleText, activeTextKey, null);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            BindingAdapters.setTextKey(this.subtitleText, inactiveTextKey, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): liveEnabled
        flag 1 (0x2L): colorKey
        flag 2 (0x4L): activeTextKey
        flag 3 (0x8L): iconPath
        flag 4 (0x10L): inactiveTextKey
        flag 5 (0x20L): titleKey
        flag 6 (0x40L): enabled
        flag 7 (0x80L): clickListener
        flag 8 (0x100L): null
    flag mapping end*/
    @Override
    public void setLiveEnabled(androidx.lifecycle.MutableLiveData<Boolean> LiveEnabled) {
        // Swapping the registration makes value changes of the new LiveData arrive through
        // onFieldChange as field 0; bit 0x1 also makes the next bind read its current value.
        updateLiveDataRegistration(0, LiveEnabled);
        this.liveEnabled = LiveEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        // Like every setter here it stores the value, sets one dirty bit under the lock, notifies
        // with its variable id and requests a rebind; 0x80 reattaches the icon's listener.
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setEnabled(java.lang.Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            // 0x40 is read only by the background step (mask 0x140).
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setActiveTextKey(java.lang.String activeTextKey) {
        this.activeTextKey = activeTextKey;
        synchronized(this) {
            // 0x4 refreshes only the title text key.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setInactiveTextKey(java.lang.String inactiveTextKey) {
        this.inactiveTextKey = inactiveTextKey;
        synchronized(this) {
            // 0x10 refreshes only the subtitle text key.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setColorKey(java.lang.String colorKey) {
        this.colorKey = colorKey;
        synchronized(this) {
            // 0x2 only reapplies the icon's image tint.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setTitleKey(java.lang.String titleKey) {
        this.titleKey = titleKey;
        synchronized(this) {
            // 0x20 only reapplies the icon's background tint, which is taken from titleKey.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIconPath(java.lang.String iconPath) {
        this.iconPath = iconPath;
        synchronized(this) {
            // 0x8 only reloads the icon drawable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

}

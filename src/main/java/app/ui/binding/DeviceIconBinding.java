/*
 * Binds the device icon chunk, which has no variables. The constructor maps five slots, hands slot
 * 4 to the base as a plain LinearLayout, keeps the icon background, icon and container, and queues
 * a theme pass. When bit 0 is set, executeBindings colours both background layouts with the same
 * theme key and loads a fixed icon path. Nothing is observed afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class DeviceIconBinding extends LinearLayoutBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RelativeLayout iconBackground;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout iconContainer;

    static {
        // The view with id icons has no expression and is mapped only by id, into slot 4.
        sViewsWithIds.put(R.id.icons, 4);
    }

    // bit 0: static theme bindings
    public long mDirtyFlags = -1L;

    public DeviceIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DeviceIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observer slots, which is why onFieldChange
        // returns false for every call.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.iconBackground = (RelativeLayout) bindings[1];
        this.iconBackground.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.iconContainer = (RelativeLayout) bindings[3];
        this.iconContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value with bit 0 alone, the only bit executeBindings
            // reads.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            // The swap happens under the lock, so a concurrent invalidateAll is picked up by the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0L) {
            BindingAdapters.setBackgroundColor(this.iconBackground, "color_c");
            BindingAdapters.setIcon(this.icon, "others/galvator_icon", null);
            BindingAdapters.setBackgroundColor(this.iconContainer, "color_c");
        }
    }
}

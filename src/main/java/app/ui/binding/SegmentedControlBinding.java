/*
 * Binds the segmented control layout with theme values only. The public constructor maps seven
 * slots, and the private one hands them to the base, clears the layout tags and queues a pass
 * through invalidateAll. setVariable accepts only id 17 and passes it to setControl. When bit 1 is
 * set, executeBindings styles the title and error text and gives each of the three buttons the
 * same colour, background and text-colour keys.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import eu.divus.videophone_mobile.R;

import org.galvator.ui.widgets.LSegmentedControl;

import adapters.BindingAdapters;

public class SegmentedControlBinding extends SegmentedControlBaseBinding {

    /**
     * Maps the view with id buttons, which has no expression, into slot 6; that slot becomes the
     * toggle group.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.buttons, 6);
    }

    // bit 1: static theme bindings
    public long mDirtyFlags = -1L;

    public SegmentedControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindingComponent may be null here and is passed through unchanged to mapBindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SegmentedControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is passed as container, so the container field is the root layout
        // itself.
        super(bindingComponent, root, 0
                , (MaterialButtonToggleGroup) bindings[6]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[2]
                , (MaterialButton) bindings[3]
                , (MaterialButton) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.errorText.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.container.setTag(null);
        this.formTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 1, the only bit executeBindings tests, replacing the all-ones start value.
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller knows the variable belongs elsewhere.
        if (17 == variableId) {
            setControl((LSegmentedControl) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setControl(@Nullable LSegmentedControl Control) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so an invalidate that arrives later
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            BindingAdapters.setTextStyle(this.errorText, "text_input_error");
            BindingAdapters.setButtonColor(this.firstButton, "segmented_control");
            BindingAdapters.setButtonBackground(this.firstButton, "segmented_control_background");
            BindingAdapters.setButtonTextColor(this.firstButton, "segmented_control_text");
            BindingAdapters.setButtonColor(this.secondButton, "segmented_control");
            BindingAdapters.setButtonBackground(this.secondButton, "segmented_control_background");
            BindingAdapters.setButtonTextColor(this.secondButton, "segmented_control_text");
            BindingAdapters.setButtonColor(this.thirdButton, "segmented_control");
            BindingAdapters.setButtonBackground(this.thirdButton, "segmented_control_background");
            BindingAdapters.setButtonTextColor(this.thirdButton, "segmented_control_text");
            BindingAdapters.setTextStyle(this.formTitle, "form_input_title");
        }
    }
}

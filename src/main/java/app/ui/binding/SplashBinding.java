package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class SplashBinding extends LogoBaseBinding {

    /**
     * Root LinearLayout from slot 0; it receives the background gradient.
     */
    public final LinearLayout rootLayout;

    /**
     * Only bit 1 is used; the constructor's invalidateAll() replaces the initial all-ones value
     * with 1.
     */
    public long dirtyFlags = -1;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        // Collects the 4 tagged views by slot; this layout has no included layouts and no untagged
        // id views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 3 is the title text and slots 1 and 2 are the two logo images, with no observable
        // fields.
        super(bindingComponent, root, 0, (TextView) mapBindings[3], (ImageView) mapBindings[1], (ImageView) mapBindings[2]);
        titleText.setTag(null);
        logoIcon.setTag(null);
        logoTextImage.setTag(null);
        rootLayout = (LinearLayout) mapBindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtySnapshot;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a later invalidateAll() causes a fresh
            // pass.
            dirtySnapshot = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With bit 1 clear, the pass changes nothing; a second pass without invalidation leaves
        // the views as they are.
        if ((dirtySnapshot & 1) != 0) {
            BindingAdapters.setTextStyle(titleText, "splash_title");
            // The style is set before the text key on the same view.
            BindingAdapters.setTextKey(titleText, "copyright_text", null);
            BindingAdapters.setIcon(logoIcon, "others/galvator_icon", null);
            BindingAdapters.setIcon(logoTextImage, "others/galvator_text_two_line", null);
            BindingAdapters.setBackgroundGradient(rootLayout, "dark_light_vertical_gradient");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll() and the next executeBindings().
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and schedules the pass that writes all static content.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable as set and discards the value; nothing in this binding reads a
        // variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No fields are observed, so every notification is ignored.
        return false;
    }
}

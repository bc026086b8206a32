/*
 * Binds the About screen. The public constructor maps nine views from the inflated layout. It then
 * shows app and SDK version strings from a CoreContext, alongside fixed styles, icons and
 * translated texts. setContext stores the context, raises dirty bit 0x1 and requests a rebind.
 * invalidateAll resets the flags to bit 0x2 and does the same. executeBindings takes and clears
 * those bits under the instance lock and redraws only what they cover, so the version texts follow
 * each context change while static setup runs on a full invalidation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import org.galvator.linphonecore.CoreContext;

import adapters.BindingAdapters;

public class AboutBindingImpl extends AbstractAboutBinding {

    /**
     * Dirty bits: 0x1 marks a new context and 0x2 a full invalidation. The starting value with
     * every bit set is replaced by 0x2 when the constructor calls invalidateAll.
     */
    public long pendingFlags = -1L;
    /**
     * Root LinearLayout from binding slot 0; it receives the gradient background during static
     * setup.
     */
    public final LinearLayout mboundView0;

    public AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots, with no included layouts and no table of id-mapped views, so every bound
        // view is located by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }

    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 3, 8, 7, 1, 5, 2, 4, 6 must match the parameter order of the base
        // constructor, or views end up in the wrong fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // Each mapped view has its tag cleared once it is held in a field.
        this.appVersionText.setTag(null);
        this.copyrightText.setTag(null);
        this.licenseText.setTag(null);
        this.logoImage.setTag(null);
        this.websiteLinkText.setTag(null);
        this.titleImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sdkVersionText.setTag(null);
        this.sourceCodeLinkText.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Queues the first pass with bit 0x2 so static setup and the version texts are both
        // applied.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing happen in one locked step, so a setter that runs during the pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        CoreContext context = this.context;
        // Nonzero for a new context (0x1) or a full invalidation (0x2). For example, dirtyFlags
        // 0x1 gives 0x1 and refreshes only the two version texts.
        long contextDirty = 0x3L & dirtyFlags;
        String sdkVersion;
        String versionLabel;
        if (contextDirty != 0L) {
            String appVersion;
            // With a null context both strings stay null, and the concatenation below then yields
            // the text "Android,null".
            if (context != null) {
                appVersion = (String) context.appVersion.getValue();
                sdkVersion = (String) context.sdkVersion.getValue();
            } else {
                sdkVersion = null;
                appVersion = null;
            }
            // Prefixes the app version with "Android,".
            versionLabel = "Android," + appVersion;
        } else {
            sdkVersion = null;
            versionLabel = null;
        }
        // Bit 0x2 is set only by invalidateAll(), so fixed styles and translated texts are applied once.
        if ((dirtyFlags & 0x2L) != 0L) {
            BindingAdapters.setTextStyle(this.appVersionText, "about_text");
            BindingAdapters.setTextStyle(this.copyrightText, "about_text");
            BindingAdapters.setTextKey(this.copyrightText, "copyright_text", null);
            BindingAdapters.setTextStyle(this.licenseText, "about_text");
            BindingAdapters.setTextKey(this.licenseText, "license_text", null);
            BindingAdapters.setIcon(this.logoImage, "others/galvator_icon", null);
            BindingAdapters.setTextStyle(this.websiteLinkText, "about_link");
            BindingAdapters.setTextKey(this.websiteLinkText, "website_text", null);
            BindingAdapters.setIcon(this.titleImage, "others/galvator_text_two_line", null);
            BindingAdapters.setBackgroundGradient(this.mboundView0, "dark_light_vertical_gradient");
            BindingAdapters.setTextStyle(this.sdkVersionText, "about_text");
            BindingAdapters.setTextStyle(this.sourceCodeLinkText, "about_link");
            BindingAdapters.setTextKey(this.sourceCodeLinkText, "source_code_text", null);
        }
        // These run after the styles above, so on an initial pass each version text is styled
        // before it is filled.
        if (contextDirty != 0L) {
            BindingAdapters.setTextKey(this.appVersionText, "app_version", versionLabel);
            BindingAdapters.setTextKey(this.sdkVersionText, "sdk_version", sdkVersion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means executeBindings still has work to do.
            if (pendingFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Dropping 0x1 loses nothing, because the 0x3 mask in
            // executeBindings also refreshes the version texts for 0x2.
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Id 5 is the context variable. Any other id returns false so the caller knows this
        // binding did not take it.
        if (5 == variableId) {
            setContext((CoreContext) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContext(CoreContext context) {
        // The field is written before the bit is set, so the pass that requestRebind schedules
        // reads the new context.
        this.context = context;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers zero observable fields, so no field change ever reaches this
        // binding.
        return false;
    }
}

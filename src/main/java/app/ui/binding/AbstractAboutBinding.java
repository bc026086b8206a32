/*
 * Declares the About screen's view references and its CoreContext variable. A concrete subclass
 * supplies the mapped views through the constructor and implements setContext. That subclass's
 * executeBindings reads the context field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.galvator.linphonecore.CoreContext;

public abstract class AbstractAboutBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Written by setContext and read on the next binding pass. It may be null; AboutBindingImpl
     * checks for that before reading values from it.
     */
    public CoreContext context;
    public final TextView appVersionText;
    public final TextView copyrightText;
    public final TextView licenseText;
    public final ImageView logoImage;
    public final TextView websiteLinkText;
    public final ImageView titleImage;
    public final TextView sdkVersionText;
    public final TextView sourceCodeLinkText;

    public AbstractAboutBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView appVersionText, TextView copyrightText,
                                TextView licenseText, ImageView logoImage,
                                TextView websiteLinkText, ImageView titleImage,
                                TextView sdkVersionText, TextView sourceCodeLinkText) {
        // The field count tells ViewDataBinding how many observable fields to track;
        // AboutBindingImpl passes zero.
        super(bindingComponent, root, localFieldCount);
        this.appVersionText = appVersionText;
        this.copyrightText = copyrightText;
        this.licenseText = licenseText;
        this.logoImage = logoImage;
        this.websiteLinkText = websiteLinkText;
        this.titleImage = titleImage;
        this.sdkVersionText = sdkVersionText;
        this.sourceCodeLinkText = sourceCodeLinkText;
    }

    public abstract void setContext(CoreContext context);
}

/*
 * Holds a title text and two logo images for subclass bindings, which pass in the views already
 * resolved from the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LogoBaseBinding extends ViewDataBinding {

    /**
     * Stores the views as given, without checks; SplashBinding clears their tags after this call
     * returns.
     */
    public LogoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ImageView logoIcon, ImageView logoTextImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.logoIcon = logoIcon;
        this.logoTextImage = logoTextImage;
    }

    public final ImageView logoIcon;

    public final TextView titleText;

    public final ImageView logoTextImage;

}

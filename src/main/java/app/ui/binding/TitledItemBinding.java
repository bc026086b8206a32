/*
 * Declares the base for a row binding with an icon, a container, a title view and a subtitle view,
 * which the constructor stores once. It also holds title, subtitle and indented values, which
 * concrete subclasses set through the three abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TitledItemBinding extends ViewDataBinding {

    public String subtitle;

    public String title;

    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean indented;

    public final ImageView icon;

    public final LinearLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    public TitledItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, LinearLayout container, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(@Nullable String title);

    public abstract void setIndented(@Nullable Boolean indented);

    public abstract void setSubtitle(@Nullable String subtitle);
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds the views shared by its subclass layouts; the two separators
 * (bottomSeparator and topSeparator here) are accepted but not stored.
 */
public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public final ImageView leadingIcon;
    public final ImageView icon;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leadingIcon, View bottomSeparator, ImageView icon, TextView labelText, ConstraintLayout rootLayout, View topSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.icon = icon;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds the views shared by its subclass layouts; the two separators (leadingIcon
 * and trailingIcon here) are accepted but not stored.
 */
public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public final ImageView leadingIcon;
    public final ImageView spacer;
    public final TextView labelText;
    public final ConstraintLayout rootLayout;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, View leadingIcon, ImageView spacer, TextView divider, ConstraintLayout labelText, View trailingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = imageView;
        this.spacer = spacer;
        this.labelText = divider;
        this.rootLayout = labelText;
    }
}

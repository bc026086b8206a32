package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that holds the views shared by its subclass layouts; trailingIcon is accepted but
 * not stored.
 */
public abstract class ConstraintBaseBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final View leadingIcon;
    public final ImageView spacer;
    public final TextView divider;
    public final ConstraintLayout labelText;

    public ConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, View leadingIcon, ImageView spacer, TextView divider, ConstraintLayout labelText, View trailingIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.leadingIcon = leadingIcon;
        this.spacer = spacer;
        this.divider = divider;
        this.labelText = labelText;
    }
}

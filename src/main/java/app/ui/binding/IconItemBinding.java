/*
 * Abstract base binding for a row with an icon, a title and top and bottom separators; it only
 * stores the views its subclass passes in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconItemBinding extends ViewDataBinding {
    public final View bottomSeparator;

    public final ImageView icon;

    public final TextView title;

    public final ConstraintLayout root;

    public final View topSeparator;

    /**
     * root2 becomes the root field; the separate root View goes only to ViewDataBinding.
     */
    public IconItemBinding(Object bindingComponent, View root, int localFieldCount, View bottomSeparator, ImageView icon, TextView title, ConstraintLayout root2, View topSeparator) {
        super(bindingComponent, root, localFieldCount);
        this.bottomSeparator = bottomSeparator;
        this.icon = icon;
        this.title = title;
        this.root = root2;
        this.topSeparator = topSeparator;
    }
}

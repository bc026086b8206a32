/*
 * Base binding for a title bar with an icon, a title and a subtitle: it keeps the three views as
 * final fields and the bindable values (icon path, click listener, live state, title, subtitle,
 * description) as mutable public fields, and leaves the setters for icon path, title and
 * description to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBarBinding extends ViewDataBinding    {

    // views
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    // variables
    public java.lang.String iconPath;
    public View.OnClickListener clickListener;
    public androidx.lifecycle.MutableLiveData<Boolean> liveState;
    public java.lang.String title;
    public java.lang.String subtitle;
    public java.lang.String description;

    /**
     * The three views are passed in by the subclass; the bindable value fields start as null.
     */
    public AbstractTitleBarBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout title, ImageView iconView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount
            );
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setIconPath(java.lang.String iconPath);
    public abstract void setTitle(java.lang.String title);
    public abstract void setDescription(java.lang.String description);

}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for title bar bindings; the title RelativeLayout argument is not stored.
 */
public abstract class AbstractTitleBarBinding extends ViewDataBinding    {

    // views
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleText;
    // variables
    public java.lang.String iconPath;
    public View.OnClickListener clickListener;
    /**
     * Subclasses store the observed live state here, and it may be null.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> mLiveState;
    public java.lang.String label;
    public java.lang.String subtitle;
    /**
     * Unlike label and subtitle, description has no abstract setter.
     */
    public java.lang.String description;

    public AbstractTitleBarBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout title, ImageView iconView, TextView titleView, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount
            );
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleText = subtitleText;
    }

    public abstract void setIconPath(java.lang.String IconPath);
    public abstract void setLabel(java.lang.String Label);
    public abstract void setSubtitle(java.lang.String Subtitle);

}

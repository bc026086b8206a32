/*
 * Abstract data-binding holder for a call button layout. It keeps the root RelativeLayout, the
 * icon and two text views, plus public fields for the button's text keys, icon path, color key,
 * enabled flag, click listener and an observed enabled LiveData. A parent binding pushes values in
 * through the abstract setters, as WidgetCallButtonBinding2 does for its mute, hang-up and speaker
 * buttons.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CallButtonBinding extends ViewDataBinding {

    // variables
    public String titleKey;
    public String iconPath;
    public String colorKey;
    public String inactiveTextKey;
    public String activeTextKey;
    public Boolean enabled;
    public View.OnClickListener clickListener;
    public androidx.lifecycle.MutableLiveData<Boolean> liveEnabled;
    // views
    public final RelativeLayout rootLayout;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * The views are final and assigned once here; the component, the root and the count of
     * observed local fields go straight to ViewDataBinding.
     */
    public CallButtonBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
, final RelativeLayout rootLayout, final ImageView iconView, final TextView titleText, final TextView subtitleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

public abstract void setLiveEnabled(androidx.lifecycle.MutableLiveData<Boolean> liveEnabled);

public abstract void setClickListener(View.OnClickListener clickListener);

public abstract void setEnabled(Boolean enabled);

public abstract void setActiveTextKey(String activeTextKey);

public abstract void setInactiveTextKey(String inactiveTextKey);

public abstract void setColorKey(String colorKey);

public abstract void setTitleKey(String titleKey);

public abstract void setIconPath(String iconPath);
}

/*
 * Holds a switch row's views and variable fields for a subclass to bind: the constructor keeps the
 * switch and its title and subtitle text views as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.ActionListener;

/**
 * Base binding for a switch row. Only title, active and listener have abstract setters; the other
 * m-fields are plain public state.
 */
public abstract class SwitchItemBinding extends ViewDataBinding {

    public Boolean mEnabled;
    public Boolean mChecked;
    public ActionListener mListener;
    public String mTitle;
    public String mSubtitle;
    public Boolean mActive;
    public Boolean mSelected;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and the three views are stored as given
     * by the caller.
     */
    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Switch switchView, TextView titleView, TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchView = switchView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
        public final Switch switchView;
        public final TextView titleView;
        public final TextView subtitleView;


    public abstract void setTitle(String title);
    public abstract void setActive(Boolean active);
    public abstract void setListener(ActionListener listener);

}

/*
 * Holds typed references to the views of one call history row, plus two mutable slots for a data
 * binding subclass to fill: the row's history item and its action listener. Only the constructor
 * writes the view fields, and it does so after handing the binding component, root view and
 * observed field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.calls.CallActionListener;
import history.CallHistoryItem;

/**
 * Holds the views of one call history row; the constructor only stores the views it is given, and
 * presenter and callbacks stay null until a subclass or caller sets them.
 */
public abstract class CallItemBinding extends ViewDataBinding {
    public final CheckBox enabledCheck;
    public final TextView detailText;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final TextView labelText;
    public final TextView newTagText;
    public final TextView noMediaText;
    public final FloatingActionButton fab;
    public final RelativeLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public CallHistoryItem presenter;
    public CallActionListener callbacks;

    /**
     * Views arrive by position. Several parameters share a type (six TextViews, two ImageViews,
     * two RelativeLayouts), so a caller that swaps two of them still compiles but wires the wrong
     * view into each field.
     */
    public CallItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
            TextView subtitleText, CheckBox enabledCheck, TextView detailText, ImageView iconImage,
            RelativeLayout contentLayout, ImageView thumbnailImage, TextView labelText, LinearLayout actionsLayout,
            TextView newTagText, TextView noMediaText, FloatingActionButton fab, RelativeLayout rootLayout) {
        // The superclass must be set up first so the root and field count are registered before
        // any view reference is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.enabledCheck = enabledCheck;
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
        this.newTagText = newTagText;
        this.noMediaText = noMediaText;
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}

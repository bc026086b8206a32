package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

import model.ActionListener;

/**
 * Holds the views of a spinner form row; the bound values live in the public fields and are
 * pushed through the abstract setters by the concrete binding.
 */
public abstract class SpinnerFormBinding extends ViewDataBinding {

    // views

    public final TextView subtitleView;
    public final TextView titleView;
    public final ImageView iconView;
    public final Spinner spinner;


    public Boolean isEnabled;

    public ArrayList<String> items;
    public ActionListener viewModel;
    public String title;
    public String subtitle;
    public Integer badgeCount;

    /**
     * The view references are fixed at construction and never reassigned, so a rebind only changes
     * the bound values.
     */
    public SpinnerFormBinding(Object component, View root, int index, ImageView iconView, Spinner spinner,
                              TextView titleView, TextView subtitleView) {
        super(component, root, index);

        this.iconView = iconView;
        this.spinner = spinner;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItems(ArrayList<String> items);

    public abstract void setViewModel(ActionListener viewModel);

    public abstract void setTitle(String title);

    public abstract void setBadgeCount(Integer badgeCount);

}

/*
 * Base class for a dropdown row that keeps its icon container, icon, title, list text view and two
 * enclosing layouts as final fields. DropdownBinding fills these fields from its mapped views and
 * styles them once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDropdownBinding extends ViewDataBinding {
  public final RelativeLayout iconLayout;

  public final TextView dropdownTitle;

  public final ImageView iconView;

  public final TextView dropdownListView;

  public final ConstraintLayout dropdownContainer;

  public final RelativeLayout dropdownRoot;

  public AbstractDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout iconLayout, TextView dropdownTitle, ImageView iconView,
      TextView dropdownListView, ConstraintLayout dropdownContainer, RelativeLayout dropdownRoot) {
    // The superclass receives the observed-field count, and DropdownBinding passes 0 because it
    // observes nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconLayout = iconLayout;
    this.dropdownTitle = dropdownTitle;
    this.iconView = iconView;
    this.dropdownListView = dropdownListView;
    this.dropdownContainer = dropdownContainer;
    this.dropdownRoot = dropdownRoot;
  }
}

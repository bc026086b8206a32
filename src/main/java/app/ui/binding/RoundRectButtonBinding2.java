package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The rounded button with an icon (widget_round_rect_button_with_icon): the container and label
 * bind as in the plain button; the icon has no binding of its own (BindingAdapters sets it).
 */
public class RoundRectButtonBinding2 extends RoundRectButtonBinding {
  public RoundRectButtonBinding2(DataBindingComponent bindingComponent, View root) {
    // No views or variables of its own; everything binds as in the parent.
    super(bindingComponent, root);
  }
}

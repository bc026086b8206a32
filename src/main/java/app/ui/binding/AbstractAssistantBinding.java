/*
 * Base class that holds the five views of an assistant screen as final fields: a floating button,
 * two text views and two round-rect buttons. A subclass passes them in from its mapped view array
 * and then styles them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.galvator.ui.widgets.LRoundRectButton;

public abstract class AbstractAssistantBinding extends ViewDataBinding {
  public static final int ROUND_BUTTON_FLAG;

  static {
    ROUND_BUTTON_FLAG = 0;
  }

  public final FloatingActionButton floatingButton;

  public final TextView titleText;

  public final LRoundRectButton primaryButton;

  public final TextView descriptionText;

  public final LRoundRectButton secondaryButton;

  public AbstractAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton floatingButton, TextView titleText, LRoundRectButton primaryButton,
      TextView descriptionText, LRoundRectButton secondaryButton) {
    // The superclass receives the binding component, the root view and the count of observed local
    // fields, and the views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingButton = floatingButton;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.descriptionText = descriptionText;
    this.secondaryButton = secondaryButton;
  }
}

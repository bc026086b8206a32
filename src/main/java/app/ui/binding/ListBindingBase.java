/*
 * Holds the shared views of a list layout, namely a RecyclerView, an action button and an
 * empty-state text, plus the CallActionListener variable, for subclasses that implement the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.calls.CallActionListener;
import org.galvator.ui.widgets.LRoundRectButton;

public abstract class ListBindingBase
  extends ViewDataBinding
{
  public static final int defaultIndex = 0;
  public CallActionListener mViewModel;
  public final RecyclerView list;
  public final LRoundRectButton actionButton;
  public final TextView emptyText;
  
  /**
   * All three views are final and fixed at construction; localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  public ListBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView list, LRoundRectButton actionButton, TextView emptyText)
  {
    super(bindingComponent, root, localFieldCount);
    this.list = list;
    this.actionButton = actionButton;
    this.emptyText = emptyText;
  }
  
  public abstract void setViewModel(CallActionListener viewModel);
}

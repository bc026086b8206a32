/*
 * Holds the shared view references and variables for an account form layout with a submit button,
 * four text inputs and a message text, so subclasses only add the binding logic. The view model
 * and the listener are supplied through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import account.AccountViewModel;
import validators.AccountViewModelHolder.AccountFormListener;
import org.galvator.ui.widgets.LRoundRectButton;
import org.galvator.ui.widgets.LTextInput;

public abstract class FormBindingBase
  extends ViewDataBinding
{
  public static final int defaultIndex = 0;
  public AccountFormListener mState;
  public AccountViewModel mViewModel;
  public final LRoundRectButton submitButton;
  public final LTextInput firstInput;
  public final LTextInput secondInput;
  public final LTextInput thirdInput;
  public final TextView messageText;
  public final LTextInput fourthInput;
  
  /**
   * The infoText argument is stored as messageText, and localFieldCount goes straight to
   * ViewDataBinding as the number of observed fields.
   */
  public FormBindingBase(Object bindingComponent, View root, int localFieldCount, LRoundRectButton submitButton, LTextInput firstInput, LTextInput secondInput, LTextInput thirdInput, TextView infoText, LTextInput fourthInput)
  {
    super(bindingComponent, root, localFieldCount);
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.messageText = infoText;
    this.fourthInput = fourthInput;
  }
  
  public abstract void setViewModel(AccountViewModel viewModel);
  
  /**
   * The listener passed here is stored in mState.
   */
  public abstract void setState(AccountFormListener state);
}

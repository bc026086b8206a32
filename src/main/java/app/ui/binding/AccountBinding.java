/*
 * Binds an account screen's views to an AccountViewModel: the display text shows the account
 * description, the status text shows the push account description, and two buttons and the status
 * text are shown or hidden depending on the model's two proxy configs. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. Bit 0x1 tracks
 * accountDescription, 0x2 pushAccountDescription, 0x4 the view model and 0x8 a full invalidation;
 * bits from 0x10 up are scratch bits set while choosing branches within one pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import eu.divus.videophone_mobile.R;

import account.AccountViewModel;
import org.galvator.ui.widgets.LRoundRectButton;
import org.linphone.core.ProxyConfig;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public class AccountBinding
  extends KeypadBinding
{
  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x8
   * before any binding runs.
   */
  public long dirtyFlags = -1L;
  public final ScrollView scrollView;
  
  public AccountBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects the inflated views into a seven-slot array, and slots 0 to 6 are then
    // cast to the views handed to the superclass or kept here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
  }
  
  private AccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // The 2 is the number of observed local fields, matching LiveData slots 0 and 1 registered in
    // executeBindings.
    super(bindingComponent, root, 2, (TextView)bindings[1], (LRoundRectButton)bindings[4], (LRoundRectButton)bindings[5], (LRoundRectButton)bindings[6], (TextView)bindings[2], (LRoundRectButton)bindings[3]);
    this.displayText.setTag(null);
    this.buttonLeft.setTag(null);
    this.buttonCenter.setTag(null);
    this.buttonRight.setTag(null);
    this.scrollView = ((ScrollView)bindings[0]);
    this.scrollView.setTag(null);
    this.statusText.setTag(null);
    this.buttonBottom.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    // Copying and clearing the bits under the lock means a change that arrives during this pass
    // sets fresh bits and causes another rebind instead of being lost.
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    AccountViewModel model = this.viewModel;
    String accountDescription;
    String pushAccountDescription;
    int hasPushConfig;
    ProxyConfig proxyConfig;
    ProxyConfig pushProxyConfig;
    int buttonVisibility;
    // 0xf covers all four input bits; if none is set, every derived value stays at its default and
    // no view is touched below.
    if ((0xfL & flags) != 0L) {
      // 0xd is the description's own bit plus the view-model and invalidate bits, so a change to
      // pushAccountDescription alone (0x2) skips this read. Example: setViewModel sets 0x4, 0x4 &
      // 0xd is nonzero, so the description is re-read.
      if ((flags & 0xdL) != 0L) {
        LiveData descriptionData;
        if (model != null) {
          descriptionData = model.accountDescription;
        } else {
          descriptionData = null;
        }
        // Registering slot 0 here makes the current model's LiveData the one watched; its changes
        // come back through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, descriptionData);
        if (descriptionData != null) {
          accountDescription = (String)descriptionData.getValue();
        } else {
          accountDescription = null;
        }
      } else {
        accountDescription = null;
      }
      if ((flags & 0xeL) != 0L) {
        LiveData pushDescriptionData;
        if (model != null) {
          pushDescriptionData = model.pushAccountDescription;
        } else {
          pushDescriptionData = null;
        }
        updateLiveDataRegistration(1, pushDescriptionData);
        if (pushDescriptionData != null) {
          pushAccountDescription = (String)pushDescriptionData.getValue();
        } else {
          pushAccountDescription = null;
        }
      } else {
        pushAccountDescription = null;
      }
      // The proxy configs are plain fields, not observed, so they are re-read only when the view
      // model is set or everything is invalidated (0x4 or 0x8).
      long configFlags = flags & 0xcL;
      if (configFlags != 0L) {
        if (model != null) {
          pushProxyConfig = model.pushProxyConfig;
          proxyConfig = model.proxyConfig;
        } else {
          proxyConfig = null;
          pushProxyConfig = null;
        }
        if (pushProxyConfig != null) {
          hasPushConfig = 1;
        } else {
          hasPushConfig = 0;
        }
        int hasProxyConfig;
        if (proxyConfig != null) {
          hasProxyConfig = 1;
        } else {
          hasProxyConfig = 0;
        }
        // Bits 0x100/0x200 and 0x10/0x20 record which branch was taken; only 0x200 is read again,
        // at the push-status check.
        if (configFlags != 0L) {
          if (hasPushConfig != 0) {
            flags |= 0x200L;
          } else {
            flags |= 0x100L;
          }
        }
        if ((flags & 0xcL) != 0L) {
          flags |= hasProxyConfig != 0 ? 32L : 16L;
        }
        // The right and bottom buttons are shown only when a proxy config exists, and are removed
        // from the layout (GONE) otherwise.
        buttonVisibility = hasProxyConfig != 0 ? View.VISIBLE : View.GONE;
      } else {
        // These zero defaults equal View.VISIBLE but never reach a view, because the visibility
        // writes below use the same 0xc mask.
        hasPushConfig = 0;
        buttonVisibility = 0;
        pushProxyConfig = null;
        proxyConfig = null;
      }
    } else {
      hasPushConfig = 0;
      buttonVisibility = 0;
      pushProxyConfig = null;
      accountDescription = null;
      proxyConfig = null;
      pushAccountDescription = null;
    }
    // Push status is shown only when a push config exists and is a different object from the main
    // config; the != compares references, not contents.
    int showPushStatus = (0x200L & flags) != 0L && proxyConfig != pushProxyConfig ? 1 : 0;
    long visibilityFlags = flags & 0xcL;
    int statusVisibility;
    if (visibilityFlags != 0L) {
      if (hasPushConfig == 0) {
        showPushStatus = 0;
      }
      if (visibilityFlags != 0L) {
        flags |= showPushStatus != 0 ? 128L : 64L;
      }
      // Example: a non-null push config that is a different object from proxyConfig sets 0x200, so
      // showPushStatus is 1, bit 0x80 is set and the status text becomes VISIBLE; the same object
      // in both fields gives GONE.
      statusVisibility = showPushStatus != 0 ? View.VISIBLE : View.GONE;
    } else {
      statusVisibility = 0;
    }
    // Bit 8 is only set by invalidateAll: apply the theme once.
    if ((8L & flags) != 0L)
    {
      BindingAdapters.setTextStyle(this.displayText, "account_info");
      BindingAdapters.setPrimary(this.buttonLeft, false);
      BindingAdapters.setButtonText(this.buttonLeft, "change_password");
      BindingAdapters.setPrimary(this.buttonCenter, false);
      BindingAdapters.setButtonText(this.buttonCenter, "delete_account");
      BindingAdapters.setPrimary(this.buttonRight, false);
      BindingAdapters.setButtonText(this.buttonRight, "menu_disconnect");
      BindingAdapters.setBackgroundColor(this.scrollView, "color_c");
      BindingAdapters.setTextStyle(this.statusText, "account_info");
      BindingAdapters.setPrimary(this.buttonBottom, false);
      BindingAdapters.setButtonText(this.buttonBottom, "refresh_registers");
    }
    // Written whenever the description was re-read, so a null model or a null value sets the text
    // to null.
    if ((0xdL & flags) != 0L) {
      TextViewBindingAdapter.setText(this.displayText, accountDescription);
    }
    if ((flags & 0xcL) != 0L)
    {
      this.buttonRight.setVisibility(buttonVisibility);
      this.statusText.setVisibility(statusVisibility);
      this.buttonBottom.setVisibility(buttonVisibility);
    }
    // Uses the 0xe mask so the push description text updates independently of its visibility,
    // which follows 0xc.
    if ((flags & 0xeL) != 0L) {
      TextViewBindingAdapter.setText(this.statusText, pushAccountDescription);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigns rather than ORs, which drops other pending bits; 0x8 is in every mask above, so
      // all views are rebound anyway.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    // localFieldId is the slot given to updateLiveDataRegistration: 0 is accountDescription and 1
    // is pushAccountDescription. Only fieldId 0 marks the binding dirty; any other value returns
    // false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      if (fieldId == 0)
      {
        synchronized (this)
        {
          this.dirtyFlags |= 0x2;
          changed = true;
        }
      }
      return changed;
    }
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.dirtyFlags |= 0x1;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // Variable id 13 is the view model; any other id is reported as unhandled.
    if (13 == variableId) {
      setViewModel((AccountViewModel)variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setViewModel(AccountViewModel viewModel)
  {
    this.viewModel = viewModel;
    synchronized (this)
    {
      // 0x4 is in the 0xd, 0xe and 0xc masks, so a new model refreshes every bound view except the
      // themed ones.
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(13);
    requestRebind();
  }
}

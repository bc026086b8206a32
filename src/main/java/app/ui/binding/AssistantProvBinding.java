/*
 * Binds the remote-provisioning assistant screen, which has no variables or observed data; every
 * view gets a fixed style, colour, icon or text key. Construction maps six views from the root,
 * clears their binding tags and registers this binding on the root. It then calls invalidateAll(),
 * whose single bit makes the next executeBindings() apply all the constant values. After that the
 * flags stay zero, because nothing else here sets them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

import org.galvator.ui.widgets.LRoundRectButton;

public class AssistantProvBinding extends AbstractAssistantBinding {
  public long mDirtyFlags = -1L;

  public AssistantProvBinding(DataBindingComponent bindingComponent, View root) {
    // There are six slots: slot 0 is kept as assistantRoot and slots 1 to 5 are the views handed
    // to the base constructor, with no includes and no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
  }

  private AssistantProvBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields are declared, since nothing bound here is LiveData or observable.
    super(bindingComponent, root, 0, (FloatingActionButton) bindings[2], (TextView) bindings[5],
        (LRoundRectButton) bindings[4], (TextView) bindings[1], (LRoundRectButton) bindings[3]);
    this.floatingButton.setTag(null);
    this.titleText.setTag(null);
    this.assistantRoot = ((RelativeLayout) bindings[0]);
    this.assistantRoot.setTag(null);
    this.primaryButton.setTag(null);
    this.descriptionText.setTag(null);
    this.secondaryButton.setTag(null);
    // This lets DataBindingUtil.getBinding(root) find this instance.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final RelativeLayout assistantRoot;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a rebind request that arrives mid-pass
    // sets fresh bits instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll() sets 0x1, so these constant keys are applied a single time.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setBackgroundTint(this.floatingButton, "info_bubble");
      BindingAdapters.setImageTint(this.floatingButton, "color_c");
      BindingAdapters.setIcon(this.floatingButton, "icons/informations", null);
      BindingAdapters.setTextStyle(this.titleText, "info_bubble");
      BindingAdapters.setBackgroundColor(this.titleText, "color_n");
      BindingAdapters.setTextKey(this.titleText, "assistant_remote_prov_infobubble", null);
      BindingAdapters.setBackgroundColor(this.assistantRoot, "color_c");
      BindingAdapters.setPrimary(this.primaryButton, false);
      BindingAdapters.setButtonText(this.primaryButton, "assistant_remote_qr");
      BindingAdapters.setTextStyle(this.descriptionText, "view_main_title");
      BindingAdapters.setTextKey(this.descriptionText, "assistant_remote_prov", null);
      BindingAdapters.setPrimary(this.secondaryButton, false);
      BindingAdapters.setButtonText(this.secondaryButton, "assistant_remote_url");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This replaces the flags rather than ORing them, because 0x1 is the only bit this binding
      // uses.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // With no variables, every id is reported as accepted and the value is dropped.
    switch(variableId) {
    }
    return true;
  }
}

/*
 * Styles a rounded button's label once after construction with a fixed text style key, and has no
 * variables or observed data. The two mapped views are the ConstraintLayout in slot 0 and the
 * label in slot 1. invalidateAll() in the constructor sets the one bit that executeBindings()
 * checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class RoundRectButtonBinding extends AbstractRoundRectButtonBinding {
  public long mDirtyFlags = -1L;

  public RoundRectButtonBinding(DataBindingComponent bindingComponent, View root) {
    // There are two slots, with no includes and no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private RoundRectButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.buttonLayout.setTag(null);
    this.buttonText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // This block is reached only after invalidateAll(), since nothing else sets bit 0x1.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setTextStyle(this.buttonText, "round_rect_button");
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
    // Any variable id is reported as set, and there is nothing to store.
    switch(variableId) {
    }
    return true;
  }
}

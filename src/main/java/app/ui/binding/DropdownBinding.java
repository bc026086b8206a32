/*
 * Applies fixed colour and text style keys to a dropdown row, and has no variables or observed
 * data. The constructor maps six views, with the icon located by view id, and clears the tags of
 * the other five. It then registers itself on the root and invalidates, so the next
 * executeBindings() styles the icon container, title, list text and root once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class DropdownBinding extends AbstractDropdownBinding {
  /**
   * Only R.id.icon is mapped here, to slot 5, after tagged slots 0 to 4.
   */
  public static final SparseIntArray VIEW_IDS;

  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.icon, 5);
  }

  public DropdownBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }

  private DropdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 becomes dropdownContainer and slot 1 becomes dropdownRoot, and the iconView in slot 5
    // has no tag to clear.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[4], (TextView) bindings[3],
        (ImageView) bindings[5], (TextView) bindings[2], (ConstraintLayout) bindings[0],
        (RelativeLayout) bindings[1]);
    this.iconLayout.setTag(null);
    this.dropdownTitle.setTag(null);
    this.dropdownListView.setTag(null);
    this.dropdownContainer.setTag(null);
    this.dropdownRoot.setTag(null);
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
    // Bit 0x1 is set only by invalidateAll(), so these colours and styles are applied once.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setBackgroundColor(this.iconLayout, "color_h");
      BindingAdapters.setTextStyle(this.dropdownTitle, "dropdown_list");
      BindingAdapters.setTextStyle(this.dropdownListView, "dropdown_list");
      BindingAdapters.setBackgroundColor(this.dropdownRoot, "color_h");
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
      // This sets exactly 0x1, the only bit that executeBindings() checks.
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
    // There are no variables, so every id returns true and nothing is kept.
    switch(variableId) {
    }
    return true;
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

/**
 * The rounded button with an icon (widget_round_rect_button_with_icon): applies the label text
 * style once. It has no variables.
 */
public class RoundRectButtonBinding2 extends AbstractRoundRectButtonBinding {
  public final ImageView icon;

  public long mDirtyFlags = -1L;

  public RoundRectButtonBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots: the container at 0, the label at 1 and the icon at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private RoundRectButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
    this.icon = (ImageView) bindings[2];
    this.buttonLayout.setTag(null);
    this.buttonText.setTag(null);
    this.icon.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setTextStyle(this.buttonText, "round_rect_button");
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

/*
 * Binds a settings row: the title and subtitle texts are shown only when non-empty, and the
 * Boolean passed to setIndented enables or disables the row and both texts. Nothing is observed;
 * the three setters set bits 0x1 (subtitle), 0x2 (title) and 0x4 (indented) and request a rebind.
 * executeBindings then updates only the views those bits touch, with 0x8 meaning a full
 * invalidation and higher bits used as scratch bits for branch choices.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import eu.divus.videophone_mobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.BindingAdapters;

public class SettingsItemBinding2
  extends TitledItemBinding
{
  public static final SparseIntArray viewIndexMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  public final LinearLayout contentLayout;
  
  static
  {
    // Puts the items view in slot 5, the LinearLayout handed to the superclass, which is separate
    // from contentLayout in slot 4.
    viewIndexMap.put(R.id.items, 5);
  }
  
  public SettingsItemBinding2(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIndexMap));
  }
  
  private SettingsItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Zero local fields, because the bound values are plain fields set through setters rather than
    // observed sources.
    super(bindingComponent, root, 0, (ImageView)bindings[1], (LinearLayout)bindings[5], (TextView)bindings[3], (TextView)bindings[2]);
    this.icon.setTag(null);
    this.rootLayout = ((RelativeLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.contentLayout = ((LinearLayout)bindings[4]);
    this.contentLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String subtitle = this.subtitle;
    String title = this.title;
    Boolean indented = this.indented;
    // 9 is the subtitle bit plus the invalidate bit.
    long subtitleFlags = flags & 9L;
    // Starts as GONE and is switched to VISIBLE only for a non-empty title.
    int titleVisibility = 8;
    boolean enabled = false;
    int subtitleVisibility;
    if (subtitleFlags != 0L) {
      int hasSubtitle;
      // A null subtitle counts as length 0, so null and empty both hide the view.
      if ((subtitle != null ? subtitle.length() : 0) > 0) {
        hasSubtitle = 1;
      } else {
        hasSubtitle = 0;
      }
      if (subtitleFlags != 0L) {
        flags |= hasSubtitle != 0 ? 512L : 256L;
      }
      // Example: a three-character subtitle has length 3 > 0, so subtitleVisibility is 0
      // (VISIBLE); an empty one gives 8 (GONE).
      if (hasSubtitle == 0) {
        subtitleVisibility = 8;
      } else {
        subtitleVisibility = 0;
      }
    } else {
      subtitleVisibility = 0;
    }
    long titleFlags = flags & 0xaL;
    if (titleFlags != 0L) {
      int hasTitle;
      if ((title != null ? title.length() : 0) > 0) {
        hasTitle = 1;
      } else {
        hasTitle = 0;
      }
      if (titleFlags != 0L) {
        flags |= hasTitle != 0 ? 128L : 64L;
      }
      if (hasTitle != 0) {
        titleVisibility = 0;
      }
    } else {
      // This default is never applied, since the title write below uses the same 0xa mask.
      titleVisibility = 0;
    }
    // 0xc is the indented bit plus the invalidate bit.
    long indentedFlags = flags & 0xcL;
    int indentedMissing;
    if (indentedFlags != 0L) {
      if (indented == null) {
        indentedMissing = 1;
      } else {
        indentedMissing = 0;
      }
      if (indentedFlags != 0L) {
        flags |= indentedMissing != 0 ? 32L : 16L;
      }
    } else {
      indentedMissing = 0;
    }
    long enabledFlags = flags & 0xcL;
    if (enabledFlags != 0L) {
      // A missing value counts as enabled.
      if (indentedMissing != 0) {
        enabled = true;
      } else {
        // Unboxing is reached only for a non-null value, because the null case is taken above.
        enabled = indented;
      }
    }
    // Bit 8 is only set by invalidateAll: apply the theme once.
    if ((flags & 8L) != 0L)
    {
      BindingAdapters.setIcon(this.icon, "icons/chevron_down", null);
      BindingAdapters.setBackgroundColor(this.contentLayout, "color_h");
      BindingAdapters.setTextStyle(this.subtitleView, "settings_subtitle");
      BindingAdapters.setSingleLine(this.subtitleView, true);
      BindingAdapters.setTextStyle(this.titleView, "settings_title");
    }
    // The row and both texts share one enabled state, so disabling the item also disables its
    // title and subtitle.
    if (enabledFlags != 0L)
    {
      this.rootLayout.setEnabled(enabled);
      this.subtitleView.setEnabled(enabled);
      this.titleView.setEnabled(enabled);
    }
    if ((flags & 9L) != 0L)
    {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      this.subtitleView.setVisibility(subtitleVisibility);
    }
    if ((flags & 0xaL) != 0L)
    {
      TextViewBindingAdapter.setText(this.titleView, title);
      this.titleView.setVisibility(titleVisibility);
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
      // Replaces any pending bits with 0x8, which every mask above includes, so all views rebind.
      dirtyFlags = 8L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Always false, since there are no observed fields.
    return false;
  }
  
  @Override
  public void setIndented(Boolean indented)
  {
    this.indented = indented;
    synchronized (this)
    {
      this.dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(7);
    requestRebind();
  }
  
  @Override
  public void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
    synchronized (this)
    {
      this.dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(22);
    requestRebind();
  }
  
  @Override
  public void setTitle(String title)
  {
    this.title = title;
    synchronized (this)
    {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(29);
    requestRebind();
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Ids 22, 29 and 7 match the ids each setter passes to notifyPropertyChanged; any other id
    // returns false.
    if (22 == variableId) {
      setSubtitle((String)variable);
    } else if (29 == variableId) {
      setTitle((String)variable);
    } else {
      if (7 != variableId) {
        return false;
      }
      setIndented((Boolean)variable);
    }
    return true;
  }
}

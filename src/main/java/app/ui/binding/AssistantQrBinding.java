/*
 * Binds the QR-scan assistant screen with fixed styles, icons and text keys, and has no variables
 * or observed data. The constructor maps nine views, some of them found by view id through
 * QR_KEY_VIEW_IDS, and passes eight of them to AbstractQrCodeBinding. It keeps slot 0 as
 * rootLayout and calls invalidateAll(), whose 0x1 bit makes executeBindings() apply every constant
 * once.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.divus.videophone_mobile.R;

import adapters.BindingAdapters;

public class AssistantQrBinding extends AbstractQrCodeBinding {
  /**
   * Maps view ids to binding slots for views that mapBindings locates by id rather than by binding
   * tag; these are slots 6 to 8, after tagged slots 0 to 5.
   */
  public static final SparseIntArray QR_KEY_VIEW_IDS;

  /**
   * Starts all ones so anything that checks before the constructor's invalidateAll() call sees the binding as
   * dirty.
   */
  public long mDirtyFlags = -1L;

  static {
    QR_KEY_VIEW_IDS = new SparseIntArray();
    QR_KEY_VIEW_IDS.put(R.id.qrcode, 6);
    QR_KEY_VIEW_IDS.put(R.id.header_opaque, 7);
    QR_KEY_VIEW_IDS.put(R.id.mask_container, 8);
  }

  public AssistantQrBinding(DataBindingComponent bindingComponent, View root) {
    // There are nine slots in total: 0 to 5 come from binding tags and 6 to 8 from
    // QR_KEY_VIEW_IDS.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, QR_KEY_VIEW_IDS));
  }

  private AssistantQrBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (FloatingActionButton) bindings[2],
        (TextView) bindings[4], (ImageView) bindings[5], (RelativeLayout) bindings[8],
        (TextureView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
    // There are six tag clears, one per tagged view; the views reached through QR_KEY_VIEW_IDS are
    // not touched.
    this.infoBubble.setTag(null);
    this.infoText.setTag(null);
    this.qrMask.setTag(null);
    this.rootLayout = ((RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public final RelativeLayout rootLayout;

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // 0x1 is set only by invalidateAll(), so the keys below are applied on the first pass after
    // construction or after an explicit invalidate, and are skipped on every other pass.
    if ((dirtyFlags & 0x1L) != 0) {
      BindingAdapters.setBackgroundTint(this.infoBubble, "info_bubble");
      BindingAdapters.setImageTint(this.infoBubble, "color_c");
      BindingAdapters.setIcon(this.infoBubble, "icons/informations", null);
      BindingAdapters.setTextStyle(this.infoText, "info_bubble");
      BindingAdapters.setBackgroundColor(this.infoText, "color_n");
      BindingAdapters.setTextKey(this.infoText, "assistant_remote_prov_from_qr_infobubble", null);
      BindingAdapters.setIcon(this.qrMask, "icons/qrcode_mask", null);
      BindingAdapters.setBackgroundColor(this.rootLayout, "color_c");
      BindingAdapters.setTextStyle(this.subtitleView, "view_sub_title");
      BindingAdapters.setTextKey(this.subtitleView, "assistant_remote_from_qr_desc", null);
      BindingAdapters.setTextStyle(this.titleView, "view_main_title");
      BindingAdapters.setTextKey(this.titleView, "assistant_remote_from_qr", null);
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
      // This overwrites the all-ones starting value with the single bit that executeBindings()
      // checks.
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
    // No variables exist, so any id returns true and nothing is stored.
    switch(variableId) {
    }
    return true;
  }
}

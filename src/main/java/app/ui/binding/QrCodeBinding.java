/*
 * Styles the fixed QR-code scanning screen: every text key, icon, tint and style is a constant
 * string, so the binding has no variables, observes nothing and uses a single dirty bit. The
 * constructor maps nine views from the layout, clears their tags and schedules one full bind;
 * executeBindings then pushes all constant values through BindingAdapters when that bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import adapters.BindingAdapters;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import eu.divus.videophone_mobile.R;

public class QrCodeBinding extends AbstractQrCodeBinding    {

    /**
     * Maps layout ids that carry no binding expressions to their slots in the bindings array (6,
     * 7, 8), so those views are still found and passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.qrcode, 6);
        sViewsWithIds.put(R.id.header_opaque, 7);
        sViewsWithIds.put(R.id.mask_container, 8);
    }

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0, the five expression-bound views at 1 to 5 and the three
        // id-only views at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed; the casts take fixed slots in
        // the base constructor's parameter order, for example slot 1 is the title view and slot 3
        // the subtitle view.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[7]
            , (FloatingActionButton) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[8]
            , (TextureView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Clears the tags the layout used to mark bound views, which mapBindings has already
        // consumed.
        this.infoBubble.setTag(null);
        this.infoText.setTag(null);
        this.qrMask.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root under the data-binding id so it can be found again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and means a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are cleared under the lock before applying, so an invalidateAll during the bind
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values are literals, so each pass after an invalidation reapplies the same styling.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

}

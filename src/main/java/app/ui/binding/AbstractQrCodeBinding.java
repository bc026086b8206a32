/*
 * Base binding for the QR-code scanning screen that holds the screen's views as final public
 * fields so a concrete subclass can style them in its bind pass.
 */
package app.ui.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractQrCodeBinding extends ViewDataBinding    {
    public static final int sTagDefault;

    static {
        sTagDefault = 0;
    }

    // views
    public final FloatingActionButton infoBubble;
    public final TextView infoText;
    public final ImageView qrMask;
    public final TextureView qrPreview;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The views arrive already looked up by the subclass, which casts them from fixed slots of its
     * bindings array, so the argument order here must match that call.
     */
    public AbstractQrCodeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout headerOpaque, FloatingActionButton infoBubble, TextView infoText, ImageView qrMask, RelativeLayout MaskContainer, TextureView qrPreview, TextView subtitleView, TextView titleView) {
        super(bindingComponent, root, localFieldCount
            );
        this.infoBubble = infoBubble;
        this.infoText = infoText;
        this.qrMask = qrMask;
        this.qrPreview = qrPreview;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

}

/*
 * Declares the view references and DeviceListModel variable of the device list layout. A subclass
 * passes the mapped views to the constructor and implements setViewModel. The include field is
 * typed as DeviceItemBinding2, so a binding that extends it, such as DeviceInfoActionsBinding, can
 * be held there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import devicelist.DeviceListModel;

public abstract class DeviceListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Not final, unlike every view field, so it is the one value here that can change after
     * construction.
     */
    public DeviceListModel viewModel;
    public final RecyclerView deviceList;
    public final LinearLayout deviceInfoLayout;
    public final LinearLayout bottomBar;
    /**
     * Typed as the shared base, so only base-class members are reachable without a cast.
     */
    public final DeviceItemBinding2 deviceInfoInclude;
    public final FloatingActionButton addDeviceButton;
    public final FloatingActionButton scanButton;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyText;

    public DeviceListBinding(Object bindingComponent, View root, int localFieldCount,
                             RecyclerView deviceList, LinearLayout deviceInfoLayout, LinearLayout bottomBar,
                             DeviceItemBinding2 deviceInfoInclude, FloatingActionButton addDeviceButton,
                             FloatingActionButton scanButton, SwipeRefreshLayout refreshLayout, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.deviceList = deviceList;
        this.deviceInfoLayout = deviceInfoLayout;
        this.bottomBar = bottomBar;
        this.deviceInfoInclude = deviceInfoInclude;
        this.addDeviceButton = addDeviceButton;
        this.scanButton = scanButton;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(DeviceListModel viewModel);
}

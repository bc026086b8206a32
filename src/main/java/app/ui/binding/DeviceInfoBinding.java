/*
 * Binds one Device to a details screen. setDevice stores the device and sets bit 1, and
 * invalidateAll sets bit 2; executeBindings later takes a snapshot of those bits under the lock
 * and writes the device's name, address, type label, type icon and action list into the views. The
 * action list gets a new RecyclerView adapter on each device pass, and it is hidden, with a
 * different title key, when the device has no actions. Text styles and the background colour are
 * applied only on the bit 2 pass, so a device change on its own does not reapply them.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.divus.videophone_mobile.R;

import java.util.ArrayList;

import org.galvator.GalvatorApplication;
import org.galvator.entities.Action;
import org.galvator.entities.Device;

import ui.actions.DeviceActionAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.settings.PreferenceStore;
import app.settings.StyleParser;
import app.settings.Texts;
import customisation.DeviceImageStore;
import adapters.BindingAdapters;

public class DeviceInfoBinding extends DeviceItemBinding2 {

    /**
     * Root ScrollView from binding slot 0; its background colour is set on the theme pass.
     */
    public final ScrollView scrollRoot;

    /**
     * Pending-change bits, guarded by this object's lock: 1 means a new device and 2 means a full
     * rebind. It starts with all bits set, but the constructor's invalidateAll() replaces that
     * with 2.
     */
    public long dirtyFlags = -1;

    public DeviceInfoBinding(DataBindingComponent bindingComponent, View root2) {
        // Collects the 7 tagged views of the layout into an array indexed by binding slot; this
        // layout has no included layouts and no untagged id views.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 7, null, null));
    }

    private DeviceInfoBinding(DataBindingComponent bindingComponent, View root2, Object[] mapBindings) {
        // Hands the slots to the superclass in its parameter order (slot 6 as separator, then 5,
        // 2, 1, 3 and 4), with null for views this layout lacks and 0 observable fields, which is
        // why onFieldChange has nothing to handle.
        super(bindingComponent, root2, 0, (View) mapBindings[6], (TextView) mapBindings[5], (TextView) mapBindings[2], null, null, null, null, (TextView) mapBindings[1], null, (ImageView) mapBindings[3], (TextView) mapBindings[4]);
        // Clears the tags that mapBindings used to locate each view; the views stay reachable
        // through the fields.
        separator.setTag(null);
        nameLabel.setTag(null);
        addressLabel.setTag(null);
        scrollRoot = (ScrollView) mapBindings[0];
        scrollRoot.setTag(null);
        statusLabel.setTag(null);
        iconView.setTag(null);
        countLabel.setTag(null);
        // Tags the root with this binding so the data binding library can return it for that view
        // later.
        root2.setTag(R.id.dataBinding, this);
        // Schedules the first pass with bit 2 set, so styles are applied and the views are filled
        // even before any device is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtySnapshot;
        String key;
        String name;
        String deviceTypeName;
        String address;
        ArrayList<Action> actions;
        boolean hasActionList;
        int typeVisibility;
        // Takes and clears the pending bits in one locked step, so changes that arrive during the
        // pass set fresh bits and cause another pass.
        synchronized (this) {
            dirtySnapshot = dirtyFlags;
            dirtyFlags = 0;
        }
        // Reads the device once, so every view in this pass is filled from the same reference.
        Device device = this.mDevice;
        // Mask 3 covers both a new device and a full rebind; with neither set, no device value is
        // read.
        if ((3 & dirtySnapshot) != 0) {
            if (device != null) {
                key = device.type;
                name = device.name;
                if (key != null) {
                    // Type label: text key from the config section of the device type
                    String textKey = PreferenceStore.config.getString(key, "textkey", DeviceImageStore.deviceTypes.get(0).typeKey);
                    // When config returns null, the type label is set to null rather than to an
                    // untranslated key.
                    if (textKey != null) {
                        deviceTypeName = Texts.translate(textKey);
                    } else {
                        deviceTypeName = null;
                    }
                } else {
                    deviceTypeName = null;
                }
                address = device.address;
                actions = device.actions;
            } else {
                // Without a device every value stays null, so the texts are cleared and the type
                // views are hidden.
                name = null;
                deviceTypeName = null;
                address = null;
                actions = null;
                key = null;
            }
            boolean hasKey = key != null;
            hasActionList = actions != null;
            if ((dirtySnapshot & 3) != 0) {
                // Records in the snapshot which branch was taken: 512 when a type key is present,
                // 256 otherwise.
                dirtySnapshot |= hasKey ? 512 : 256;
            }
            if ((dirtySnapshot & 3) != 0) {
                // Bit 8 marks a non-null action list and bit 4 a null one; bit 8 is read below to
                // decide whether the actions are shown.
                dirtySnapshot |= hasActionList ? 8 : 4;
            }
            // The type icon and the type label share this visibility; GONE also removes the space
            // they take.
            typeVisibility = hasKey ? View.VISIBLE : View.GONE;
        } else {
            // Only reached when neither bit 1 nor bit 2 is set, and then none of these values is
            // written to a view.
            typeVisibility = 0;
            name = null;
            deviceTypeName = null;
            address = null;
            actions = null;
            key = null;
            hasActionList = false;
        }

        // Actions are shown only when bit 8 was recorded and the list has at least one entry. For
        // example, two actions give bit 8 and size 2, so true; an empty list gives bit 8 but size
        // 0, so false; a null device sets bit 4, so false.
        boolean showActions = (8 & dirtySnapshot) != 0 && (actions != null ? actions.size() : 0) > 0;

        String title;
        int actionsVisibility;
        if ((3 & dirtySnapshot) != 0) {
            // Forces showActions off when no list exists, whatever bits the snapshot held.
            if (!hasActionList) {
                showActions = false;
            }
            if ((dirtySnapshot & 3) != 0) {
                dirtySnapshot |= showActions ? 32 : 16;
                dirtySnapshot |= showActions ? 128 : 64;
            }
            // These are text keys handed to setTextKey below, not display strings.
            title = showActions ? "device_info_actions_title" : "device_info_no_actions_title";
            actionsVisibility = showActions ? View.VISIBLE : View.GONE;
        } else {
            actionsVisibility = 0;
            title = null;
        }

        // Every view update below runs only for a new device or a full rebind.
        if ((3 & dirtySnapshot) != 0) {
            separator.setVisibility(actionsVisibility);
            // The view stored as separator is used as the RecyclerView that lists the actions, so
            // its visibility above follows actionsVisibility.
            RecyclerView recyclerView = (RecyclerView) separator;
            if (device != null) {
                ArrayList<Action> rv_data = device.actions;
                // A null list leaves the previous layout manager and adapter in place; otherwise a
                // new vertical, non-reversed layout manager and a new adapter over the device's
                // list are installed on every such pass.
                if (rv_data != null) {
                    Context context = GalvatorApplication.Companion.getInstance().getApplicationContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setAdapter(new DeviceActionAdapter(rv_data));
                }
            }
            // nameLabel receives the actions title key, and statusLabel receives the device name.
            BindingAdapters.setTextKey(nameLabel, title, null);
            TextViewBindingAdapter.setText(addressLabel, address);
            TextViewBindingAdapter.setText(statusLabel, name);
            iconView.setVisibility(typeVisibility);
            ImageView iv = iconView;
            if (key != null) {
                // The icon is looked up by the device type key; when no path is found, the image
                // view keeps whatever it showed before.
                String path = DeviceImageStore.INSTANCE.imagePath(key, false);
                if (path != null) {
                    StyleParser.INSTANCE.applyIcon(path, iv, false);
                }
            }
            countLabel.setVisibility(typeVisibility);
            // countLabel shows the translated device type name and is hidden together with the
            // icon when the device has no type.
            TextViewBindingAdapter.setText(countLabel, deviceTypeName);
        }

        // Bit 2 is set by invalidateAll(): theme attributes are applied once
        if ((dirtySnapshot & 2) != 0) {
            BindingAdapters.setTextStyle(nameLabel, "view_device_info_actions_title");
            BindingAdapters.setTextStyle(addressLabel, "view_device_info_address");
            BindingAdapters.setBackgroundColor(scrollRoot, "color_c");
            BindingAdapters.setTextStyle(statusLabel, "view_device_info_name");
            BindingAdapters.setTextStyle(countLabel, "view_device_info_type_name");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of adding to them, then requestRebind() schedules the
            // pass.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 6 is the device variable; any other id returns false, telling the caller the value
        // was not taken.
        if (6 == variableId) {
            setDevice((Device) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDevice(Device device) {
        // The field is written before bit 1 is set, so the next pass reads the new device.
        this.mDevice = device;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property observers of id 6 before the rebind is scheduled.
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no change notification is handled.
        return false;
    }
}

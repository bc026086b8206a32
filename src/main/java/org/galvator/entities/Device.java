package org.galvator.entities;

import java.util.ArrayList;

import app.settings.PreferenceStore;

import org.galvator.GalvatorApplication;
import org.linphone.core.Core;

/**
 * A door station or other device the user keeps: its name, SIP address, type (a section of the app's
 * config), an optional image and up to three actions.
 */
public class Device {
    public String name;
    public String address;
    public String type;
    /** Image shown for the device instead of a call's thumbnail; null for none. */
    public String imagePath;
    /** How its actions are sent in a call: a section of the basic config ("dtmf", "sip_info"); null for DTMF. */
    public String method;
    /**
     * Never null on a new device. The editor's save replaces the whole list.
     */
    public ArrayList<Action> actions = new ArrayList<>();

    public Device(String name, String address, String type) {
        this.name = name;
        this.address = address;
        this.type = type;
    }

    /** Icon path of the device type, null without a type or icon. */
    public String getTypeIcon() {
        // A type section without an icon key gives null.
        return type == null ? null : PreferenceStore.config.getString(type, "icon", null);
    }

    /** Whether the device type has a camera ("video=1" in its config section). */
    public boolean supportsVideo() {
        // Only exactly "1" counts. A missing key reads as "0", so the device counts as having no
        // camera.
        return type != null && "1".equals(PreferenceStore.config.getString(type, "video", "0"));
    }

    /** Places a call to the device's address through the core; an address without a scheme is a sip: one. */
    public void call() {
        Core core = GalvatorApplication.Companion.getCoreContext().getCore();
        // The pattern must match the whole string and is case-sensitive. "sip:" and "sips:" are
        // kept, anything else gets "sip:" in front, e.g. "door@host" becomes "sip:door@host".
        core.inviteAddress(core.createAddress(address.matches("sips?:.*") ? address : "sip:" + address));
    }
}

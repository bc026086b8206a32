package org.galvator.entities;

import app.settings.PreferenceStore;

/**
 * One action of a device, e.g. opening the door: its type (a section of the app's config) and the
 * code sent for it.
 */
public class Action {
    /** The action type: the config section that names its text key and icon. */
    public String label;
    public String code;

    public Action(String label, String code) {
        this.label = label;
        this.code = code;
    }

    /** Text key of the action type; a type without one is its own key. */
    public String getDescription() {
        // A null label gives null. A type without a text key falls back to its own name.
        return label == null ? null : PreferenceStore.config.getString(label, "textkey", label);
    }

    /** Icon path of the action type; a type without one names its icon itself. */
    public String getIconName() {
        // Falls back to the label, like the text key above.
        return label == null ? null : PreferenceStore.config.getString(label, "icon", label);
    }
}

/*
 * On first use, loads one item per section of the main config, with its textkey label and icon;
 * translateTextKey translates a section's textkey, or the key itself when the section has none.
 */
package app.settings

import app.model.DeviceTypeItem
import app.util.getStringOr

object ExtendedSections {
    var items = ArrayList<DeviceTypeItem>()

    init {
        PreferenceStore.config.let { c ->
            c.sectionsNamesList.forEach {
                items.add(DeviceTypeItem(c.getStringOr(it, "textkey", "missing"), c.getString(it, "icon", null), it))
            }
        }
    }

    fun translateTextKey(key: String): String = PreferenceStore.config.let { c ->
        Texts.translate(c.getStringOr(key, "textkey", key))
    }
}

/*
 * On first use, fills items with one entry per basic-config section, labelled by its textkey or
 * "missing", with no icon.
 */
package app.settings

import app.model.DeviceTypeItem
import app.util.getStringOr

object BasicSections {
    var items = ArrayList<DeviceTypeItem>()

    init {
        PreferenceStore.basicConfig.let { c ->
            c.sectionsNamesList.forEach {
                items.add(DeviceTypeItem(c.getStringOr(it, "textkey", "missing"), null, it))
            }

        }
    }
}

package customisation

import app.settings.PreferenceStore

/** The device types: the sections of PreferenceStore.config that name an image. */
object DeviceImageStore {
    /** A device type: its section, its text key and the path of its image. */
    class DeviceType(@JvmField val section: String, @JvmField val typeKey: String, @JvmField val image: String)

    /**
     * Read once, when the object is first used. A later config change is not seen. A section
     * without a text key uses its own name as typeKey.
     */
    @JvmField
    val deviceTypes: List<DeviceType> = PreferenceStore.config.let { c ->
        c.sectionsNamesList.mapNotNull { section ->
            c.getString(section, "image", null)?.let { DeviceType(section, c.getString(section, "textkey", null) ?: section, it) }
        }
    }

    /** The image of the type whose section is typeKey; for an unknown type null, or the first type's image if orFirst. */
    fun imagePath(typeKey: String, orFirst: Boolean): String? =
        deviceTypes.firstOrNull { it.section == typeKey }?.image ?: if (orFirst) deviceTypes.firstOrNull()?.image else null
}

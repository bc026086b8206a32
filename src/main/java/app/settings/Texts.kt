package app.settings

import java.util.Locale

/** The app's texts by key, from assets/config/texts.ini (one section per language). */
object Texts {
    /**
     * Loaded through PreferenceStore.load, so the shipped texts replace the copy when Texts is
     * first used.
     */
    private val table = PreferenceStore.load("texts.ini")

    /** The key's text in the device's language, else in English; a key without a text is shown as it is. */
    @JvmStatic
    fun translate(key: String): String =
        table.getString(Locale.getDefault().language, key, null) ?: table.getString("en", key, null) ?: key
}

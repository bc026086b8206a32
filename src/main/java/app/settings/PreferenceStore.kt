package app.settings

import java.io.File
import org.galvator.GalvatorApplication
import org.linphone.core.Config

/**
 * The configs shipped with the app in assets/config, each copied to the app's files and opened there
 * on first access.
 */
object PreferenceStore {
    /** The app's look (colours, gradients, text styles, radii) and its device and action types. */
    @JvmField
    val config: Config = load("extended.ini")

    /** The basic sections: the methods an action can use. */
    @JvmField
    val basicConfig: Config = load("basic.ini")

    /**
     * Texts loads texts.ini through here as well.
     */
    fun load(name: String): Config {
        val context = GalvatorApplication.instance
        val file = File(context.filesDir, name)
        // The shipped asset overwrites the file on every load, so changes written to the copy in
        // an earlier run are lost. Config takes a file path, which is why the asset is copied
        // first.
        context.assets.open("config/$name").use { input -> file.outputStream().use { input.copyTo(it) } }
        return Config(file.absolutePath)
    }
}

package settings

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.settings.Texts
import app.ui.binding.SwitchItemBinding
import eu.divus.videophone_mobile.R
import model.ActionListener
import org.galvator.GalvatorApplication

/**
 * The settings screen's model: each setting is read from the core's config, and each change a row reports
 * is stored there at once. The codecs are the config's audio_codec_N and video_codec_N sections.
 */
class SettingsViewModel(inflater: LayoutInflater) {
    /**
     * A getter, so each access reads the core's config again.
     */
    private val config get() = GalvatorApplication.coreContext.core.config

    @JvmField val ipv6Enabled = DistinctLiveData(bool("sip", "use_ipv6"))
    @JvmField val ipv6Listener = boolListener("sip", "use_ipv6")

    @JvmField val debugLogsEnabled = DistinctLiveData(bool("app", "debug"))
    @JvmField val debugLogsListener = boolListener("app", "debug")

    @JvmField val settingsDeviceEnableSnapshot = DistinctLiveData(bool("app", "device_show_latest_snapshot"))
    @JvmField val snapshotListener = boolListener("app", "device_show_latest_snapshot")

    /**
     * The list order is the index that mediaEncryptionIndex holds.
     */
    @JvmField val mediaEncryptionItems = MutableLiveData(arrayListOf("None", "SRTP", "ZRTP", "DTLS"))

    @JvmField val mediaEncryptionIndex = DistinctLiveData(
        maxOf(0, mediaEncryptionItems.value!!.indexOfFirst { it.equals(config.getString("sip", "media_encryption", "none"), true) })
    )

    @JvmField val mediaEncryptionListener = object : ActionListener() {
        override fun onItemSelected(position: Int) {
            // Stored in lower case: "SRTP" is written as "srtp".
            config.setString("sip", "media_encryption", mediaEncryptionItems.value!![position].lowercase())
            mediaEncryptionIndex.value = position
        }
    }

    @JvmField val audioCodecs = codecRows(inflater, "audio_codec_")
    @JvmField val videoCodecs = codecRows(inflater, "video_codec_")

    fun text(key: String): String = Texts.translate(key)

    /**
     * Only "1" is true; a missing key reads as "0", so false.
     */
    private fun bool(section: String, key: String) = config.getString(section, key, "0") == "1"

    private fun boolListener(section: String, key: String) = object : ActionListener() {
        override fun onBoolValueChanged(newValue: Boolean) = config.setString(section, key, if (newValue) "1" else "0")
    }

    /** A switch row per codec section (mime type and clock rate shown), turning its "enabled" key on and off. */
    private fun codecRows(inflater: LayoutInflater, prefix: String): ArrayList<ViewDataBinding> {
        val rows = ArrayList<ViewDataBinding>()
        // Only sections whose name starts with the prefix, in the config's order; "video_codec_"
        // does not match audio sections.
        config.sectionsNamesList.filter { it.startsWith(prefix) }.forEach { section ->
            val row = DataBindingUtil.inflate<SwitchItemBinding>(inflater, R.layout.settings_widget_switch, null, false)
            // A section without "mime" shows its own name.
            row.setTitle(config.getString(section, "mime", section))
            // A rate of "8000" shows as "8000 Hz"; with no rate there is no text.
            row.setVariable(22, config.getString(section, "rate", null)?.let { "$it Hz" })
            row.setActive(bool(section, "enabled"))
            row.setListener(boolListener(section, "enabled"))
            rows.add(row)
        }
        return rows
    }

    /**
     * Passes on only a value that differs from the one it holds: a switch's two-way binding writes back each
     * value it is given, and would otherwise rebind the screen without end.
     */
    class DistinctLiveData<T>(value: T) : MutableLiveData<T>(value) {
        override fun setValue(value: T?) {
            if (value != this.value) super.setValue(value)
        }
    }
}

package history

import android.content.Intent
import app.galvator.util.GalvatorHelper
import app.settings.Texts
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.galvator.GalvatorApplication
import org.galvator.entities.Device
import org.galvator.entities.HistoryEvent
import org.galvator.ui.player.PlayerActivity
import org.linphone.core.CallLog
import store.DeviceStore
import store.HistoryEventStore
import ui.calls.CallActionListener

/**
 * One row of the call history: a call log, its history event and the stored device it came from (null for
 * an address no device has). The day name shows on the first call of each day (previous is the row above).
 */
class CallHistoryItem(@JvmField val callLog: CallLog, private val model: CallActionListener, previous: CallLog?) {
    @JvmField
    val historyEvent: HistoryEvent = GalvatorHelper.getHistoryEvent(callLog)

    @JvmField
    val device: Device? = DeviceStore.findByAddress(callLog.remoteAddress.asStringUriOnly())

    /**
     * Days are compared as yyyyMMdd in the default time zone. A call on the same day as the row
     * above hides the name.
     */
    @JvmField
    val showDayName = previous == null || day(previous) != day(callLog)

    fun getIconPath(): String? = device?.getTypeIcon()

    /**
     * For example 05.03.2024 14:07, in the device's time zone.
     */
    fun getCallDate(): String = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(date(callLog))

    fun getDayName(): String = SimpleDateFormat("EEEE", Locale.getDefault()).format(date(callLog))

    /** A missed call not yet viewed. */
    fun isNew(): Boolean = GalvatorHelper.isMissedIncoming(callLog)

    fun getText(key: String): String = Texts.translate(key)

    fun toggleSelection() {
        val ids = model.selectedCallIds.value!!
        // remove gives false when the id is absent, so one call adds it and the next takes it out.
        if (!ids.remove(callLog.callId)) ids.add(callLog.callId)
        model.refresh()
    }

    /** Marks the call viewed and plays its recording in the player, if it has one. */
    fun playMedia() {
        // Marked viewed before the media check, so a call without a recording still stops counting
        // as new.
        historyEvent.viewedByUser = true
        HistoryEventStore.persist(historyEvent)
        // Setting the list to itself makes observers redraw the viewed state.
        model.getItems().value = model.getItems().value
        if (!historyEvent.hasMedia()) return
        val app = GalvatorApplication.instance
        // NEW_TASK is needed because this starts from the application context, not an activity.
        app.startActivity(Intent(app, PlayerActivity::class.java).putExtra(PlayerActivity.EXTRA_CALL_ID, callLog.callId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * startDate is in seconds and Date wants milliseconds, e.g. 60 becomes 60000.
     */
    private fun date(log: CallLog) = Date(log.startDate * 1000)

    /**
     * Locale.ROOT keeps ASCII digits whatever the user's locale. The key is only compared for
     * equality.
     */
    private fun day(log: CallLog) = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(date(log))
}

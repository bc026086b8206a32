/*
 * Keeps each HistoryEvent's viewed flag, video flag and media and thumbnail paths as a JSON string
 * in a private preferences file, keyed by callId. persist and findByCallId write and read the same
 * four keys, and deleteByCallId removes the entry.
 */
package store

import android.content.Context
import org.galvator.GalvatorApplication
import org.galvator.entities.HistoryEvent
import org.json.JSONObject

/** HistoryEvents by callId, kept in the app's shared preferences so that they outlive the process. */
object HistoryEventStore {
    /**
     * The preferences are looked up again on every access rather than held in a field.
     */
    private val prefs
        get() = GalvatorApplication.instance.getSharedPreferences("history_events", Context.MODE_PRIVATE)

    fun persist(event: HistoryEvent) {
        // JSONObject.put drops a null path, so that key is absent from the stored JSON.
        val json = JSONObject().put("viewedByUser", event.viewedByUser).put("hasVideo", event.hasVideo)
            .put("mediaPath", event.mediaPath).put("thumbnailPath", event.thumbnailPath)
        // apply writes in the background; persisting a callId again replaces its earlier entry.
        prefs.edit().putString(event.callId, json.toString()).apply()
    }

    fun findByCallId(callId: String): HistoryEvent? {
        // A callId with no stored entry returns null before any parsing.
        val json = JSONObject(prefs.getString(callId, null) ?: return null)
        return HistoryEvent().apply {
            this.callId = callId
            viewedByUser = json.getBoolean("viewedByUser")
            hasVideo = json.getBoolean("hasVideo")
            // An absent path key comes back as the null fallback, matching what persist stored.
            mediaPath = json.optString("mediaPath", null)
            thumbnailPath = json.optString("thumbnailPath", null)
        }
    }

    fun deleteByCallId(callId: String) {
        prefs.edit().remove(callId).apply()
    }
}

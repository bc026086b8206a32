package org.galvator.entities

import java.io.File

/** What the app keeps about one call beside its log: whether the user has seen it and what media was captured. */
class HistoryEvent {
    var callId: String? = null
    var viewedByUser: Boolean = false

    /** The call's recording, if one was captured. */
    var mediaPath: String? = null

    /** The snapshot shown for the recording, if one was captured. */
    var thumbnailPath: String? = null

    @JvmField
    var hasVideo: Boolean = false

    val mediaThumbnail: File?
        get() = thumbnailPath?.let { File(it) }

    /**
     * False when no path is set, or when the path is missing or is a directory. A path on its own
     * does not count as media.
     */
    fun hasMedia(): Boolean = mediaPath?.let { File(it).isFile } == true

    fun hasMediaThumbnail(): Boolean = mediaThumbnail?.isFile == true
}

package contacts

import androidx.lifecycle.MutableLiveData
import app.galvator.util.GalvatorHelper
import org.galvator.GalvatorApplication
import org.linphone.core.CallLog
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/** The main screen's tab bar model: the number of missed calls not yet viewed, kept current from the core. */
class ContactModel {
    @JvmField
    val unreadCount = MutableLiveData(GalvatorHelper.countMissedCalls(GalvatorApplication.coreContext.core))

    private val listener = object : CoreListenerStub() {
        override fun onCallLogUpdated(lc: Core, newcl: CallLog) {
            // postValue, so the count also updates when the core calls back off the main thread.
            // refresh sets value directly, so it must run on the main thread.
            unreadCount.postValue(GalvatorHelper.countMissedCalls(lc))
        }
    }

    init {
        GalvatorApplication.coreContext.core.addListener(listener)
    }

    /** Counts again, e.g. after a missed call was viewed. */
    fun refresh() {
        unreadCount.value = GalvatorHelper.countMissedCalls(GalvatorApplication.coreContext.core)
    }

    /**
     * Must be called, or the core keeps this listener, and the model with it.
     */
    fun destroy() {
        GalvatorApplication.coreContext.core.removeListener(listener)
    }
}

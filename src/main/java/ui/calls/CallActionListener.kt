package ui.calls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.galvator.util.GalvatorHelper

import org.galvator.GalvatorApplication
import org.linphone.core.CallLog
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

class CallActionListener : ViewModel() {
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val recentNames: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())

    val listener = CallLogListener()
    private lateinit var history: MutableLiveData<ArrayList<CallLog>>

    init {
        val context = (GalvatorApplication.instance)
        val core = context.core
        // Registered here and removed in onCleared. The inner listener references this ViewModel,
        // so the core would otherwise keep it alive.
        core.addListener(listener);

        history = MutableLiveData(GalvatorHelper.getCallLogsWithId(core))
    }

    override fun onCleared() {
        val core = (GalvatorApplication.instance).core
        core.removeListener(listener);
    }

    fun getHistory(): MutableLiveData<ArrayList<CallLog>>{
        return history
    }

    fun refresh(){

        // Reassigning the same list still notifies observers, which makes them redraw.
        recentNames.value = recentNames.value;
    }

    inner class CallLogListener : CoreListenerStub() {
        override fun onCallLogUpdated(lc: Core, newcl: CallLog) {
            super.onCallLogUpdated(lc, newcl)
            val core = (GalvatorApplication.instance).core
            // postValue is used because it may be called from any thread, while setting value
            // requires the main thread.
            getHistory().postValue(GalvatorHelper.getCallLogsWithId(core))
        }
    }
}

package ui.calls

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.galvator.util.GalvatorHelper

import org.galvator.GalvatorApplication
import store.HistoryEventStore
import org.linphone.core.CallLog
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

class CallActionListener : ViewModel() {
    /** Whether rows are being selected (for deletion) instead of opened. */
    @JvmField
    val editMode: MutableLiveData<Boolean> = MutableLiveData(false)
    /** The callIds of the selected rows. */
    @JvmField
    val selectedCallIds: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())

    val listener = CallLogListener()
    private lateinit var history: MutableLiveData<ArrayList<CallLog>>

    init {
        val core = GalvatorApplication.instance.core
        // Registered here and removed in onCleared. The inner listener references this ViewModel,
        // so the core would otherwise keep it alive.
        core.addListener(listener)

        history = MutableLiveData(GalvatorHelper.getCallLogsWithId(core))
    }

    override fun onCleared() {
        val core = GalvatorApplication.instance.core
        core.removeListener(listener)
    }

    fun getItems(): MutableLiveData<ArrayList<CallLog>>{
        return history
    }

    fun refresh(){

        // Reassigning the same list still notifies observers, which makes them redraw.
        selectedCallIds.value = selectedCallIds.value
    }

    /** Enters edit mode, or leaves it with nothing selected. */
    fun toggleEditMode() {
        if (editMode.value == true) selectedCallIds.value!!.clear()
        editMode.value = editMode.value != true
        refresh()
    }

    /** Selects every call, or none when all are selected. */
    fun toggleSelectAll() {
        val ids = selectedCallIds.value!!
        val all = history.value!!.map { it.callId }
        val allSelected = ids.size == all.size
        ids.clear()
        if (!allSelected) ids.addAll(all)
        refresh()
    }

    /** Deletes the selected call logs with their history events and leaves edit mode. */
    fun deleteSelected() {
        val core = GalvatorApplication.instance.core
        val ids = selectedCallIds.value!!
        core.callLogs.filter { it.callId in ids }.forEach {
            HistoryEventStore.deleteByCallId(it.callId)
            core.removeCallLog(it)
        }
        history.value = GalvatorHelper.getCallLogsWithId(core)
        toggleEditMode()
    }

    inner class CallLogListener : CoreListenerStub() {
        override fun onCallLogUpdated(lc: Core, newcl: CallLog) {
            super.onCallLogUpdated(lc, newcl)
            val core = GalvatorApplication.instance.core
            // postValue is used because it may be called from any thread, while setting value
            // requires the main thread.
            getItems().postValue(GalvatorHelper.getCallLogsWithId(core))
        }
    }
}

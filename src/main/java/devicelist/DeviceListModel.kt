package devicelist

import androidx.lifecycle.MutableLiveData
import org.galvator.entities.Device
import store.DeviceStore

/** The devices screen's model: the stored devices and the selected one (shown beside the list on tablets). */
class DeviceListModel {
    /**
     * The store's own LiveData object, so observers here see every change the store makes.
     */
    @JvmField
    val devices: MutableLiveData<ArrayList<Device>> = DeviceStore.devices

    @JvmField
    val selectedDevice = MutableLiveData<Device>()
}

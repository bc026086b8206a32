package input

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.ui.model.DeviceEditViewModel
import org.galvator.entities.Action
import spinner.SpinnerListener

/** One action row of the device editor: its code (text and validity), its type and its number. */
class TextInputWatcher(@JvmField val viewModel: DeviceEditViewModel, action: Action?) {
    /**
     * A new row starts empty and invalid, so save refuses it until edited. A loaded row starts
     * valid.
     */
    @JvmField
    val actionCode = Pair(MutableLiveData(action?.code ?: ""), MutableLiveData(action != null))

    /** Index in viewModel.actionTypes; 0 is none. */
    @JvmField
    val actionTypeIndex = MutableLiveData(viewModel.actionTypes.indexOfFirst { it.key == action?.label }.coerceAtLeast(0))

    @JvmField
    val displayIndex = MutableLiveData<Int>()

    @JvmField
    val spinnerListener = SpinnerListener { if (actionTypeIndex.value != it) actionTypeIndex.value = it }

    /** The row's item_action_edit binding, once shown. */
    @JvmField
    var binding: ViewDataBinding? = null
}

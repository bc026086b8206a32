package input

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.ui.binding.DeviceEditBinding
import app.ui.model.DeviceEditViewModel
import eu.divus.videophone_mobile.R
import org.galvator.entities.Action
import spinner.SpinnerListener

/** One action row of the device editor: its code (text and validity), its type and its number. */
class TextInputWatcher(@JvmField val viewModel: DeviceEditViewModel, action: Action?) {
    @JvmField
    val actionCode = Pair(MutableLiveData(action?.code ?: ""), MutableLiveData(action != null))

    /** Index in viewModel.actionTypes; 0 is none. */
    @JvmField
    val actionTypeIndex = MutableLiveData(viewModel.actionTypes.indexOfFirst { it.key == action?.label }.coerceAtLeast(0))

    @JvmField
    val displayIndex = MutableLiveData<Int>()

    @JvmField
    val spinnerListener = SpinnerListener { actionTypeIndex.value = it }

    /** The row's item_action_edit binding, once shown. */
    @JvmField
    var binding: ViewDataBinding? = null

    companion object {
        /** Shows the rows in the container (hidden while actions are disabled), each in its item_action_edit binding. */
        @JvmStatic
        fun setActions(container: LinearLayout, rows: ArrayList<TextInputWatcher>?, enabled: Boolean) {
            container.removeAllViews()
            container.visibility = if (enabled) View.VISIBLE else View.GONE
            val form = generateSequence<View>(container) { it.parent as? View }
                .firstNotNullOfOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) } as? DeviceEditBinding
            rows?.forEach { row ->
                val binding = row.binding ?: DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(container.context), R.layout.item_action_edit, container, false
                ).also {
                    it.lifecycleOwner = container.context as? LifecycleOwner
                    it.setVariable(1, row)
                    row.binding = it
                    row.viewModel.actionBindings.value!!.add(it)
                }
                binding.setVariable(32, form?.listener)
                (binding.root.parent as? ViewGroup)?.removeView(binding.root)
                container.addView(binding.root)
            }
        }
    }
}

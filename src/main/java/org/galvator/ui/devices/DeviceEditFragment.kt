package org.galvator.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.ActionEditorBinding
import app.ui.binding.DeviceEditBinding
import app.ui.model.DeviceEditViewModel
import eu.divus.videophone_mobile.R
import input.TextInputWatcher
import org.galvator.entities.Device
import store.DeviceStore
import validators.AccountViewModelHolder

/**
 * The device editor: the stored device at the index in its arguments, or a new device (index -1). The host
 * calls [save] (e.g. from its toolbar); once the device is stored, or deleted with the form's delete button,
 * the devices list is shown again.
 */
class DeviceEditFragment : Fragment() {
    companion object {
        fun of(device: Device?) = DeviceEditFragment().apply {
            // indexOf gives -1 for a null device or one not in the store, and onCreate reads -1 as
            // a new device. The index goes into the arguments so it survives recreation.
            arguments = Bundle().apply { putInt("device", DeviceStore.devices.value!!.indexOf(device)) }
        }
    }

    lateinit var model: DeviceEditViewModel
    lateinit var binding: DeviceEditBinding
    /** With a listener, the form's inputs are validated. */
    private val listener = object : AccountViewModelHolder.AccountFormListener {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getOrNull turns -1, or any index outside the store, into null, which the model takes as
        // a new device.
        model = DeviceEditViewModel(DeviceStore.devices.value!!.getOrNull(requireArguments().getInt("device")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_edit, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setListener(listener)
        binding.setDevice(model)
        // Rows are rebuilt each time the view is created, because each row binding is tied to this
        // view's lifecycle.
        model.actionBindings.value = model.actions.mapTo(ArrayList()) { row(it) }
        binding.actionButton.setOnClickListener {
            // Adding to the list in place does not notify observers. Assigning the same list back
            // does.
            model.actionBindings.value!!.add(row(model.addAction()))
            model.actionBindings.value = model.actionBindings.value
        }
        binding.deleteButton.setOnClickListener { model.delete(); back() }
        return binding.root
    }

    /** Validates every input (they show their errors) and stores the device if all are valid; returns whether it did. */
    fun save(): Boolean {
        // Each action's binding comes from row(), so it is an item_action_edit binding.
        val inputs = listOf(binding.nameInput, binding.addressInput) + model.actions.map { (it.binding as ActionEditorBinding).inputField }
        // Setting each input's own text again fires its text watcher, so inputs never edited are
        // still validated and show their errors.
        inputs.forEach { it.binding.editText.setText(it.text) }
        // The editor is left only when the device was stored. On failure the form stays with its
        // errors shown.
        return model.save().also { if (it) back() }
    }

    /** To the devices list below the screens opened over it (the device's info, this editor). */
    private fun back() = requireFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

    /** The item_action_edit binding of a row. */
    private fun row(watcher: TextInputWatcher): ViewDataBinding =
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.item_action_edit, binding.container, false).also {
            it.setLifecycleOwner(viewLifecycleOwner)
            it.setVariable(1, watcher)
            it.setVariable(32, listener)
            // The watcher keeps its row's binding so that save() can reach the row's input field.
            watcher.binding = it
        }
}

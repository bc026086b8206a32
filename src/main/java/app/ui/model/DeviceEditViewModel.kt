package app.ui.model

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.model.DeviceTypeItem
import app.settings.BasicSections
import app.settings.ExtendedSections
import app.settings.PreferenceStore
import app.settings.Texts
import input.TextInputWatcher
import org.galvator.entities.Action
import org.galvator.entities.Device
import spinner.SpinnerListener
import store.DeviceStore

/**
 * The device editor's model: the name and address inputs (text and validity), the device type, the action
 * method and the action rows of [editedDevice] (null for a new device), which [save] writes to the device store.
 */
class DeviceEditViewModel(@JvmField val editedDevice: Device?) {
    /**
     * Text and validity. An existing device's name starts valid. A new device's empty name starts
     * invalid, so save refuses until the input marks it valid.
     */
    @JvmField
    val name = Pair(MutableLiveData(editedDevice?.name ?: ""), MutableLiveData(editedDevice != null))

    /**
     * Same rule as name: starts valid only when an existing device is edited.
     */
    @JvmField
    val address = Pair(MutableLiveData(editedDevice?.address ?: ""), MutableLiveData(editedDevice != null))

    /** The device types: the config sections with a text key and an image. */
    @JvmField
    val typeItems = sections(true)

    /**
     * A new device, or a type not in typeItems, gets index 0, since indexOfFirst gives -1. With no
     * type items at all, save stores a null type.
     */
    @JvmField
    val typeSelectedIndex = MutableLiveData(typeItems.indexOfFirst { it.key == editedDevice?.type }.coerceAtLeast(0))

    /** The spinners tell each selection, also the one the form sets: only a change is kept (and shown again). */
    @JvmField
    val typeListener = SpinnerListener { if (typeSelectedIndex.value != it) typeSelectedIndex.value = it }

    @JvmField
    val methodItems = BasicSections.items

    /**
     * Falls back to index 0 like the type, so an unknown method is shown and saved as the first
     * item.
     */
    @JvmField
    val methodSelectedIndex = MutableLiveData(methodItems.indexOfFirst { it.key == editedDevice?.method }.coerceAtLeast(0))

    @JvmField
    val methodListener = SpinnerListener { if (methodSelectedIndex.value != it) methodSelectedIndex.value = it }

    /** The action types: the config sections with a text key and no image, after "none" at index 0. */
    @JvmField
    val actionTypes = ArrayList(listOf(DeviceTypeItem("-", null, "")) + sections(false))

    @JvmField
    val actionsEnabled = MutableLiveData(true)

    /** One handler per action row, at most 3. */
    @JvmField
    val actions = ArrayList<TextInputWatcher>()

    /** The rows' item_action_edit bindings, which the host makes (TextInputWatcher.binding) and the form shows. */
    @JvmField
    val actionBindings = MutableLiveData(ArrayList<ViewDataBinding>())

    /** Set when a row was removed: the rows are numbered again and shown anew. */
    @JvmField
    val actionsChanged: MutableLiveData<Boolean> = object : MutableLiveData<Boolean>() {
        // The new value is stored first. The rows are then numbered 1, 2, 3 in list order. The
        // bindings list is set to itself so its observers run again with the same list.
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            actions.forEachIndexed { i, row -> row.displayIndex.value = i + 1 }
            actionBindings.value = actionBindings.value
        }
    }

    init {
        // This must stay below the declarations of actions and actionBindings. Kotlin runs
        // initializers in order, and addAction uses actions.
        editedDevice?.actions?.forEach { addAction(it) }
    }

    fun getText(key: String): String = Texts.translate(key)

    /** Adds a row, empty for the add button; its binding is still to be made. */
    fun addAction(action: Action? = null): TextInputWatcher =
        TextInputWatcher(this, action).apply { displayIndex.value = actions.size + 1; actions.add(this) }

    /**
     * Writes the inputs into the edited device (or a new one) and stores it, unless the name, the address or
     * a row's code is invalid or a row has no type; returns whether it was stored.
     */
    fun save(): Boolean {
        // Every check runs before anything is written, so a refused save leaves editedDevice
        // unchanged. A row still on "none" (index 0) is refused.
        if (name.second.value != true || address.second.value != true ||
            actions.any { it.actionCode.second.value != true || it.actionTypeIndex.value == 0 }) return false
        // An edited device is changed in place and stored again. Otherwise a new device starts
        // with null name, address and type.
        val device = editedDevice ?: Device(null, null, null)
        device.name = name.first.value
        device.address = address.first.value
        device.type = typeItems.getOrNull(typeSelectedIndex.value ?: 0)?.key
        device.method = methodItems.getOrNull(methodSelectedIndex.value ?: 0)?.key
        // A new list replaces the device's actions, in row order. The index is never null, since
        // each row sets it at creation.
        device.actions = actions.mapTo(ArrayList()) { Action(actionTypes[it.actionTypeIndex.value!!].key, it.actionCode.first.value) }
        DeviceStore.save(device)
        return true
    }

    fun delete() {
        editedDevice?.let { DeviceStore.delete(it) }
    }

    /**
     * A section without a text key is in neither list. One with an image is a device type; one
     * without is an action type. So no section is in both.
     */
    private fun sections(withImage: Boolean) = ExtendedSections.items.filterTo(ArrayList()) {
        PreferenceStore.config.getString(it.key, "textkey", null) != null &&
            (PreferenceStore.config.getString(it.key, "image", null) != null) == withImage
    }
}

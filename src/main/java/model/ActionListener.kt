package model

import adapters.SpinnerItemSelectedListener

/** What a settings row tells its owner: the row clicked, its switch turned on or off, an entry of its list chosen. */
open class ActionListener : SpinnerItemSelectedListener.Listener {
    /**
     * Each method does nothing by default, so an owner overrides only what it handles.
     */
    open fun onClick() {}

    open fun onBoolValueChanged(newValue: Boolean) {}

    override fun onItemSelected(position: Int) {}
}

package app.model

import widgets.SpinnerItem

/** One config section as a spinner entry: its text key, its icon (or null) and the section name. */
class DeviceTypeItem(override val textKey: String, override val icon: String?, override val key: String) : SpinnerItem

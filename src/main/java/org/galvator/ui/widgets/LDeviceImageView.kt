package org.galvator.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.settings.StyleParser
import customisation.DeviceImageStore
import org.galvator.entities.Device

/** Shows the image of a device's type, as the config's device types name it. */
class LDeviceImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    fun setDevice(device: Device?) {
        // A null device, a device with no type, or a type with no image path leaves the current
        // image as it is.
        device?.type?.let { DeviceImageStore.imagePath(it, false) }?.let { StyleParser.applyIcon(it, this, false) }
    }
}

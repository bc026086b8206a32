/*
 * Keeps a three-button toggle group and an optional LiveData index in step in both directions. A
 * button being checked writes its position, 0 to 2, into liveIndex. Setting liveIndex or
 * defaultSelected checks the button at liveIndex's value, or at defaultSelected when liveIndex has
 * none. The option labels are translated from text keys.
 */
package org.galvator.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.settings.Texts
import app.ui.binding.SegmentedControlBaseBinding
import app.ui.binding.SegmentedControlBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import eu.divus.videophone_mobile.R

/**
 * A titled choice of three options (widget_segmented_control). The selected index is kept in
 * [liveIndex]; with no value there, [defaultSelected] is shown.
 */
class LSegmentedControl(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: SegmentedControlBaseBinding = bindLayout(R.layout.widget_segmented_control, ::SegmentedControlBinding)
    private val buttons = listOf(binding.firstButton, binding.secondButton, binding.thirdButton)
    /**
     * The buttons must sit directly in a MaterialButtonToggleGroup in the layout, or this cast
     * fails.
     */
    private val group = binding.firstButton.parent as MaterialButtonToggleGroup

    var liveIndex: MutableLiveData<Int>? = null
        set(value) { field = value; showSelected() }

    var defaultSelected = 0
        set(value) { field = value; showSelected() }

    val titleTextView: TextView get() = binding.formTitle

    init {
        binding.setControl(this)
        // Only check events are written, so the previous button being unchecked does not change
        // the index.
        group.addOnButtonCheckedListener { _, id, checked ->
            if (checked) liveIndex?.value = buttons.indexOfFirst { it.id == id }
        }
    }

    fun setOption1TextKey(key: String) { binding.firstButton.text = Texts.translate(key) }

    fun setOption2TextKey(key: String) { binding.secondButton.text = Texts.translate(key) }

    fun setOption3TextKey(key: String) { binding.thirdButton.text = Texts.translate(key) }

    /**
     * The chosen index must be 0 to 2. With liveIndex holding no value and defaultSelected 1, the
     * second button is checked. If that changes the group's state, the listener above writes the
     * same index back into liveIndex.
     */
    private fun showSelected() = group.check(buttons[liveIndex?.value ?: defaultSelected].id)
}

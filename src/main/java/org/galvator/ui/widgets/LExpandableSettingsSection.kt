/*
 * Builds a collapsible settings section. The title comes translated from a key, and the entries
 * are already-bound rows whose roots are placed into the container. A click anywhere on the frame
 * toggles the container and turns the arrow icon.
 */
package org.galvator.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import app.settings.Texts
import app.ui.binding.SettingsItemBinding2
import app.ui.binding.TitledItemBinding
import eu.divus.videophone_mobile.R

/**
 * A settings section (settings_widget_expandable): a titled row that shows or hides its entries,
 * rows bound elsewhere, when it is clicked.
 */
class LExpandableSettingsSection(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: TitledItemBinding = bindLayout(R.layout.settings_widget_expandable, ::SettingsItemBinding2)

    init {
        // The section starts collapsed.
        binding.container.visibility = GONE
        setOnClickListener {
            // Any state other than VISIBLE counts as collapsed, so a click from GONE expands the
            // section.
            val expand = binding.container.visibility != VISIBLE
            binding.container.visibility = if (expand) VISIBLE else GONE
            binding.icon.rotation = if (expand) 180f else 0f
        }
    }

    fun setTitle(key: String) = binding.setTitle(Texts.translate(key))

    fun setEntries(entries: ArrayList<ViewDataBinding>?) {
        // Cleared first, so setting entries again replaces them instead of adding to them; null
        // leaves the section empty.
        binding.container.removeAllViews()
        entries?.forEach { binding.container.addView(it.root) }
    }
}

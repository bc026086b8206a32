/*
 * Wraps a Spinner with a title, a line for a missing value and a BaseAdapter over a replaceable
 * item list. setItems swaps the list and tells the adapter to redraw. Each row inflates
 * item_spinner and fills in a translated label and an icon. Each selection the spinner reports is
 * passed on to listener as a position into the current items. setInitialIndex moves the selection
 * without touching the list.
 */
package org.galvator.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.FrameLayout
import app.settings.StyleParser
import app.settings.Texts
import app.ui.binding.DropdownHeaderBinding
import app.ui.binding.FormInputBinding
import app.ui.binding.SpinnerSettingBinding
import eu.divus.videophone_mobile.R
import spinner.SpinnerListener
import widgets.SpinnerItem

/**
 * A titled spinner form field (widget_spinner) whose rows are item_spinner: an entry's translated
 * text and its icon. It tells [listener] each selected position; below it, a "missing" text can be shown.
 */
class LSpinner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: SpinnerSettingBinding = bindLayout(R.layout.widget_spinner, ::FormInputBinding)
    private var items: List<SpinnerItem> = emptyList()
    var listener: SpinnerListener? = null

    init {
        binding.bindSpinner(this)
        binding.spinner.adapter = Rows()
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Without a listener, the selection is not passed on.
                listener?.onItemSelected(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun setItems(items: ArrayList<out SpinnerItem>?) {
        // null empties the list, so the spinner shows no rows.
        this.items = items ?: emptyList()
        (binding.spinner.adapter as BaseAdapter).notifyDataSetChanged()
    }

    /**
     * A null index leaves the current selection as it is.
     */
    fun setInitialIndex(index: Int?) { index?.let { binding.spinner.setSelection(it) } }

    fun setTitlekey(key: String) = setTitletext(Texts.translate(key))

    fun setTitletext(text: String?) { binding.label.text = text }

    /**
     * In the binding's names, titleText is the missing-value line and label is the field's title.
     */
    fun setMissingText(key: String) { binding.titleText.text = Texts.translate(key) }

    fun setShowMissingText(show: Boolean) { binding.titleText.visibility = if (show) VISIBLE else GONE }

    private inner class Rows : BaseAdapter() {
        override fun getCount() = items.size
        override fun getItem(position: Int) = items[position]
        /**
         * Rows have no ids of their own, so the position serves as the id.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A new row is inflated on every call and convertView is not reused. With no
            // getDropDownView override, BaseAdapter uses this view for the open dropdown too.
            val row = DropdownHeaderBinding(null, LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false))
            val item = items[position]
            row.labelText.text = Texts.translate(item.textKey)
            StyleParser.applyIcon(item.icon, row.icon, false)
            return row.root
        }
    }
}

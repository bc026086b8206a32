/*
 * Builds the side menu: a header with the app's name and logo over a list with one row per
 * MainActivity.Screen, in the enum's declaration order. Rows reads the enum both when counting and
 * when binding, so row n always shows the n-th screen. Tapping a row hands that screen to the host
 * activity's show, which replaces the shown fragment and closes the drawer.
 */
package org.galvator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.StyleParser
import app.settings.Texts
import app.ui.binding.IconItemBinding
import app.ui.binding.SideMenuBinding
import eu.divus.videophone_mobile.R

/** The side menu: the app's logo and name above one row per screen of the main activity. */
class SideMenuFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SideMenuBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sidemenu, container, false)
        binding.header.title.text = getString(R.string.app_name)
        StyleParser.applyIcon("others/galvator_icon", binding.header.icon, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = Rows()
        return binding.root
    }

    inner class Rows : RecyclerView.Adapter<Rows.Row>() {
        inner class Row(val binding: IconItemBinding) : RecyclerView.ViewHolder(binding.getRoot())

        /**
         * The row count is the enum's size, so a new Screen gets its own row with no change here.
         */
        override fun getItemCount() = MainActivity.Screen.values().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_sidemenu, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val screen = MainActivity.Screen.values()[position]
            holder.binding.title.text = Texts.translate(screen.textKey)
            StyleParser.applyIcon(screen.icon, holder.binding.icon, false)
            // The cast needs MainActivity as host; activity is read at tap time, not when the row
            // is bound.
            holder.itemView.setOnClickListener { (activity as MainActivity).show(screen) }
        }
    }
}

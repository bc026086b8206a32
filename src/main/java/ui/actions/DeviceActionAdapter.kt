/*
 * Adapts a list of actions to RecyclerView rows, each inflated from item_action_info through data
 * binding. Binding a row sets its translated label and its code, shows a separator only on the
 * first row, and applies an icon chosen from the settings by the label.
 */
package ui.actions

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.settings.ExtendedSections
import app.settings.PreferenceStore
import app.settings.StyleParser
import app.util.getStringOr

import eu.divus.videophone_mobile.R

import app.ui.binding.AbstractDropdownBinding
import org.galvator.entities.Action

class DeviceActionAdapter(val items: ArrayList<Action>): RecyclerView.Adapter<DeviceActionAdapter.ActionViewHolder>(){

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val item = items[position]
        val isFirstListItem = position == 0
        holder.label.text = item.label?.let { ExtendedSections.translateTextKey(it) }
        holder.code.text = item.code

        // Rows other than the first use INVISIBLE rather than GONE, so they keep the separator's
        // space.
        holder.topSeparator.visibility = if (isFirstListItem) View.VISIBLE else View.INVISIBLE
        // Both item.label!! calls throw on a null label, even though the label text above accepts
        // null.
        StyleParser.applyIcon(PreferenceStore.config.getStringOr(item.label!!, "icon", item.label!!), holder.icon, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches each row itself.
        val binding: AbstractDropdownBinding = DataBindingUtil.inflate(inflater, R.layout.item_action_info, parent, false)
        return ActionViewHolder(binding)
    }


    /**
     * Holds the bound views once, so binding each position needs no further view lookups.
     */
    class ActionViewHolder(binding: AbstractDropdownBinding) : RecyclerView.ViewHolder(binding.root){
        val icon: ImageView = binding.iconView
        val label: TextView = binding.dropdownListView
        val code: TextView = binding.dropdownTitle
        val topSeparator: RelativeLayout = binding.dropdownRoot
    }
}

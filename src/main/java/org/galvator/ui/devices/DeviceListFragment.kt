/*
 * Lists the stored devices in a RecyclerView fed from DeviceListModel's devices LiveData, and any
 * change to that list redraws all rows. Rows hand taps to the fragment through the adapter's open
 * callback, which onCreateView sets after building the adapter. When the layout has an info pane,
 * a tap sets the model's selected device, which the pane and the rows' highlight are bound to.
 * Otherwise the main activity opens the info screen. The add button, the scan button and the
 * pane's edit button all open the activity's editor.
 */
package org.galvator.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AbstractDeviceCardBinding
import app.ui.binding.DeviceListBinding
import devicelist.DeviceListModel
import eu.divus.videophone_mobile.R
import org.galvator.ui.MainActivity

/**
 * The stored devices. A tap opens a device: its info screen on phones, the info pane beside the list on
 * tablets (where the layout includes one).
 */
class DeviceListFragment : Fragment() {
    /**
     * Created with the fragment instance rather than through a ViewModelProvider, so it lasts only
     * as long as this fragment object.
     */
    val model = DeviceListModel()
    lateinit var binding: DeviceListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_devices, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(model)
        val main = activity as MainActivity
        val rows = Rows()
        binding.deviceList.layoutManager = LinearLayoutManager(context)
        binding.deviceList.adapter = rows
        // Every change redraws the whole list; the adapter reads its size and items from the same
        // LiveData.
        model.devices.observe(viewLifecycleOwner, Observer { rows.notifyDataSetChanged() })
        binding.addDeviceButton.setOnClickListener { main.openEditor(null) }
        binding.scanButton?.setOnClickListener { main.openEditor(null) }
        // Pulling to refresh only ends the refresh indicator again; nothing is reloaded.
        binding.refreshLayout?.setOnRefreshListener { binding.refreshLayout.isRefreshing = false }
        binding.deviceInfoInclude?.editButton?.setOnClickListener { main.openEditor(model.selectedDevice.value) }
        // deviceInfoInclude is non-null only in layouts with the side pane, so its presence
        // decides between selecting in place and opening a separate screen.
        rows.open = { if (binding.deviceInfoInclude != null) model.selectedDevice.value = it else main.openDeviceInfo(it) }
        return binding.root
    }

    /** One item_device row per device; the selected one is highlighted. */
    inner class Rows : RecyclerView.Adapter<Rows.Row>() {
        /**
         * A no-op until onCreateView replaces it, so taps before that do nothing.
         */
        var open: (org.galvator.entities.Device) -> Unit = {}

        inner class Row(val binding: AbstractDeviceCardBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * The devices LiveData must hold a list here, or the !! throws.
         */
        override fun getItemCount() = model.devices.value!!.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val binding: AbstractDeviceCardBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_device, parent, false)
            binding.setLifecycleOwner(viewLifecycleOwner)
            return Row(binding)
        }

        override fun onBindViewHolder(row: Row, position: Int) {
            val device = model.devices.value!![position]
            row.binding.setVariable(6, device)
            // The selection LiveData itself is passed rather than its value, so a row's binding
            // can follow later selections without the row being rebound.
            row.binding.setVariable(19, model.selectedDevice)
            // Applies the bindings now, so the recycled row shows its new device before it is
            // measured and drawn.
            row.binding.executePendingBindings()
            row.itemView.setOnClickListener { open(device) }
            row.binding.actionButton?.setOnClickListener { device.call() }
        }
    }
}

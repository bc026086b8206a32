/*
 * Shows one stored device by its position in the store's device list. The factory puts the
 * device's index into the arguments, and onCreateView reads the device back from the store at that
 * index. It then binds the device to fragment_device_info and sends the edit button to the main
 * activity's editor.
 */
package org.galvator.ui.devices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.DeviceItemBinding2
import eu.divus.videophone_mobile.R
import org.galvator.ui.MainActivity
import store.DeviceStore

/** One device's name, address, type and actions; the device is the stored one at the index in its arguments. */
class DeviceInfoFragment : Fragment() {
    companion object {
        /**
         * indexOf gives -1 for a device the store does not hold, and that index makes the lookup
         * in onCreateView fail, so the device must already be stored.
         */
        fun of(device: org.galvator.entities.Device) = DeviceInfoFragment().apply {
            arguments = Bundle().apply { putInt("device", DeviceStore.devices.value!!.indexOf(device)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DeviceItemBinding2 = DataBindingUtil.inflate(inflater, R.layout.fragment_device_info, container, false)
        // The device is fetched from the store each time the view is made rather than kept in the
        // fragment.
        val device = DeviceStore.devices.value!![requireArguments().getInt("device")]
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setDevice(device)
        // Layouts without an edit button get no listener; the host activity must be a MainActivity
        // for the cast to succeed on a click.
        binding.editButton?.setOnClickListener { (activity as MainActivity).openEditor(device) }
        return binding.root
    }
}

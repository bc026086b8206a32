package org.galvator.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.SettingsBinding
import eu.divus.videophone_mobile.R
import model.ActionListener
import settings.SettingsViewModel

/** The settings screen (fragment_settings): its rows show and store the settings of SettingsViewModel. */
class SettingsFragment : Fragment() {
    /** The logs rows have nothing to act on: the core keeps no log collection. */
    val clearLogsListener = ActionListener()
    val sendLogsListener = ActionListener()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<SettingsBinding>(inflater, R.layout.fragment_settings, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // A new model for each view reads the config afresh. The inflater builds its codec rows.
        binding.setSettingsViewModel(SettingsViewModel(inflater))
        // The layout takes the logs listeners from this fragment.
        binding.setSettingsFragment(this)
        return binding.root
    }
}

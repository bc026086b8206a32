/*
 * Provisions from a typed URL: apply trims the input and, if any text is left, passes it to
 * provision.
 */
package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.RemoteAnyAccountBinding
import eu.divus.videophone_mobile.R

/** Remote provisioning from a URL typed in. */
class RemoteUrlFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: RemoteAnyAccountBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_remote_url, container, false)
        // For input that is only spaces, trimming leaves empty text, so the click does nothing.
        binding.applyButton.setOnClickListener { binding.urlInput.text.trim().takeIf { it.isNotEmpty() }?.let { provision(it) } }
        return binding.root
    }
}

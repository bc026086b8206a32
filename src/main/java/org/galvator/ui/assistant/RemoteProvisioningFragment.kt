package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AbstractAssistantBinding
import eu.divus.videophone_mobile.R
import org.galvator.GalvatorApplication

/** Remote provisioning: fetch the settings from a URL or from a QR code. */
class RemoteProvisioningFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AbstractAssistantBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_remote_root, container, false)
        binding.floatingButton.setOnClickListener { toggle(binding.titleText) }
        binding.secondaryButton.setOnClickListener { open(RemoteUrlFragment(), "assistant_remote_url") }
        binding.primaryButton.setOnClickListener { open(RemoteQrFragment(), "assistant_remote_qr") }
        return binding.root
    }
}

/** The info bubble's text shows or hides. */
internal fun toggle(bubble: TextView) {
    // Only VISIBLE counts as shown. GONE or INVISIBLE both turn VISIBLE.
    bubble.visibility = if (bubble.visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** Sets the provisioning URI and restarts the core, which then takes its settings from there. */
internal fun Fragment.provision(uri: String) {
    val core = GalvatorApplication.coreContext.core
    // The URI is set while the old core still runs. The core is then stopped, and only after that
    // recreated.
    core.provisioningUri = uri
    core.stop()
    GalvatorApplication.recreateCore(requireContext(), true)
    // Returns the main activity to the devices screen, closing every assistant screen.
    leave()
}

/*
 * Turns the core's camera preview into a QR scanner. While the view exists, the core draws its
 * preview into qrPreview with QR decoding on. The listener passes each decoded text to provision,
 * which stores it as the provisioning URI, restarts the core and returns to the devices screen.
 * onDestroyView undoes the setup in reverse order.
 */
package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AbstractQrCodeBinding
import eu.divus.videophone_mobile.R
import org.galvator.GalvatorApplication
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub

/** Remote provisioning from a QR code: the core decodes the camera preview, the code's text is the provisioning URI. */
class RemoteQrFragment : Fragment() {
    private lateinit var core: Core
    private val listener = object : CoreListenerStub() {
        override fun onQrcodeFound(core: Core, result: String?) {
            // A null result is ignored, and scanning goes on.
            result?.let { provision(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AbstractQrCodeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_remote_qr, container, false)
        binding.infoBubble.setOnClickListener { toggle(binding.infoText) }
        // The core is kept in a field so that onDestroyView detaches from the same core it set up
        // here, even after provision has replaced the application's core.
        core = GalvatorApplication.coreContext.core
        core.addListener(listener)
        core.setNativePreviewWindowId(binding.qrPreview)
        core.enableQrcodeVideoPreview(true)
        return binding.root
    }

    override fun onDestroyView() {
        core.enableQrcodeVideoPreview(false)
        core.setNativePreviewWindowId(null)
        core.removeListener(listener)
        super.onDestroyView()
    }
}

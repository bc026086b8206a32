package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.settings.Texts
import app.ui.binding.AssistantBaseBinding
import eu.divus.videophone_mobile.R
import org.galvator.ui.MainActivity

/** The assistant's menu: create an account, log in, use a SIP account or remote provisioning. */
class AssistantRootFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AssistantBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_root, container, false)
        // Each form is pushed with its translated key as the title, and back returns to this menu.
        binding.createAccountButton.setOnClickListener { open(CreateAccountFragment(), "assistant_create_galvator_account") }
        binding.loginButton.setOnClickListener { open(LoginFragment(), "assistant_use_galvator_account") }
        binding.useSipButton.setOnClickListener { open(SipLoginFragment(), "assistant_use_sip_account") }
        binding.remoteProvButton.setOnClickListener { open(RemoteProvisioningFragment(), "assistant_remote_prov") }
        return binding.root
    }
}

/** Opens next over this screen of the main activity, titled by the text key; back returns here. */
internal fun Fragment.open(next: Fragment, titleKey: String) = (requireActivity() as MainActivity).push(next, Texts.translate(titleKey))

/** The assistant is done: the main activity shows its devices. */
internal fun Fragment.leave() = (requireActivity() as MainActivity).show(MainActivity.Screen.DEVICES)

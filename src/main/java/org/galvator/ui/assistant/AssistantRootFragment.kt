package org.galvator.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.AssistantBaseBinding
import eu.divus.videophone_mobile.R

/** The assistant's menu: create an account, log in, use a SIP account or remote provisioning. */
class AssistantRootFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: AssistantBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_root, container, false)
        binding.createAccountButton.setOnClickListener { open(CreateAccountFragment()) }
        binding.loginButton.setOnClickListener { open(LoginFragment()) }
        binding.useSipButton.setOnClickListener { open(SipLoginFragment()) }
        binding.remoteProvButton.setOnClickListener { open(RemoteProvisioningFragment()) }
        return binding.root
    }
}

/** Shows next in place of this fragment, in the container that holds it; back returns here. */
internal fun Fragment.open(next: Fragment) {
    requireFragmentManager().beginTransaction().replace((requireView().parent as View).id, next)
        .addToBackStack(null).commit()
}

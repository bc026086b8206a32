/*
 * Turns the SIP account form into a registered account. The login button runs logIn, which checks
 * the validity flag that the view model keeps beside each field. Only when those checks pass does
 * it build a proxy config and credentials from the trimmed field texts and make that config the
 * core's default. On success the assistant is left for the devices screen.
 */
package org.galvator.ui.assistant

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.ui.binding.SipAccountBinding
import eu.divus.videophone_mobile.R
import org.galvator.GalvatorApplication
import org.linphone.core.Factory
import validators.AccountViewModelHolder

/**
 * The SIP account form: username, domain and password, and under "more settings" the transport, proxy and
 * registration expiry. Logging in adds the account to the core as its default proxy config.
 */
class SipLoginFragment : Fragment(), AccountViewModelHolder.AccountFormListener {
    val viewModel = AccountViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: SipAccountBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_assistant_login_sip, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        binding.setValidationHandler(this)
        // This only reveals the advanced fields.
        binding.moreSettingsButton.setOnClickListener { viewModel.advancedVisible.value = true }
        binding.loginButton.setOnClickListener { if (logIn()) leave() }
        return binding.root
    }

    /** Creates and registers the account when every input is valid (proxy and expiry may stay empty). */
    fun logIn(): Boolean {
        with(viewModel) {
            // Username, domain and password must be flagged valid. Proxy and expiry are checked
            // only when they hold text after trimming.
            if (listOf(username, domain, password).any { !it.valid() } ||
                listOf(proxy, registerExpiration).any { it.text().isNotEmpty() && !it.valid() }) return false
            addAccount()
        }
        return true
    }

    private fun AccountViewModel.addAccount() {
        val core = GalvatorApplication.coreContext.core
        val proxyConfig = core.createProxyConfig()
        proxyConfig.edit()
        proxyConfig.identityAddress = core.createAddress("sip:${username.text()}@${domain.text()}")
        // An empty proxy falls back to the domain. For example, domain d with an empty proxy and
        // transport 1 gives <sip:d;transport=tcp>. A server that already starts with sip: or sips:
        // keeps its own scheme.
        val server = proxy.text().ifEmpty { domain.text() }
        proxyConfig.serverAddr = "<${if (server.startsWith("sip:") || server.startsWith("sips:")) server else "sip:$server"};transport=" +
            listOf("udp", "tcp", "tls")[transport.value ?: 0] + ">"
        // Expiry text that is not a whole number leaves the config's expiry unchanged.
        registerExpiration.text().toIntOrNull()?.let { proxyConfig.expires = it }
        proxyConfig.done()
        core.addAuthInfo(Factory.instance().createAuthInfo(username.text(), null, password.text(), null, null, domain.text()))
        core.addProxyConfig(proxyConfig)
        core.defaultProxyConfig = proxyConfig
    }

    /**
     * Each field is a pair of its text and its validity flag; null text reads as empty.
     */
    private fun Pair<MutableLiveData<String>, MutableLiveData<Boolean>>.text() = first.value.orEmpty().trim()

    private fun Pair<MutableLiveData<String>, MutableLiveData<Boolean>>.valid() = second.value == true
}

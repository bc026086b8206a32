package account

import androidx.lifecycle.MutableLiveData
import app.galvator.util.GalvatorHelper
import org.galvator.GalvatorApplication
import org.linphone.core.ProxyConfig

/**
 * The account's model: on the account screen the SIP account and the push gateway account of the core,
 * with their descriptions; in the assistant's forms the text and validity of each input.
 */
class AccountViewModel {
    @JvmField
    var proxyConfig: ProxyConfig? = null

    @JvmField
    var pushProxyConfig: ProxyConfig? = null

    @JvmField
    val accountDescription = MutableLiveData<String>()

    @JvmField
    val pushAccountDescription = MutableLiveData<String>()

    @JvmField val username = input()
    @JvmField val email = input()
    @JvmField val password = input()
    @JvmField val passwordConfirmation = input()
    @JvmField val domain = input()
    @JvmField val proxy = input()
    @JvmField val registerExpiration = input()

    /** 0 = UDP, 1 = TCP, 2 = TLS. */
    @JvmField
    val transport = MutableLiveData(0)

    /** Whether the SIP form shows its proxy, expiry and transport inputs. */
    @JvmField
    val advancedVisible = MutableLiveData(false)

    init {
        // Filled here so the descriptions hold a value before the first observer attaches.
        update()
    }

    /** Reads the accounts from the core: the default one (else the first that is not the push gateway) and the gateway. */
    fun update() {
        val core = GalvatorApplication.coreContext.core
        pushProxyConfig = GalvatorHelper.getPushGatewayConfig()
        // The default account comes first. Without one, the first account that is not the push
        // gateway is used, so the gateway never shows as the SIP account. Null when neither
        // exists.
        proxyConfig = core.defaultProxyConfig ?: core.proxyConfigList.firstOrNull { it != pushProxyConfig }
        accountDescription.value = describe(proxyConfig)
        pushAccountDescription.value = describe(pushProxyConfig)
    }

    /** Commits every account again, which has the core register it anew. */
    fun refreshRegisters() {
        // done() has to close every edit(). With no change in between, the pair commits each
        // account as it is.
        GalvatorApplication.coreContext.core.proxyConfigList.forEach { it.edit(); it.done() }
        update()
    }

    /** Removes the accounts, call logs and provisioning. */
    fun disconnect() {
        GalvatorHelper.clearAccountData()
        update()
    }

    /** The identity and, on the next line, the registrar; null without an account. */
    private fun describe(config: ProxyConfig?): String? = config?.let {
        // A missing identity or registrar is left out rather than printed as "null". With only one
        // of them there is no newline.
        listOfNotNull(it.identityAddress?.asStringUriOnly(), it.serverAddr).joinToString("\n")
    }

    /**
     * First the input's text, empty at first; second its validity flag, false at first.
     */
    private fun input() = Pair(MutableLiveData(""), MutableLiveData(false))
}

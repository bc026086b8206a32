package org.galvator.linphonecore

import java.io.File

/** The app's settings kept in the core's config. */
class CorePreferences(private val coreContext: CoreContext) {
    /**
     * The config is read through the core on every access and never cached.
     */
    private val config get() = coreContext.core.config

    /** XML file of the default proxy-config values. */
    val defaultValuesPath: String
        get() = config.getString("app", "default_values_path", null)
            ?: File(coreContext.context.filesDir, "default_values.xml").absolutePath

    /** Server of the push account; without it no push account is created. */
    val xmlRpcServerUrl: String?
        get() = config.getString("assistant", "xmlrpc_url", null)

    /**
     * Null when the key is not set in the "app" section.
     */
    val pushProvider: String?
        get() = config.getString("app", "push_provider", null)

    /**
     * Null when the key is not set in the "app" section.
     */
    val pushToken: String?
        get() = config.getString("app", "push_token", null)
}

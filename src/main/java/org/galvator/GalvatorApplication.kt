package org.galvator

import android.app.Application
import android.content.Context
import org.galvator.linphonecore.CoreContext
import org.galvator.linphonecore.CorePreferences
import org.linphone.core.Core

class GalvatorApplication : Application() {
    companion object {
        lateinit var instance: GalvatorApplication
        lateinit var coreContext: CoreContext
        lateinit var corePreferences: CorePreferences

        /** Builds the core and its context; an existing one is kept unless force is set. */
        fun recreateCore(context: Context, force: Boolean) {
            // An existing core is kept unless forced. onCreate always forces, so each process
            // start builds a new one.
            if (!force && ::coreContext.isInitialized) return
            coreContext = CoreContext(context.applicationContext)
            // Built from the new context, so it must follow it whenever the core is replaced.
            corePreferences = CorePreferences(coreContext)
        }
    }

    /** The same core as coreContext.core. */
    val core: Core
        get() = coreContext.core

    override fun onCreate() {
        super.onCreate()
        // Set before the core is built, so code run while building it can already use instance.
        instance = this
        recreateCore(this, true)
    }
}

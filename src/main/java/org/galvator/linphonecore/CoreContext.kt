package org.galvator.linphonecore

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.io.File
import org.galvator.ui.call.CallScreens
import org.linphone.core.Core
import org.linphone.core.Factory

/** The core, created over the app's config file, and the context it was created with. */
class CoreContext(val context: Context) {
    /**
     * The core keeps its settings in this config file in the app's files directory.
     */
    val core: Core = Factory.instance().createCore(File(context.filesDir, ".linphonerc").absolutePath)

    @JvmField
    val appVersion = MutableLiveData<String>(
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    )

    @JvmField
    val sdkVersion = MutableLiveData<String>(Core.getVersion())

    init {
        // The call-screen listener is added before start, so it receives call state changes from
        // the first one on.
        core.addListener(CallScreens(context))
        core.start()
    }
}

// Stand-in for Crashlytics' analytics event logger interface (not served), named t5.a_2 by GalvatorHelper.
// Not the library's code.
package t5

import android.os.Bundle

interface a_2 {
    fun b(event: String?, bundle: Bundle?)
}

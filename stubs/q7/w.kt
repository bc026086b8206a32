// Stand-in for the measurement library's private event-name mapping helper (not served), which GalvatorHelper
// names q7.w. Written from its callers; not the library's code.
package q7

object w {
    /** to[i] for the first from[i] equal to name, else null. */
    @JvmStatic
    fun M(name: String?, from: Array<String>, to: Array<String>): String? {
        for (i in from.indices) if (from[i] == name) return to[i]
        return null
    }
}

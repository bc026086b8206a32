// Stand-in for Crashlytics' stack-trace trimming strategy interface (not served), named d2.d by
// GalvatorHelper. Not the library's code.
package d2

interface d {
    fun c(framePrefixes: Array<StackTraceElement>): Array<StackTraceElement>
}

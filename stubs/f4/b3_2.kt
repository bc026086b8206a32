// Stand-in for the measurement library's holder of the flag registry (not served), named f4.b3_2 by
// GalvatorHelper. Not the library's code.
package f4

object b3_2 {
    @JvmField
    val b = a3_2()
}

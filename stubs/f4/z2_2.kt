// Stand-in for the measurement library's flag-value supplier interface (not served), named f4.z2_2 by
// GalvatorHelper. Not the library's code.
package f4

interface z2_2 {
    fun a(): Any
}

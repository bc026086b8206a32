// Stand-in for the measurement library's flag registry (not served), named f4.a3_2 by GalvatorHelper. Not the
// library's code.
package f4

class a3_2

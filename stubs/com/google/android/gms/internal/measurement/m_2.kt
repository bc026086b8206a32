// Stand-in for the measurement library's phenotype-flag supplier (not served), named m_2 by GalvatorHelper:
// m is its one instance, a() gives the flags and their a() one flag, which without the library has its
// default, off. Not the library's code.
package com.google.android.gms.internal.measurement

class m_2 private constructor() {
    fun a(): Flags = Flags

    object Flags {
        fun a(): Any = false
    }

    companion object {
        @JvmField
        val m = m_2()
    }
}

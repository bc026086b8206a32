/*
 * Holds a three-part version with each part in 0..255, packed into one Int that drives ordering,
 * equality and hashing.
 */
package app.version

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {

    companion object {
        val VERSION = Version(1, 6,10)
    }

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) { "Version components are out of range: $major.$minor.$patch" }
    }

    val packed = (major shl 16) + (minor shl 8) + patch

    /**
     * This cannot overflow, since packed stays below 2^24; for example, 1.6.10 packs to 65536 +
     * 1536 + 10 = 67082.
     */
    override operator fun compareTo(other: Version) = this.packed - other.packed
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (packed != other.packed) return false

        return true
    }

    override fun hashCode(): Int = packed
    override fun toString(): String = "$major.$minor.$patch"
}

/*
 * Singleton whose string form is "kotlin.Unit".
 */
package app.version

object Unit {
    override fun toString() = "kotlin.Unit"
}

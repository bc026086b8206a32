package spinner

/** Told by an LSpinner which position the user selected. */
fun interface SpinnerListener {
    /**
     * A fun interface, so Kotlin and Java callers can pass a lambda.
     */
    fun onItemSelected(position: Int)
}

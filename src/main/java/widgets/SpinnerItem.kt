package widgets

/** An entry of a spinner, found by its key. */
interface SpinnerItem {
    val key: String?
}

package widgets

/** An entry of an LSpinner: the text key it shows, an optional icon path and the key it stands for. */
interface SpinnerItem {
    val textKey: String
    /**
     * icon and key may be null; textKey never is.
     */
    val icon: String?
    val key: String?
}

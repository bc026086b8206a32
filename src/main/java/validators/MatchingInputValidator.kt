package validators

import org.galvator.ui.widgets.LTextInput

/** Valid when the text equals the text of [other], e.g. a password and its confirmation. */
class MatchingInputValidator(private val other: LTextInput, errorTextKey: String) : InputValidator(errorTextKey) {
    /**
     * Compares with other's text as it is at each call.
     */
    override fun validate(text: String) = text == other.text
}

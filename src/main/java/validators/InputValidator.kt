package validators

/**
 * A check that LTextInput runs on its text at each change. When it fails, the input shows the
 * translation of [errorTextKey] in its error style and reports itself invalid.
 */
abstract class InputValidator(val errorTextKey: String) {
    abstract fun validate(text: String): Boolean
}

/** A name: anything but blank. */
class NameValidator : InputValidator("input_empty") {
    override fun validate(text: String) = text.isNotBlank()
}

/** A SIP address: [sip:|sips:][user@]host[:port], the host a name or an IPv4 address. */
class AddressValidator : InputValidator("input_invalid_address") {
    /**
     * The whole text must match. The host starts and ends with a letter or digit. The port's 1 to
     * 5 digits are not range-checked, so ":99999" passes.
     */
    private val address = Regex("(sips?:)?([^@\\s:]+@)?[A-Za-z0-9]([A-Za-z0-9.-]*[A-Za-z0-9])?(:\\d{1,5})?")

    override fun validate(text: String) = address.matches(text)
}

/** A registration expiration: a whole number of seconds. */
class ExpirationValidator : InputValidator("input_invalid_expiration") {
    /**
     * At most 9 ASCII digits keeps the value below Int.MAX_VALUE. No sign is allowed.
     */
    override fun validate(text: String) = text.length in 1..9 && text.all { it in '0'..'9' }
}

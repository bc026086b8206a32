package validators

/** The validators the account and device forms set on their inputs while they have a listener. */
object AccountViewModelHolder {
    /** A form's listener; while a form binding has one, its inputs are validated. */
    interface AccountFormListener

    /**
     * validator is this same instance, so both names apply a single not-blank check.
     */
    @JvmField val nameValidator = NameValidator()

    /** The check of inputs that must only be filled in. */
    @JvmField val validator = nameValidator

    @JvmField val addressValidator = AddressValidator()

    @JvmField val expirationValidator = ExpirationValidator()
}

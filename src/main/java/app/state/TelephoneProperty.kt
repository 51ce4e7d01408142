package app.state

// Property reference to FormState.telephone
object TelephoneProperty {
    /**
     * Plain getter for telephone, usable where a function value is expected.
     */
    fun get(formState: FormState): String = formState.telephone
}

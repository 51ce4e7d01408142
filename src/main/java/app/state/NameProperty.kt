package app.state

// Property reference to FormState.name
object NameProperty {
    /**
     * Plain getter for name, usable where a function value is expected.
     */
    fun get(formState: FormState): String = formState.name
}

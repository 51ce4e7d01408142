package app.state

// Property reference to FormState.uf
object UfProperty {
    /**
     * Plain getter for uf, usable where a function value is expected.
     */
    fun get(formState: FormState): String = formState.uf
}

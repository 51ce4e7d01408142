package app.state

// Property reference to FormState.instructions
object InstructionsProperty {
    /**
     * Plain getter for instructions, usable where a function value is expected.
     */
    fun get(formState: FormState): String = formState.instructions
}

package app.state

// Property reference to FormState.city
object CityProperty {
    /**
     * Plain getter for city, usable where a function value is expected.
     */
    fun get(formState: FormState): String = formState.city
}

package account

/**
 * The steps of the account flow, in order: the view model moves to the next entry, and the
 * navigation host uses [route] (the entry's own name, read back with valueOf) as destination.
 */
enum class AccountScreen {
    Login,
    PersonalInfo,
    Summary,
    Password,
    EditInfo;

    val index: Int
        get() = ordinal

    val route: String
        get() = name
}

package br.com.dormerix.zonaazul.model

import br.com.jalravo.bhz.R
import io.intercom.android.sdk.Intercom

/**
 * The string constants are the keys accepted by getList. Any other key makes it return null, so a
 * new list needs both a constant and a branch.
 */
object SubMenuRepo {

    const val DISCOUNT = "DISCOUNT"
    const val PAYMENT = "PAYMENT"
    const val BOOKING_TICKET_OPTIONS = "BOOKING_TICKET_OPTIONS"
    const val BOOKING_TICKET_EDIT_OPTIONS = "BOOKING_TICKET_EDIT_OPTIONS"
    const val BOOKING_OPTIONS = "BOOKING_OPTIONS"
    const val LABS = "LABS"
    const val HELP = "HELP"

    /**
     * This list is public so other code can read it. The LABS branch also uses it to decide what
     * to strip from labsList.
     */
    val labsDevelopment: List<SubMenu> = arrayListOf(
        SubMenu(id = R.id.menu_labs_main_plus, icon = R.drawable.ic_menu_configurations, titleString = "Labs - Main Plus"),
        SubMenu(id = R.id.menu_labs_components, icon = R.drawable.ic_menu_configurations, titleString = "Labs - Components"),
        SubMenu(
            id = R.id.menu_labs_payment,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Labs - Google Pay",
        ),
        SubMenu(
            id = R.id.menu_labs_navigation,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Labs - Navigation",
        ),
        SubMenu(
            id = R.id.menu_labs_nps,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Labs - NPS - review",
        ),
    )

    private val discountList = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_discount,
            title = R.string.discount_button,
        ),
    )

    /**
     * The list is built on each access, and the badge is read from the Intercom client at that
     * moment. Intercom must already be set up.
     */
    private val helpList get() = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_faq,
            title = R.string.global_help_central,
            icon = R.drawable.ic_menu_faq,
            badge = Intercom.client().unreadConversationCount
        )
    )

    private val paymentList = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_credit_card,
            icon = R.drawable.ic_menu_payment,
            title = R.string.payment_credit_cards_title,
        ),
        SubMenu(
            id = R.id.menu_secondary_debit_card,
            icon = R.drawable.ic_menu_payment,
            title = R.string.payment_debit_cards_title,
        ),
    )

    private val labsList = arrayListOf(
        SubMenu(
            id = R.id.menu_labs_api_url_session,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Endpoints URLs",
        ),
        SubMenu(
            id = R.id.menu_labs_configuration,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Configurações - DEV",
        ),
        SubMenu(
            id = R.id.menu_labs_typeform,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Typeform",
        ),
        SubMenu(
            id = R.id.menu_labs_development,
            icon = R.drawable.ic_menu_configurations,
            titleString = "WebView",
        ),
        SubMenu(
            id = R.id.menu_labs_terms,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Termos de Uso",
        ),
        SubMenu(
            id = R.id.menu_labs_push,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Push redirect",
        ),
        SubMenu(
            id = R.id.menu_labs_clube,
            icon = R.drawable.ic_menu_configurations,
            titleString = "Clube Plus (Fakedoor)",
        )
    )

    private val bookingOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_how_works,
            titleString = "Entender como funciona",
        ),
        SubMenu(
            id = R.id.menu_booking_option_know_more,
            titleString = "Saber mais sobre o local",
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            title = R.string.global_report_problem,
        ),
    )

    private val bookingTicketOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_edit,
            icon = R.drawable.ic_pencil_edit,
            titleString = "Editar reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_cancel,
            icon = R.drawable.ic_close,
            titleString = "Cancelar reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_share,
            icon = R.drawable.ic_share_toolbar,
            title = R.string.global_share,
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            icon = R.drawable.ic_menu_report,
            title = R.string.global_report_problem,
        ),
    )

    private val bookingTicketEditOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_extend,
            icon = R.drawable.ic_pencil_edit,
            titleString = "Extender reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_share,
            icon = R.drawable.ic_share_toolbar,
            title = R.string.global_share,
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            icon = R.drawable.ic_menu_report,
            title = R.string.global_report_problem,
        ),
    )

    /**
     * Each call returns the same list instance, not a copy, so changes one caller makes to a
     * returned list are seen by every later caller. HELP is the exception: it is built anew on
     * every call.
     */
    fun getList(type: String): MutableList<SubMenu>? = when (type) {
        PAYMENT -> paymentList
        DISCOUNT -> discountList
        HELP -> helpList
        // removeAll changes labsList itself, on every LABS call. Items it has already removed stay
        // gone, so repeated calls return the same contents.
        LABS -> {
            // development entries are kept out of the labs list
            labsList.apply {
                removeAll(labsDevelopment)
            }
        }
        // The ticket and ticket-edit lists both hold the share and report ids, so a handler for
        // those ids serves both menus. menu_secondary_report also appears in bookingOptionsList.
        BOOKING_TICKET_OPTIONS -> bookingTicketOptionsList
        BOOKING_OPTIONS -> bookingOptionsList
        BOOKING_TICKET_EDIT_OPTIONS -> bookingTicketEditOptionsList
        else -> null
    }

}

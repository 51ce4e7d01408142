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
        SubMenu(id = R.id.menu_labs_main_plus, iconRes = R.drawable.ic_menu_configurations, title = "Labs - Main Plus"),
        SubMenu(id = R.id.menu_labs_components, iconRes = R.drawable.ic_menu_configurations, title = "Labs - Components"),
        SubMenu(
            id = R.id.menu_labs_payment,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Labs - Google Pay",
        ),
        SubMenu(
            id = R.id.menu_labs_navigation,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Labs - Navigation",
        ),
        SubMenu(
            id = R.id.menu_labs_nps,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Labs - NPS - review",
        ),
    )

    private val discountList = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_discount,
            titleRes = R.string.discount_button,
        ),
    )

    /**
     * The object is created on first access, and itemCount is read from the Intercom client only
     * at that moment. Intercom must already be set up, and later unread changes are not reflected
     * here.
     */
    private val helpList = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_faq,
            titleRes = R.string.global_help_central,
            iconRes = R.drawable.ic_menu_faq,
            itemCount = Intercom.client().unreadConversationCount
        )
    )

    private val paymentList = arrayListOf(
        SubMenu(
            id = R.id.menu_secondary_credit_card,
            iconRes = R.drawable.ic_menu_payment,
            titleRes = R.string.payment_credit_cards_title,
        ),
        SubMenu(
            id = R.id.menu_secondary_debit_card,
            iconRes = R.drawable.ic_menu_payment,
            titleRes = R.string.payment_debit_cards_title,
        ),
    )

    private val labsList = arrayListOf(
        SubMenu(
            id = R.id.menu_labs_api_url_session,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Endpoints URLs",
        ),
        SubMenu(
            id = R.id.menu_labs_configuration,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Configurações - DEV",
        ),
        SubMenu(
            id = R.id.menu_labs_typeform,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Typeform",
        ),
        SubMenu(
            id = R.id.menu_labs_development,
            iconRes = R.drawable.ic_menu_configurations,
            title = "WebView",
        ),
        SubMenu(
            id = R.id.menu_labs_terms,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Termos de Uso",
        ),
        SubMenu(
            id = R.id.menu_labs_push,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Push redirect",
        ),
        SubMenu(
            id = R.id.menu_labs_clube,
            iconRes = R.drawable.ic_menu_configurations,
            title = "Clube Plus (Fakedoor)",
        )
    )

    private val bookingOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_how_works,
            title = "Entender como funciona",
        ),
        SubMenu(
            id = R.id.menu_booking_option_know_more,
            title = "Saber mais sobre o local",
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            titleRes = R.string.global_report_problem,
        ),
    )

    private val bookingTicketOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_edit,
            iconRes = R.drawable.ic_pencil_edit,
            title = "Editar reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_cancel,
            iconRes = R.drawable.ic_close,
            title = "Cancelar reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_share,
            iconRes = R.drawable.ic_share_toolbar,
            titleRes = R.string.global_share,
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            iconRes = R.drawable.ic_menu_report,
            titleRes = R.string.global_report_problem,
        ),
    )

    private val bookingTicketEditOptionsList = arrayListOf(
        SubMenu(
            id = R.id.menu_booking_option_extend,
            iconRes = R.drawable.ic_pencil_edit,
            title = "Extender reserva",
        ),
        SubMenu(
            id = R.id.menu_booking_option_share,
            iconRes = R.drawable.ic_share_toolbar,
            titleRes = R.string.global_share,
        ),
        SubMenu(
            id = R.id.menu_secondary_report,
            iconRes = R.drawable.ic_menu_report,
            titleRes = R.string.global_report_problem,
        ),
    )

    /**
     * Each call returns the same list instance, not a copy, so changes one caller makes to a
     * returned list are seen by every later caller.
     */
    fun getList(type: String): List<SubMenu>? = when (type) {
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

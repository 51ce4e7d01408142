/*
 * Builds one static table from string tags to integer layout resource ids, filled by the static
 * initializer when the class is first initialized and read afterwards through the public map. Each
 * tag is a resource folder, a slash, the layout's name and the suffix "_0", and maps to the
 * R.layout constant of the same name, so a caller holding a tag gets the id with one get. Most
 * entries go in two at a time through UiUtils.putTwoInts and the rest through put; one layout
 * answers to both a "layout/" and a "layout-land/" tag. The class has no methods and never changes
 * the table after initialization.
 */
package app.databinding2;

import app.util.UiUtils;
import br.com.jalravo.bhz.R;

import java.util.HashMap;

/**
 * Abstract and with no members besides the static table, so it acts only as a holder for that
 * table. The modifier stops code from creating an instance with new, although a subclass could
 * still be declared. All access goes through the static field, and the first use of that field
 * triggers the class initialization that fills it.
 */
public abstract class LayoutLookup {
    /**
     * Keys are tag strings and values are boxed layout ids, but the declared type is the raw
     * HashMap, so get returns Object and the caller must cast to Integer. Unboxing a null result
     * for an unknown tag throws NullPointerException; one ending in "_1" is unknown, since every
     * key here ends in "_0". The 396 is only an initial capacity hint: HashMap rounds it up to
     * 512, whose resize threshold at the default 0.75 load factor is 384, and the table grows by
     * itself past that. final fixes the reference, not the contents.
     */
    public static final HashMap layoutIdByTag = new HashMap<String, Integer>(396);
    
    static {
        // Runs once, during class initialization, and the JVM finishes it before any other thread
        // can use layoutIdByTag, so no other thread sees a half-filled table. If any call here
        // throws, the class fails with ExceptionInInitializerError and later uses of it fail with
        // NoClassDefFoundError, so every line must complete. Each putTwoInts call has the same
        // argument shape: first layout id, the target map, the tag built from the first id's name,
        // then the second id and its tag. Here R.layout.activity_activation comes before
        // "layout/activity_activation_0".
        UiUtils.putTwoInts(R.layout.activity_activation, layoutIdByTag, "layout/activity_activation_0",
                R.layout.activity_activation_balance_check, "layout/activity_activation_balance_check_0");
        // Layouts are taken two at a time in name order, but HashMap finds a key by its hash and
        // equals, not by insertion order. Regrouping or reordering these calls therefore changes
        // no lookup result. Only a repeated key would matter: HashMap.put replaces the earlier
        // value, so the later line would win.
        UiUtils.putTwoInts(R.layout.activity_activation_detail, layoutIdByTag, "layout/activity_activation_detail_0",
                R.layout.activity_activation_warning, "layout/activity_activation_warning_0");
        // A tag comes from the layout name by adding "layout/" in front and "_0" at the end.
        // activity_balance_value gives "layout/activity_balance_value_0", and activity_bank_slip
        // gives "layout/activity_bank_slip_0". Each name is therefore written twice per entry,
        // once as an R field and once inside the string.
        UiUtils.putTwoInts(R.layout.activity_balance_value, layoutIdByTag, "layout/activity_balance_value_0",
                R.layout.activity_bank_slip, "layout/activity_bank_slip_0");
        // The compiler checks only the id half of each entry, because a misspelled R.layout field
        // does not compile. The tag half is a plain string: a slip such as a missing "_0" still
        // compiles, and get then returns null for the correct tag because that tag was never
        // stored.
        UiUtils.putTwoInts(R.layout.activity_booking_search_local, layoutIdByTag, "layout/activity_booking_search_local_0",
                R.layout.activity_cancel_purchase, "layout/activity_cancel_purchase_0");
        // Renaming a layout file renames its R.layout field, which stops compilation at the id
        // half here and so points to the entry. The tag string next to it has to be edited by hand
        // to the new name; until it is, lookups by the new tag miss while the old tag keeps
        // resolving.
        UiUtils.putTwoInts(R.layout.activity_cbb_terms, layoutIdByTag, "layout/activity_cbb_terms_0",
                R.layout.activity_cluster_map, "layout/activity_cluster_map_0");
        // The R.layout values are int constants, and storing them in this map boxes each one into
        // an Integer. Compare two values read back with equals or after unboxing, not with ==. The
        // one exception is the boxed object shared by two keys further down.
        UiUtils.putTwoInts(R.layout.activity_create_payment_method, layoutIdByTag, "layout/activity_create_payment_method_0",
                R.layout.activity_dealerships_brand, "layout/activity_dealerships_brand_0");
        // Keys match only by exact String equality, which is case-sensitive and does no trimming.
        // "Layout/activity_main_0", or the right tag with a trailing space, finds nothing. HashMap
        // accepts a null key, but none is stored, so get(null) returns null.
        UiUtils.putTwoInts(R.layout.activity_estapar_dashboard, layoutIdByTag, "layout/activity_estapar_dashboard_0",
                R.layout.activity_estapar_pay_scan_ticket, "layout/activity_estapar_pay_scan_ticket_0");
        // UiUtils.putTwoInts receives the map as an argument instead of reaching it by name. Every
        // call in this block passes layoutIdByTag, the one table the public field exposes.
        UiUtils.putTwoInts(R.layout.activity_estapar_pay_ticket, layoutIdByTag, "layout/activity_estapar_pay_ticket_0",
                R.layout.activity_estapar_pay_ticket_confirmation, "layout/activity_estapar_pay_ticket_confirmation_0");
        UiUtils.putTwoInts(R.layout.activity_estapar_pay_ticket_receipt, layoutIdByTag, "layout/activity_estapar_pay_ticket_receipt_0",
                R.layout.activity_fine_appeal_barrier, "layout/activity_fine_appeal_barrier_0");
        UiUtils.putTwoInts(R.layout.activity_fine_appeal_dashboard, layoutIdByTag, "layout/activity_fine_appeal_dashboard_0",
                R.layout.activity_fine_appeal_document, "layout/activity_fine_appeal_document_0");
        UiUtils.putTwoInts(R.layout.activity_fine_appeal_resume, layoutIdByTag, "layout/activity_fine_appeal_resume_0",
                R.layout.activity_fine_appeal_vehicle, "layout/activity_fine_appeal_vehicle_0");
        // A worked lookup: get("layout/activity_forgot_password_0") returns the Integer boxed from
        // R.layout.activity_forgot_password. get("layout/activity_forgot_password"), without the
        // suffix, returns null, because the suffix is part of every stored key.
        UiUtils.putTwoInts(R.layout.activity_forgot_password, layoutIdByTag, "layout/activity_forgot_password_0",
                R.layout.activity_fuel_control_barrier, "layout/activity_fuel_control_barrier_0");
        UiUtils.putTwoInts(R.layout.activity_fuel_control_chart, layoutIdByTag, "layout/activity_fuel_control_chart_0",
                R.layout.activity_fuel_control_dashboard, "layout/activity_fuel_control_dashboard_0");
        UiUtils.putTwoInts(R.layout.activity_fuel_control_detail, layoutIdByTag, "layout/activity_fuel_control_detail_0",
                R.layout.activity_fuel_control_gas_station_list, "layout/activity_fuel_control_gas_station_list_0");
        UiUtils.putTwoInts(R.layout.activity_fuel_control_register, layoutIdByTag, "layout/activity_fuel_control_register_0",
                R.layout.activity_fuel_control_resume, "layout/activity_fuel_control_resume_0");
        // The activity_fueling_ names would sort between these two, since '_' comes before 'i'.
        // They are added one at a time at the end of the block instead, and HashMap lookup does
        // not depend on where they go in.
        UiUtils.putTwoInts(R.layout.activity_fuel_control_type, layoutIdByTag, "layout/activity_fuel_control_type_0",
                R.layout.activity_heat_map, "layout/activity_heat_map_0");
        // Pairs are formed only by position in name order, not by screen or feature: here
        // activity_history shares a call with the first insurer quote layout. Inserting a new
        // layout at its sorted place would shift every later pairing, which does no harm, because
        // a single put works just as well.
        UiUtils.putTwoInts(R.layout.activity_history, layoutIdByTag, "layout/activity_history_0",
                R.layout.activity_insurer_quote_search_bank, "layout/activity_insurer_quote_search_bank_0");
        // Long names wrap this call over three lines, but the argument shape is the same: the
        // first id still comes before the map, and the second id comes before its own tag, here
        // the vehicle_brand one.
        UiUtils.putTwoInts(R.layout.activity_insurer_quote_search_value, layoutIdByTag, "layout/activity_insurer_quote_search_value_0",
                R.layout.activity_insurer_quote_search_vehicle_brand,
                "layout/activity_insurer_quote_search_vehicle_brand_0");
        UiUtils.putTwoInts(R.layout.activity_insurer_quote_search_vehicle_model, layoutIdByTag,
                "layout/activity_insurer_quote_search_vehicle_model_0", R.layout.activity_insurer_quote_vehicle_year,
                "layout/activity_insurer_quote_vehicle_year_0");
        // activity_main and activity_main_plus are separate keys even though one name starts with
        // the other, because matching uses the whole string. "layout/activity_main_0" never
        // returns the _plus id.
        UiUtils.putTwoInts(R.layout.activity_insurer_request_quote, layoutIdByTag, "layout/activity_insurer_request_quote_0",
                R.layout.activity_main, "layout/activity_main_0");
        UiUtils.putTwoInts(R.layout.activity_main_plus, layoutIdByTag, "layout/activity_main_plus_0",
                R.layout.activity_maintenance_dashboard, "layout/activity_maintenance_dashboard_0");
        UiUtils.putTwoInts(R.layout.activity_micro_insurance, layoutIdByTag, "layout/activity_micro_insurance_0",
                R.layout.activity_micro_insurance_address, "layout/activity_micro_insurance_address_0");
        UiUtils.putTwoInts(R.layout.activity_micro_insurance_phone, layoutIdByTag, "layout/activity_micro_insurance_phone_0",
                R.layout.activity_micro_insurance_zip_code, "layout/activity_micro_insurance_zip_code_0");
        UiUtils.putTwoInts(R.layout.activity_no_connection, layoutIdByTag, "layout/activity_no_connection_0",
                R.layout.activity_nps, "layout/activity_nps_0");
        UiUtils.putTwoInts(R.layout.activity_otp_request_code, layoutIdByTag, "layout/activity_otp_request_code_0",
                R.layout.activity_parking_reservation, "layout/activity_parking_reservation_0");
        UiUtils.putTwoInts(R.layout.activity_payment_methods_edit, layoutIdByTag, "layout/activity_payment_methods_edit_0",
                R.layout.activity_pdf_renderer, "layout/activity_pdf_renderer_0");
        UiUtils.putTwoInts(R.layout.activity_pending_bank_slip, layoutIdByTag, "layout/activity_pending_bank_slip_0",
                R.layout.activity_pix_payment, "layout/activity_pix_payment_0");
        UiUtils.putTwoInts(R.layout.activity_product_buy, layoutIdByTag, "layout/activity_product_buy_0",
                R.layout.activity_product_list, "layout/activity_product_list_0");
        // Every R.layout constant named in this block must exist at compile time, so deleting a
        // layout file turns its line into a compile error. The pair call then has to be reworked,
        // for example into a single put of the remaining layout, as is done for the unpaired
        // entries below.
        UiUtils.putTwoInts(R.layout.activity_profile_data_requirement, layoutIdByTag, "layout/activity_profile_data_requirement_0",
                R.layout.activity_receipt, "layout/activity_receipt_0");
        UiUtils.putTwoInts(R.layout.activity_redeem_code, layoutIdByTag, "layout/activity_redeem_code_0",
                R.layout.activity_register_code, "layout/activity_register_code_0");
        UiUtils.putTwoInts(R.layout.activity_register_confirmation, layoutIdByTag, "layout/activity_register_confirmation_0",
                R.layout.activity_register_info, "layout/activity_register_info_0");
        UiUtils.putTwoInts(R.layout.activity_register_unknown_model, layoutIdByTag, "layout/activity_register_unknown_model_0",
                R.layout.activity_search_address, "layout/activity_search_address_0");
        UiUtils.putTwoInts(R.layout.activity_search_map, layoutIdByTag, "layout/activity_search_map_0",
                R.layout.activity_select_bank_card, "layout/activity_select_bank_card_0");
        UiUtils.putTwoInts(R.layout.activity_select_payment_card, layoutIdByTag, "layout/activity_select_payment_card_0",
                R.layout.activity_select_payment_method, "layout/activity_select_payment_method_0");
        UiUtils.putTwoInts(R.layout.activity_select_type_receipt, layoutIdByTag, "layout/activity_select_type_receipt_0",
                R.layout.activity_send_email, "layout/activity_send_email_0");
        UiUtils.putTwoInts(R.layout.activity_splash, layoutIdByTag, "layout/activity_splash_0",
                R.layout.activity_sub_menu_product, "layout/activity_sub_menu_product_0");
        UiUtils.putTwoInts(R.layout.activity_sub_menu_vehicle_taxes, layoutIdByTag, "layout/activity_sub_menu_vehicle_taxes_0",
                R.layout.activity_support_center, "layout/activity_support_center_0");
        // A new layout needs its id and its tag added together. One way is a new put, whose
        // arguments take the tag first and the id second. The other is a putTwoInts call, where
        // each id comes before its tag. The two methods take key and value in opposite orders, so
        // copying an entry from one form to the other needs its arguments swapped.
        UiUtils.putTwoInts(R.layout.activity_suspended_account_history, layoutIdByTag, "layout/activity_suspended_account_history_0",
                R.layout.activity_toll_planner, "layout/activity_toll_planner_0");
        UiUtils.putTwoInts(R.layout.activity_toll_planner_route, layoutIdByTag, "layout/activity_toll_planner_route_0",
                R.layout.activity_toll_planner_route_detail, "layout/activity_toll_planner_route_detail_0");
        UiUtils.putTwoInts(R.layout.activity_toll_tag_activate, layoutIdByTag, "layout/activity_toll_tag_activate_0",
                R.layout.activity_toll_tag_auto_recharge, "layout/activity_toll_tag_auto_recharge_0");
        UiUtils.putTwoInts(R.layout.activity_toll_tag_auto_recharge_options, layoutIdByTag,
                "layout/activity_toll_tag_auto_recharge_options_0", R.layout.activity_toll_tag_register_complete_share,
                "layout/activity_toll_tag_register_complete_share_0");
        UiUtils.putTwoInts(R.layout.activity_toll_tag_scan, layoutIdByTag, "layout/activity_toll_tag_scan_0",
                R.layout.activity_toll_tag_statement_receipt, "layout/activity_toll_tag_statement_receipt_0");
        UiUtils.putTwoInts(R.layout.activity_traffic_restriction, layoutIdByTag, "layout/activity_traffic_restriction_0",
                R.layout.activity_traffic_restriction_search, "layout/activity_traffic_restriction_search_0");
        // Stored alone with put, tag as key and id as value. The camera and gallery entries that
        // follow are also single puts, and pairing starts again after them.
        layoutIdByTag.put("layout/activity_type_form_webview_0", R.layout.activity_type_form_webview);
        // the camera layout has a landscape variant registered under the same id
        Integer uploadCameraLayout = R.layout.activity_upload_camera;
        // "layout-land/" is the resource folder for landscape variants, so a tag from that folder
        // differs from the portrait tag only in its prefix. Without this key, get on the landscape
        // tag would return null even though the layout id is the same.
        layoutIdByTag.put("layout-land/activity_upload_camera_0", uploadCameraLayout);
        // Both keys receive the same Integer object, boxed once above, so get on either tag
        // returns the same reference and == between the two results is true. Every other value in
        // the table is boxed separately.
        layoutIdByTag.put("layout/activity_upload_camera_0", uploadCameraLayout);
        // activity_upload_gallery goes in alone, so the next putTwoInts call starts with
        // activity_upload_gallery_dashboard.
        layoutIdByTag.put("layout/activity_upload_gallery_0", R.layout.activity_upload_gallery);
        UiUtils.putTwoInts(R.layout.activity_upload_gallery_dashboard, layoutIdByTag, "layout/activity_upload_gallery_dashboard_0",
                R.layout.activity_user_balance, "layout/activity_user_balance_0");
        UiUtils.putTwoInts(R.layout.activity_validate_payment, layoutIdByTag, "layout/activity_validate_payment_0",
                R.layout.activity_validate_payment_security_code, "layout/activity_validate_payment_security_code_0");
        UiUtils.putTwoInts(R.layout.activity_validate_payment_value, layoutIdByTag, "layout/activity_validate_payment_value_0",
                R.layout.activity_vehicle_debits, "layout/activity_vehicle_debits_0");
        UiUtils.putTwoInts(R.layout.activity_vehicle_fines_detail, layoutIdByTag, "layout/activity_vehicle_fines_detail_0",
                R.layout.activity_vehicle_list, "layout/activity_vehicle_list_0");
        UiUtils.putTwoInts(R.layout.activity_vehicle_market_value, layoutIdByTag, "layout/activity_vehicle_market_value_0",
                R.layout.activity_vehicle_model_value, "layout/activity_vehicle_model_value_0");
        UiUtils.putTwoInts(R.layout.activity_vehicle_model_version, layoutIdByTag, "layout/activity_vehicle_model_version_0",
                R.layout.activity_vehicle_model_year, "layout/activity_vehicle_model_year_0");
        UiUtils.putTwoInts(R.layout.activity_vehicle_search_brand, layoutIdByTag, "layout/activity_vehicle_search_brand_0",
                R.layout.activity_vehicle_search_model, "layout/activity_vehicle_search_model_0");
        UiUtils.putTwoInts(R.layout.activity_vehicle_select_year, layoutIdByTag, "layout/activity_vehicle_select_year_0",
                R.layout.activity_warning_connection_detail, "layout/activity_warning_connection_detail_0");
        UiUtils.putTwoInts(R.layout.activity_webview, layoutIdByTag, "layout/activity_webview_0",
                R.layout.activity_welcome, "layout/activity_welcome_0");
        UiUtils.putTwoInts(R.layout.activity_whatsapp_landing, layoutIdByTag, "layout/activity_whatsapp_landing_0",
                R.layout.activity_zul_form_date, "layout/activity_zul_form_date_0");
        UiUtils.putTwoInts(R.layout.activity_zul_form_dropdown, layoutIdByTag, "layout/activity_zul_form_dropdown_0",
                R.layout.activity_zul_form_input, "layout/activity_zul_form_input_0");
        UiUtils.putTwoInts(R.layout.activity_zul_form_opinion_scale, layoutIdByTag, "layout/activity_zul_form_opinion_scale_0",
                R.layout.activity_zul_form_options, "layout/activity_zul_form_options_0");
        UiUtils.putTwoInts(R.layout.activity_zul_form_rating, layoutIdByTag, "layout/activity_zul_form_rating_0",
                R.layout.activity_zul_form_statement, "layout/activity_zul_form_statement_0");
        // From here the names change from activity_ to app_bar_, badge_ and other prefixes, but
        // the tag rule stays the same: app_bar_buy becomes "layout/app_bar_buy_0". The first part
        // of every key is the resource folder, not the kind of layout.
        UiUtils.putTwoInts(R.layout.activity_zul_form_upload, layoutIdByTag, "layout/activity_zul_form_upload_0",
                R.layout.app_bar_buy, "layout/app_bar_buy_0");
        UiUtils.putTwoInts(R.layout.app_bar_city, layoutIdByTag, "layout/app_bar_city_0",
                R.layout.app_bar_fuel, "layout/app_bar_fuel_0");
        UiUtils.putTwoInts(R.layout.app_bar_help, layoutIdByTag, "layout/app_bar_help_0",
                R.layout.badge_feature, "layout/badge_feature_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_activation_warning, layoutIdByTag, "layout/bottom_sheet_activation_warning_0",
                R.layout.bottom_sheet_bank_slip_address, "layout/bottom_sheet_bank_slip_address_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_booking_cancel, layoutIdByTag, "layout/bottom_sheet_booking_cancel_0",
                R.layout.bottom_sheet_buy_blocked, "layout/bottom_sheet_buy_blocked_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_cancel_slide_confirm, layoutIdByTag, "layout/bottom_sheet_cancel_slide_confirm_0",
                R.layout.bottom_sheet_cancel_tag, "layout/bottom_sheet_cancel_tag_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_confirm_document, layoutIdByTag, "layout/bottom_sheet_confirm_document_0",
                R.layout.bottom_sheet_confirmation, "layout/bottom_sheet_confirmation_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_dispute_tag, layoutIdByTag, "layout/bottom_sheet_dispute_tag_0",
                R.layout.bottom_sheet_document_format, "layout/bottom_sheet_document_format_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_fuel_type, layoutIdByTag, "layout/bottom_sheet_fuel_type_0",
                R.layout.bottom_sheet_help_list, "layout/bottom_sheet_help_list_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_image, layoutIdByTag, "layout/bottom_sheet_image_0",
                R.layout.bottom_sheet_maintenance_select_parts, "layout/bottom_sheet_maintenance_select_parts_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_maintenance_service_every, layoutIdByTag, "layout/bottom_sheet_maintenance_service_every_0",
                R.layout.bottom_sheet_micro_insurance, "layout/bottom_sheet_micro_insurance_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_micro_insurance_question, layoutIdByTag, "layout/bottom_sheet_micro_insurance_question_0",
                R.layout.bottom_sheet_micro_insurance_receipt, "layout/bottom_sheet_micro_insurance_receipt_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_odometer, layoutIdByTag, "layout/bottom_sheet_odometer_0",
                R.layout.bottom_sheet_password, "layout/bottom_sheet_password_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_payment_options, layoutIdByTag, "layout/bottom_sheet_payment_options_0",
                R.layout.bottom_sheet_payment_options_insurance, "layout/bottom_sheet_payment_options_insurance_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_questions, layoutIdByTag, "layout/bottom_sheet_questions_0",
                R.layout.bottom_sheet_register_vehicle_number, "layout/bottom_sheet_register_vehicle_number_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_register_vehicle_odometer, layoutIdByTag, "layout/bottom_sheet_register_vehicle_odometer_0",
                R.layout.bottom_sheet_regularize_warning, "layout/bottom_sheet_regularize_warning_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_search_address, layoutIdByTag, "layout/bottom_sheet_search_address_0",
                R.layout.bottom_sheet_select_vehicle, "layout/bottom_sheet_select_vehicle_0");
        // bottom_sheet_tag_cancel and the earlier bottom_sheet_cancel_tag are different layouts
        // with different keys, because the word order of each name is carried into its tag.
        UiUtils.putTwoInts(R.layout.bottom_sheet_select_vehicle_legacy, layoutIdByTag, "layout/bottom_sheet_select_vehicle_legacy_0",
                R.layout.bottom_sheet_tag_cancel, "layout/bottom_sheet_tag_cancel_0");
        UiUtils.putTwoInts(R.layout.bottom_sheet_tag_canceled, layoutIdByTag, "layout/bottom_sheet_tag_canceled_0",
                R.layout.bottom_sheet_upload_gallery_choose, "layout/bottom_sheet_upload_gallery_choose_0");
        // check_box_button sorts before checkbox_terms because '_' comes before 'b' in character
        // order. That is why it shares this call with the last bottom_sheet_ layout instead of
        // with checkbox_terms.
        UiUtils.putTwoInts(R.layout.bottom_sheet_upload_image_progress, layoutIdByTag, "layout/bottom_sheet_upload_image_progress_0",
                R.layout.check_box_button, "layout/check_box_button_0");
        // The component_ layouts begin here. Tags keep the same folder prefix, as in
        // "layout/component_chart_0" for R.layout.component_chart, and each layout's id and tag
        // stay within one call.
        UiUtils.putTwoInts(R.layout.checkbox_terms, layoutIdByTag, "layout/checkbox_terms_0",
                R.layout.component_additional_summary, "layout/component_additional_summary_0");
        UiUtils.putTwoInts(R.layout.component_card_crlv, layoutIdByTag, "layout/component_card_crlv_0",
                R.layout.component_chart, "layout/component_chart_0");
        UiUtils.putTwoInts(R.layout.component_chart_car_valuation, layoutIdByTag, "layout/component_chart_car_valuation_0",
                R.layout.component_combo_options, "layout/component_combo_options_0");
        UiUtils.putTwoInts(R.layout.component_combo_selector, layoutIdByTag, "layout/component_combo_selector_0",
                R.layout.component_count_down_time, "layout/component_count_down_time_0");
        UiUtils.putTwoInts(R.layout.component_custom_masked_text, layoutIdByTag, "layout/component_custom_masked_text_0",
                R.layout.component_error_message, "layout/component_error_message_0");
        UiUtils.putTwoInts(R.layout.component_factors, layoutIdByTag, "layout/component_factors_0",
                R.layout.component_fuel_chart, "layout/component_fuel_chart_0");
        UiUtils.putTwoInts(R.layout.component_indeterminate_progress_bar, layoutIdByTag, "layout/component_indeterminate_progress_bar_0",
                R.layout.component_item_combo_options, "layout/component_item_combo_options_0");
        UiUtils.putTwoInts(R.layout.component_item_combo_slider_confirm, layoutIdByTag, "layout/component_item_combo_slider_confirm_0",
                R.layout.component_item_question, "layout/component_item_question_0");
        UiUtils.putTwoInts(R.layout.component_item_text_edit, layoutIdByTag, "layout/component_item_text_edit_0",
                R.layout.component_loading, "layout/component_loading_0");
        // Each time the entry count passes the current threshold, HashMap doubles its table and
        // rehashes every key. That cost is paid only during class initialization, because this
        // class writes nothing afterwards.
        UiUtils.putTwoInts(R.layout.component_loading_fueling, layoutIdByTag, "layout/component_loading_fueling_0",
                R.layout.component_loading_mini, "layout/component_loading_mini_0");
        UiUtils.putTwoInts(R.layout.component_loading_processing, layoutIdByTag, "layout/component_loading_processing_0",
                R.layout.component_loading_text, "layout/component_loading_text_0");
        UiUtils.putTwoInts(R.layout.component_map, layoutIdByTag, "layout/component_map_0",
                R.layout.component_menu, "layout/component_menu_0");
        UiUtils.putTwoInts(R.layout.component_money, layoutIdByTag, "layout/component_money_0",
                R.layout.component_payment_warning, "layout/component_payment_warning_0");
        UiUtils.putTwoInts(R.layout.component_payment_warning_rounded, layoutIdByTag, "layout/component_payment_warning_rounded_0",
                R.layout.component_pdf_photo, "layout/component_pdf_photo_0");
        UiUtils.putTwoInts(R.layout.component_pin_confirm, layoutIdByTag, "layout/component_pin_confirm_0",
                R.layout.component_profile_data_requirement, "layout/component_profile_data_requirement_0");
        UiUtils.putTwoInts(R.layout.component_retrieve_message, layoutIdByTag, "layout/component_retrieve_message_0",
                R.layout.component_scale_counter, "layout/component_scale_counter_0");
        UiUtils.putTwoInts(R.layout.component_screen_error, layoutIdByTag, "layout/component_screen_error_0",
                R.layout.component_search_map_view, "layout/component_search_map_view_0");
        UiUtils.putTwoInts(R.layout.component_search_text_view, layoutIdByTag, "layout/component_search_text_view_0",
                R.layout.component_slide_to_confirm, "layout/component_slide_to_confirm_0");
        UiUtils.putTwoInts(R.layout.component_stars, layoutIdByTag, "layout/component_stars_0",
                R.layout.component_stars_counter, "layout/component_stars_counter_0");
        UiUtils.putTwoInts(R.layout.component_status_information, layoutIdByTag, "layout/component_status_information_0",
                R.layout.component_text_input_layout, "layout/component_text_input_layout_0");
        UiUtils.putTwoInts(R.layout.component_text_input_layout_white, layoutIdByTag, "layout/component_text_input_layout_white_0",
                R.layout.component_ticket_list, "layout/component_ticket_list_0");
        UiUtils.putTwoInts(R.layout.component_time_picker, layoutIdByTag, "layout/component_time_picker_0",
                R.layout.component_toll_tag, "layout/component_toll_tag_0");
        UiUtils.putTwoInts(R.layout.component_vehicle_requirement, layoutIdByTag, "layout/component_vehicle_requirement_0",
                R.layout.content_form_masked_input, "layout/content_form_masked_input_0");
        // The custom_bottom_sheet_ names sort after content_, so they sit apart from the
        // bottom_sheet_ group. Their tags keep the "custom_" part, so
        // "layout/bottom_sheet_image_0" and "layout/custom_bottom_sheet_image_0" are two keys for
        // two different ids.
        UiUtils.putTwoInts(R.layout.custom_bottom_sheet_image, layoutIdByTag, "layout/custom_bottom_sheet_image_0",
                R.layout.custom_bottom_sheet_insurer_bonus, "layout/custom_bottom_sheet_insurer_bonus_0");
        UiUtils.putTwoInts(R.layout.custom_bottom_sheet_insurer_confirmation_contract, layoutIdByTag,
                "layout/custom_bottom_sheet_insurer_confirmation_contract_0",
                R.layout.custom_bottom_sheet_insurer_landing, "layout/custom_bottom_sheet_insurer_landing_0");
        UiUtils.putTwoInts(R.layout.custom_bottom_sheet_insurer_number_wheel, layoutIdByTag,
                "layout/custom_bottom_sheet_insurer_number_wheel_0", R.layout.custom_bottom_sheet_payment_options_info,
                "layout/custom_bottom_sheet_payment_options_info_0");
        UiUtils.putTwoInts(R.layout.custom_bottom_sheet_promotion, layoutIdByTag, "layout/custom_bottom_sheet_promotion_0",
                R.layout.custom_bottom_sheet_receipt_confirmation, "layout/custom_bottom_sheet_receipt_confirmation_0");
        // The dialog_ layouts start by sharing a call with the last custom_bottom_sheet_ layout.
        // As with every id here, R.layout.dialog_cancel can be found only through its full tag,
        // "layout/dialog_cancel_0".
        UiUtils.putTwoInts(R.layout.custom_bottom_sheet_warning_validation, layoutIdByTag, "layout/custom_bottom_sheet_warning_validation_0",
                R.layout.dialog_cancel, "layout/dialog_cancel_0");
        UiUtils.putTwoInts(R.layout.dialog_card_verification, layoutIdByTag, "layout/dialog_card_verification_0",
                R.layout.dialog_confirm_billing, "layout/dialog_confirm_billing_0");
        UiUtils.putTwoInts(R.layout.dialog_confirmation_message, layoutIdByTag, "layout/dialog_confirmation_message_0",
                R.layout.dialog_forgot_password, "layout/dialog_forgot_password_0");
        UiUtils.putTwoInts(R.layout.dialog_mail_receipt, layoutIdByTag, "layout/dialog_mail_receipt_0",
                R.layout.dialog_parking_update, "layout/dialog_parking_update_0");
        UiUtils.putTwoInts(R.layout.dialog_share, layoutIdByTag, "layout/dialog_share_0",
                R.layout.dialog_traffic_restriction, "layout/dialog_traffic_restriction_0");
        UiUtils.putTwoInts(R.layout.dialog_validate_payment_cancel, layoutIdByTag, "layout/dialog_validate_payment_cancel_0",
                R.layout.dialog_vehicle_plate, "layout/dialog_vehicle_plate_0");
        // The footer_ layouts follow. Only the reference is final, so any class could add to or
        // replace these entries. Inside this class the static block is the only writer, and the
        // stored values stay as written unless code elsewhere changes them.
        UiUtils.putTwoInts(R.layout.footer_add_destination_route, layoutIdByTag, "layout/footer_add_destination_route_0",
                R.layout.footer_add_new, "layout/footer_add_new_0");
        UiUtils.putTwoInts(R.layout.footer_combo_city, layoutIdByTag, "layout/footer_combo_city_0",
                R.layout.footer_disclaimer, "layout/footer_disclaimer_0");
        UiUtils.putTwoInts(R.layout.footer_disclaimer_taxes, layoutIdByTag, "layout/footer_disclaimer_taxes_0",
                R.layout.footer_filter, "layout/footer_filter_0");
        UiUtils.putTwoInts(R.layout.footer_full_statement, layoutIdByTag, "layout/footer_full_statement_0",
                R.layout.footer_gas_station_location, "layout/footer_gas_station_location_0");
        // HashMap takes no locks. Threads that read after initialization all see the finished
        // table, because class initialization happens-before any use of the class. A write made
        // later from elsewhere would need its own coordination with those readers.
        UiUtils.putTwoInts(R.layout.footer_ipva, layoutIdByTag, "layout/footer_ipva_0",
                R.layout.footer_last_address_delivered, "layout/footer_last_address_delivered_0");
        UiUtils.putTwoInts(R.layout.footer_list_product, layoutIdByTag, "layout/footer_list_product_0",
                R.layout.footer_nps_dialog, "layout/footer_nps_dialog_0");
        UiUtils.putTwoInts(R.layout.footer_ok_button, layoutIdByTag, "layout/footer_ok_button_0",
                R.layout.footer_payment_type, "layout/footer_payment_type_0");
        UiUtils.putTwoInts(R.layout.footer_social_account_email, layoutIdByTag, "layout/footer_social_account_email_0",
                R.layout.footer_useful_dialog, "layout/footer_useful_dialog_0");
        UiUtils.putTwoInts(R.layout.footer_vehicle, layoutIdByTag, "layout/footer_vehicle_0",
                R.layout.footer_vehicle_add_new, "layout/footer_vehicle_add_new_0");
        UiUtils.putTwoInts(R.layout.footer_vehicle_debits, layoutIdByTag, "layout/footer_vehicle_debits_0",
                R.layout.footer_vehicle_payment_debits, "layout/footer_vehicle_payment_debits_0");
        // The header_ layouts begin here. header_footer_step_route is a single key under its own
        // full name, and get("layout/footer_step_route_0") finds nothing, because no layout by
        // that name is registered.
        UiUtils.putTwoInts(R.layout.header_activation_balance_check, layoutIdByTag, "layout/header_activation_balance_check_0",
                R.layout.header_cad_card, "layout/header_cad_card_0");
        UiUtils.putTwoInts(R.layout.header_combo_city, layoutIdByTag, "layout/header_combo_city_0",
                R.layout.header_filter, "layout/header_filter_0");
        UiUtils.putTwoInts(R.layout.header_footer_step_route, layoutIdByTag, "layout/header_footer_step_route_0",
                R.layout.header_history_date, "layout/header_history_date_0");
        UiUtils.putTwoInts(R.layout.header_history_filter, layoutIdByTag, "layout/header_history_filter_0",
                R.layout.header_ipva, "layout/header_ipva_0");
        UiUtils.putTwoInts(R.layout.header_payment_option, layoutIdByTag, "layout/header_payment_option_0",
                R.layout.header_product_price, "layout/header_product_price_0");
        UiUtils.putTwoInts(R.layout.header_search_address, layoutIdByTag, "layout/header_search_address_0",
                R.layout.header_social_account, "layout/header_social_account_0");
        UiUtils.putTwoInts(R.layout.header_statement_no_results, layoutIdByTag, "layout/header_statement_no_results_0",
                R.layout.header_user_balance, "layout/header_user_balance_0");
        UiUtils.putTwoInts(R.layout.header_vehicle, layoutIdByTag, "layout/header_vehicle_0",
                R.layout.header_vehicle_crlv, "layout/header_vehicle_crlv_0");
        UiUtils.putTwoInts(R.layout.header_vehicle_model, layoutIdByTag, "layout/header_vehicle_model_0",
                R.layout.header_vehicle_model_version, "layout/header_vehicle_model_version_0");
        UiUtils.putTwoInts(R.layout.header_vehicle_taxes_request_date, layoutIdByTag, "layout/header_vehicle_taxes_request_date_0",
                R.layout.header_widget_vehicle_taxes, "layout/header_widget_vehicle_taxes_0");
        // info_window_traffic_restriction shares a call with item_account, the first of a long run
        // of item_ layouts.
        UiUtils.putTwoInts(R.layout.info_window_traffic_restriction, layoutIdByTag, "layout/info_window_traffic_restriction_0",
                R.layout.item_account, "layout/item_account_0");
        UiUtils.putTwoInts(R.layout.item_account_option, layoutIdByTag, "layout/item_account_option_0",
                R.layout.item_activation_balance, "layout/item_activation_balance_0");
        UiUtils.putTwoInts(R.layout.item_activation_vehicle, layoutIdByTag, "layout/item_activation_vehicle_0",
                R.layout.item_add_vehicle, "layout/item_add_vehicle_0");
        UiUtils.putTwoInts(R.layout.item_additional_summary, layoutIdByTag, "layout/item_additional_summary_0",
                R.layout.item_address_route, "layout/item_address_route_0");
        UiUtils.putTwoInts(R.layout.item_alternative_route, layoutIdByTag, "layout/item_alternative_route_0",
                R.layout.item_auto_recharge_value, "layout/item_auto_recharge_value_0");
        UiUtils.putTwoInts(R.layout.item_automaker, layoutIdByTag, "layout/item_automaker_0",
                R.layout.item_balance, "layout/item_balance_0");
        UiUtils.putTwoInts(R.layout.item_bank, layoutIdByTag, "layout/item_bank_0",
                R.layout.item_booking_local_option, "layout/item_booking_local_option_0");
        // A lookup traced: get("layout/item_card_0") hashes the string, finds the entry stored
        // here and returns the Integer boxed from R.layout.item_card. The caller casts it to
        // Integer because of the raw map type, then unboxes it to an int wherever a layout id is
        // expected.
        UiUtils.putTwoInts(R.layout.item_business_card, layoutIdByTag, "layout/item_business_card_0",
                R.layout.item_call_to_action_outline, "layout/item_call_to_action_outline_0");
        UiUtils.putTwoInts(R.layout.item_card, layoutIdByTag, "layout/item_card_0",
                R.layout.item_city, "layout/item_city_0");
        UiUtils.putTwoInts(R.layout.item_combo_basic_option, layoutIdByTag, "layout/item_combo_basic_option_0",
                R.layout.item_combo_cancel_tag, "layout/item_combo_cancel_tag_0");
        UiUtils.putTwoInts(R.layout.item_combo_city, layoutIdByTag, "layout/item_combo_city_0",
                R.layout.item_combo_form_option, "layout/item_combo_form_option_0");
        UiUtils.putTwoInts(R.layout.item_combo_generic, layoutIdByTag, "layout/item_combo_generic_0",
                R.layout.item_combo_image, "layout/item_combo_image_0");
        UiUtils.putTwoInts(R.layout.item_combo_submenu, layoutIdByTag, "layout/item_combo_submenu_0",
                R.layout.item_combo_update_registration_plate, "layout/item_combo_update_registration_plate_0");
        UiUtils.putTwoInts(R.layout.item_coupon, layoutIdByTag, "layout/item_coupon_0",
                R.layout.item_factors_bottom_sheet, "layout/item_factors_bottom_sheet_0");
        UiUtils.putTwoInts(R.layout.item_factors_list, layoutIdByTag, "layout/item_factors_list_0",
                R.layout.item_factors_modal, "layout/item_factors_modal_0");
        UiUtils.putTwoInts(R.layout.item_factors_time, layoutIdByTag, "layout/item_factors_time_0",
                R.layout.item_feature, "layout/item_feature_0");
        UiUtils.putTwoInts(R.layout.item_feature_insurer_widget_large, layoutIdByTag, "layout/item_feature_insurer_widget_large_0",
                R.layout.item_feature_jetpack, "layout/item_feature_jetpack_0");
        UiUtils.putTwoInts(R.layout.item_feature_large, layoutIdByTag, "layout/item_feature_large_0",
                R.layout.item_feature_large_tag, "layout/item_feature_large_tag_0");
        UiUtils.putTwoInts(R.layout.item_feature_outline, layoutIdByTag, "layout/item_feature_outline_0",
                R.layout.item_feature_outline_large, "layout/item_feature_outline_large_0");
        UiUtils.putTwoInts(R.layout.item_feature_stack_large, layoutIdByTag, "layout/item_feature_stack_large_0",
                R.layout.item_feature_taxes_widget_large, "layout/item_feature_taxes_widget_large_0");
        UiUtils.putTwoInts(R.layout.item_feature_welcome, layoutIdByTag, "layout/item_feature_welcome_0",
                R.layout.item_fine_appeal, "layout/item_fine_appeal_0");
        UiUtils.putTwoInts(R.layout.item_fine_detail_of_vehicle, layoutIdByTag, "layout/item_fine_detail_of_vehicle_0",
                R.layout.item_fine_of_vehicle, "layout/item_fine_of_vehicle_0");
        UiUtils.putTwoInts(R.layout.item_form_option, layoutIdByTag, "layout/item_form_option_0",
                R.layout.item_fuel_control_history, "layout/item_fuel_control_history_0");
        UiUtils.putTwoInts(R.layout.item_fuel_pill, layoutIdByTag, "layout/item_fuel_pill_0",
                R.layout.item_fuel_sub_type, "layout/item_fuel_sub_type_0");
        UiUtils.putTwoInts(R.layout.item_gas_station, layoutIdByTag, "layout/item_gas_station_0",
                R.layout.item_gas_station_card, "layout/item_gas_station_card_0");
        UiUtils.putTwoInts(R.layout.item_gender, layoutIdByTag, "layout/item_gender_0",
                R.layout.item_help, "layout/item_help_0");
        UiUtils.putTwoInts(R.layout.item_history_filter, layoutIdByTag, "layout/item_history_filter_0",
                R.layout.item_history_fine, "layout/item_history_fine_0");
        UiUtils.putTwoInts(R.layout.item_history_ipva, layoutIdByTag, "layout/item_history_ipva_0",
                R.layout.item_history_plus, "layout/item_history_plus_0");
        UiUtils.putTwoInts(R.layout.item_history_taxes, layoutIdByTag, "layout/item_history_taxes_0",
                R.layout.item_installment_option, "layout/item_installment_option_0");
        UiUtils.putTwoInts(R.layout.item_insurer, layoutIdByTag, "layout/item_insurer_0",
                R.layout.item_insurer_partner, "layout/item_insurer_partner_0");
        UiUtils.putTwoInts(R.layout.item_ipva_of_vehicle, layoutIdByTag, "layout/item_ipva_of_vehicle_0",
                R.layout.item_loading, "layout/item_loading_0");
        UiUtils.putTwoInts(R.layout.item_maintenance_group, layoutIdByTag, "layout/item_maintenance_group_0",
                R.layout.item_map_search, "layout/item_map_search_0");
        UiUtils.putTwoInts(R.layout.item_menu_estapar, layoutIdByTag, "layout/item_menu_estapar_0",
                R.layout.item_menu_insurer, "layout/item_menu_insurer_0");
        UiUtils.putTwoInts(R.layout.item_menu_product, layoutIdByTag, "layout/item_menu_product_0",
                R.layout.item_menu_vehicle_taxes, "layout/item_menu_vehicle_taxes_0");
        UiUtils.putTwoInts(R.layout.item_micro_insurance_coverage, layoutIdByTag, "layout/item_micro_insurance_coverage_0",
                R.layout.item_parking_place, "layout/item_parking_place_0");
        UiUtils.putTwoInts(R.layout.item_parts, layoutIdByTag, "layout/item_parts_0",
                R.layout.item_parts_maintenance, "layout/item_parts_maintenance_0");
        UiUtils.putTwoInts(R.layout.item_payment_method, layoutIdByTag, "layout/item_payment_method_0",
                R.layout.item_payment_option, "layout/item_payment_option_0");
        UiUtils.putTwoInts(R.layout.item_payment_option_insurance, layoutIdByTag, "layout/item_payment_option_insurance_0",
                R.layout.item_payment_profile, "layout/item_payment_profile_0");
        UiUtils.putTwoInts(R.layout.item_pdf_view, layoutIdByTag, "layout/item_pdf_view_0",
                R.layout.item_preferred_bank, "layout/item_preferred_bank_0");
        // After initialization, layoutIdByTag.size() equals the number of distinct tags written.
        // If a count of the tags in this block gives more than that size, some tag was repeated
        // and put overwrote the earlier value.
        UiUtils.putTwoInts(R.layout.item_product, layoutIdByTag, "layout/item_product_0",
                R.layout.item_product_type, "layout/item_product_type_0");
        UiUtils.putTwoInts(R.layout.item_proximity, layoutIdByTag, "layout/item_proximity_0",
                R.layout.item_receipt_additional, "layout/item_receipt_additional_0");
        UiUtils.putTwoInts(R.layout.item_receipt_discount, layoutIdByTag, "layout/item_receipt_discount_0",
                R.layout.item_register_fuel_pill, "layout/item_register_fuel_pill_0");
        UiUtils.putTwoInts(R.layout.item_schedule, layoutIdByTag, "layout/item_schedule_0",
                R.layout.item_search_address, "layout/item_search_address_0");
        UiUtils.putTwoInts(R.layout.item_search_city, layoutIdByTag, "layout/item_search_city_0",
                R.layout.item_social_account, "layout/item_social_account_0");
        UiUtils.putTwoInts(R.layout.item_states, layoutIdByTag, "layout/item_states_0",
                R.layout.item_step_route, "layout/item_step_route_0");
        UiUtils.putTwoInts(R.layout.item_support_center, layoutIdByTag, "layout/item_support_center_0",
                R.layout.item_ticket, "layout/item_ticket_0");
        UiUtils.putTwoInts(R.layout.item_ticket_group, layoutIdByTag, "layout/item_ticket_group_0",
                R.layout.item_toll_tag_billing_option, "layout/item_toll_tag_billing_option_0");
        UiUtils.putTwoInts(R.layout.item_toll_tag_option, layoutIdByTag, "layout/item_toll_tag_option_0",
                R.layout.item_toll_tag_statement, "layout/item_toll_tag_statement_0");
        UiUtils.putTwoInts(R.layout.item_traffic_restriction, layoutIdByTag, "layout/item_traffic_restriction_0",
                R.layout.item_typeform_dropdown, "layout/item_typeform_dropdown_0");
        // Tags spell each name exactly as the layout file does. "layout/item_typeform_option_0"
        // and "layout/item_typeform_options_0" differ by one letter and map to different ids, so a
        // tag with the wrong plural returns the other layout's id.
        UiUtils.putTwoInts(R.layout.item_typeform_option, layoutIdByTag, "layout/item_typeform_option_0",
                R.layout.item_typeform_options, "layout/item_typeform_options_0");
        UiUtils.putTwoInts(R.layout.item_typeform_scale, layoutIdByTag, "layout/item_typeform_scale_0",
                R.layout.item_typeform_text_field, "layout/item_typeform_text_field_0");
        UiUtils.putTwoInts(R.layout.item_typeform_vehicle_option, layoutIdByTag, "layout/item_typeform_vehicle_option_0",
                R.layout.item_typeform_vehicle_option_add, "layout/item_typeform_vehicle_option_add_0");
        UiUtils.putTwoInts(R.layout.item_upload_frame, layoutIdByTag, "layout/item_upload_frame_0",
                R.layout.item_user_balance_group, "layout/item_user_balance_group_0");
        UiUtils.putTwoInts(R.layout.item_user_vehicle_market_value, layoutIdByTag, "layout/item_user_vehicle_market_value_0",
                R.layout.item_vehicle, "layout/item_vehicle_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_axis, layoutIdByTag, "layout/item_vehicle_axis_0",
                R.layout.item_vehicle_brand, "layout/item_vehicle_brand_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_crlv_combo_option, layoutIdByTag, "layout/item_vehicle_crlv_combo_option_0",
                R.layout.item_vehicle_crlv_option, "layout/item_vehicle_crlv_option_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_market_exchange, layoutIdByTag, "layout/item_vehicle_market_exchange_0",
                R.layout.item_vehicle_market_value, "layout/item_vehicle_market_value_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_model, layoutIdByTag, "layout/item_vehicle_model_0",
                R.layout.item_vehicle_model_fipe, "layout/item_vehicle_model_fipe_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_model_version, layoutIdByTag, "layout/item_vehicle_model_version_0",
                R.layout.item_vehicle_model_version_value, "layout/item_vehicle_model_version_value_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_model_year, layoutIdByTag, "layout/item_vehicle_model_year_0",
                R.layout.item_vehicle_model_year_fipe, "layout/item_vehicle_model_year_fipe_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_plate_type, layoutIdByTag, "layout/item_vehicle_plate_type_0",
                R.layout.item_vehicle_select, "layout/item_vehicle_select_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_taxes, layoutIdByTag, "layout/item_vehicle_taxes_0",
                R.layout.item_vehicle_type, "layout/item_vehicle_type_0");
        UiUtils.putTwoInts(R.layout.item_vehicle_version, layoutIdByTag, "layout/item_vehicle_version_0",
                R.layout.item_vehicle_year, "layout/item_vehicle_year_0");
        // The last pairs cover the marker_, radio_button_, suspended_account and view_ names,
        // which end the name-ordered run.
        UiUtils.putTwoInts(R.layout.marker_cluster, layoutIdByTag, "layout/marker_cluster_0",
                R.layout.marker_cluster_lollipop, "layout/marker_cluster_lollipop_0");
        UiUtils.putTwoInts(R.layout.radio_button, layoutIdByTag, "layout/radio_button_0",
                R.layout.radio_button_big, "layout/radio_button_big_0");
        UiUtils.putTwoInts(R.layout.radio_button_brand, layoutIdByTag, "layout/radio_button_brand_0",
                R.layout.suspended_account, "layout/suspended_account_0");
        // The last putTwoInts call. Everything after it is added one at a time with put, tag
        // first.
        UiUtils.putTwoInts(R.layout.view_balance_group, layoutIdByTag, "layout/view_balance_group_0",
                R.layout.view_parts_group, "layout/view_parts_group_0");
        // These eight single puts do not follow the name order used above; the toolbar_, content_
        // and include_ names come first. HashMap ignores insertion order, so a lookup for
        // "layout/toolbar_activation_0" works exactly like one for a paired entry.
        layoutIdByTag.put("layout/toolbar_activation_0", R.layout.toolbar_activation);
        layoutIdByTag.put("layout/content_activation_summary_0", R.layout.content_activation_summary);
        layoutIdByTag.put("layout/include_activation_vehicle_0", R.layout.include_activation_vehicle);
        layoutIdByTag.put("layout/include_zone_info_0", R.layout.include_zone_info);
        // The activity_fueling_ layouts are added here instead of next to the
        // activity_fuel_control_ group. They map tag to id the same way, for example
        // "layout/activity_fueling_error_0" to R.layout.activity_fueling_error.
        layoutIdByTag.put("layout/activity_fueling_error_0", R.layout.activity_fueling_error);
        layoutIdByTag.put("layout/item_payment_summary_0", R.layout.item_payment_summary);
        layoutIdByTag.put("layout/activity_fueling_dashboard_0", R.layout.activity_fueling_dashboard);
        // The final entry. When this put returns, the static block ends, class initialization
        // completes, and layoutIdByTag holds every tag written above, ready to be read from any
        // class.
        layoutIdByTag.put("layout/activity_fueling_gas_station_connect_0", R.layout.activity_fueling_gas_station_connect);
    }
}

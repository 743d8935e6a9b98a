/*
 * Integer identifiers grouped by kind into three nested holder classes named drawable, plurals and
 * string, so callers reach each one by a qualified name such as
 * AppResources.string.axs_account_sign_out. Nothing here calls anything or keeps state beyond
 * these fields, and each field starts with the value of its initializer when its holder class is
 * initialized. Because the fields are static but not final, Java does not inline them into callers
 * as compile-time constants, so every use reads the field at run time and any code can assign a
 * new value. Within each holder the values rise strictly in declaration order, and the three
 * holders cover separate ranges (drawable tops out at 2131230856 to 2131231366, plurals is
 * 2131951616 to 2131951621, string starts at 2132082793), so no two fields in the file share a
 * value.
 */
package com.belrelia.sdk.account;

/**
 * Final and never instantiated; its only job is to qualify the names of the nested holders.
 */
public final class AppResources {
  /**
   * Private and empty, so no instance can be made from outside; each nested holder repeats this
   * pattern.
   */
  private AppResources() {}

  /**
   * Fifteen image-kind identifiers with values from 2131230856 to 2131231366; the holder itself
   * carries no behaviour.
   */
  public static final class drawable {
    private drawable() {}

    /**
     * Values are not dense: axs_bank_check_dark and axs_bank_check_light are 2131230856 and
     * 2131230857, but ic_delete jumps to 2131231331, so an identifier cannot be derived by adding
     * an offset to a neighbour and must be read by name.
     */
    public static int axs_bank_check_dark = 2131230856;

    public static int axs_bank_check_light = 2131230857;

    public static int ic_delete = 2131231331;

    /**
     * ic_delete is 2131231331 and ic_facebook is 2131231335, skipping three values, which again
     * rules out stepping from one field to the next.
     */
    public static int ic_facebook = 2131231335;

    /**
     * ic_menu_more_about through ic_menu_settings_cookie_prefs run from 2131231355 to 2131231364
     * with no gap, yet ic_mobile_id below is 2131231366, skipping 2131231365, so even this run
     * must not be treated as an indexable range.
     */
    public static int ic_menu_more_about = 2131231355;

    public static int ic_menu_more_help = 2131231356;

    public static int ic_menu_quick_notification = 2131231357;

    public static int ic_menu_quick_order_history = 2131231358;

    public static int ic_menu_setting_home_location = 2131231359;

    public static int ic_menu_setting_location = 2131231360;

    public static int ic_menu_setting_notification = 2131231361;

    public static int ic_menu_settings_account = 2131231362;

    public static int ic_menu_settings_app = 2131231363;

    public static int ic_menu_settings_cookie_prefs = 2131231364;

    public static int ic_mobile_id = 2131231366;
  }

  /**
   * Six identifiers with consecutive values 2131951616 to 2131951621, all above every drawable
   * value and below every string value.
   */
  public static final class plurals {
    private plurals() {}

    /**
     * Like every field in this file these are plain int, so the compiler accepts a plurals value
     * where a string or drawable value is expected; only the holder name in the reference tells
     * the kinds apart.
     */
    public static int axs_account_notifications_time_days_format = 2131951616;

    public static int axs_account_notifications_time_hours_format = 2131951617;

    public static int axs_account_notifications_time_minutes_format = 2131951618;

    public static int axs_account_notifications_time_seconds_format = 2131951619;

    public static int axs_account_order_history_item_tickets_count_format = 2131951620;

    public static int axs_bank_accounts_snackbar_bank_accounts_deleted = 2131951621;
  }

  /**
   * The largest holder, with 183 fields from 2132082793 to 2132083378; values rise in declaration
   * order but leave gaps, so position in the list does not predict a value.
   */
  public static final class string {
    private string() {}

    public static int axs_account_about_menu_about_axs = 2132082793;

    public static int axs_account_about_menu_do_not_sell_info = 2132082794;

    public static int axs_account_about_menu_imprint = 2132082795;

    public static int axs_account_about_menu_patents = 2132082796;

    public static int axs_account_about_menu_privacy_policy = 2132082797;

    public static int axs_account_about_menu_purchase_agreement = 2132082798;

    public static int axs_account_about_menu_terms_conditions = 2132082799;

    public static int axs_account_about_menu_version = 2132082800;

    public static int axs_account_about_title = 2132082801;

    /**
     * axs_account_about_title is 2132082801 and this field is 2132082806, skipping four values.
     */
    public static int axs_account_account_settings_field_email = 2132082806;

    public static int axs_account_account_settings_field_email_hint = 2132082807;

    public static int axs_account_account_settings_field_first_name = 2132082808;

    public static int axs_account_account_settings_field_last_name = 2132082809;

    public static int axs_account_account_settings_field_phone = 2132082810;

    public static int axs_account_account_settings_field_zipcode = 2132082811;

    public static int axs_account_account_settings_field_zipcode_error = 2132082812;

    public static int axs_account_account_settings_menu_bank_accounts = 2132082813;

    public static int axs_account_account_settings_menu_delete_account = 2132082814;

    public static int axs_account_account_settings_menu_password = 2132082815;

    public static int axs_account_account_settings_menu_payments = 2132082816;

    public static int axs_account_account_settings_menu_social_accounts = 2132082817;

    public static int axs_account_account_settings_password_change_message = 2132082818;

    public static int axs_account_account_settings_phone_number_alert_title = 2132082819;

    public static int axs_account_account_settings_phone_number_message_body = 2132082820;

    public static int axs_account_account_settings_phone_number_message_header = 2132082821;

    public static int axs_account_account_settings_phone_number_message_same = 2132082822;

    public static int axs_account_account_settings_save = 2132082823;

    public static int axs_account_account_settings_title = 2132082824;

    public static int axs_account_app_settings_cookie_prefs = 2132082825;

    public static int axs_account_app_settings_distance_header = 2132082826;

    public static int axs_account_app_settings_distance_km = 2132082827;

    public static int axs_account_app_settings_distance_miles = 2132082828;

    public static int axs_account_app_settings_theme_auto = 2132082829;

    public static int axs_account_app_settings_theme_dark = 2132082830;

    public static int axs_account_app_settings_theme_header = 2132082831;

    public static int axs_account_app_settings_theme_light = 2132082832;

    public static int axs_account_app_settings_title = 2132082833;

    public static int axs_account_biometrics_alert_btn = 2132082834;

    public static int axs_account_biometrics_alert_message = 2132082835;

    public static int axs_account_biometrics_alert_title = 2132082836;

    public static int axs_account_change_password_btn_save = 2132082837;

    public static int axs_account_change_password_create_title = 2132082838;

    public static int axs_account_change_password_error_password_not_match = 2132082839;

    public static int axs_account_change_password_field_password = 2132082840;

    public static int axs_account_change_password_field_password_repeat = 2132082841;

    public static int axs_account_change_password_last_password_reminder = 2132082842;

    public static int axs_account_change_password_title = 2132082843;

    /**
     * Jumps from 2132082843 to 2132082850, a gap of six values.
     */
    public static int axs_account_header_unauthorized_header = 2132082850;

    public static int axs_account_header_unauthorized_log_in_or_sign_up = 2132082851;

    public static int axs_account_header_unauthorized_message = 2132082852;

    public static int axs_account_home_location_title = 2132082853;

    public static int axs_account_location_alert_message = 2132082854;

    public static int axs_account_location_alert_negative_btn = 2132082855;

    public static int axs_account_location_alert_positive_btn = 2132082856;

    public static int axs_account_location_alert_title = 2132082857;

    public static int axs_account_menu_item_about = 2132082858;

    public static int axs_account_menu_item_account_settings = 2132082859;

    public static int axs_account_menu_item_app_settings = 2132082860;

    public static int axs_account_menu_item_bio_auth = 2132082861;

    public static int axs_account_menu_item_help = 2132082862;

    public static int axs_account_menu_item_home_location = 2132082863;

    public static int axs_account_menu_item_location = 2132082864;

    public static int axs_account_menu_item_notification_settings = 2132082865;

    public static int axs_account_menu_item_notifications = 2132082866;

    public static int axs_account_menu_item_notifications_subtitle = 2132082867;

    public static int axs_account_menu_item_order_history = 2132082868;

    public static int axs_account_menu_item_order_history_subtitle = 2132082869;

    public static int axs_account_menu_section_help = 2132082870;

    public static int axs_account_menu_section_quick_access = 2132082871;

    public static int axs_account_menu_section_settings = 2132082872;

    /**
     * Starts after a gap from 2132082872; the next field then skips 2132082878, so the values in
     * this section are not contiguous either.
     */
    public static int axs_account_mobile_id_description = 2132082876;

    public static int axs_account_mobile_id_header = 2132082877;

    public static int axs_account_notification_settings_item_all_message = 2132082879;

    public static int axs_account_notification_settings_item_all_title = 2132082880;

    public static int axs_account_notification_settings_save = 2132082881;

    public static int axs_account_notification_settings_title = 2132082882;

    public static int axs_account_notifications_delete = 2132082883;

    public static int axs_account_notifications_no_items = 2132082884;

    public static int axs_account_notifications_read = 2132082885;

    public static int axs_account_notifications_time_now = 2132082886;

    public static int axs_account_notifications_title = 2132082887;

    public static int axs_account_notifications_unread = 2132082888;

    public static int axs_account_order_details_fee_convenience = 2132082889;

    public static int axs_account_order_details_fee_facility = 2132082890;

    public static int axs_account_order_details_fee_subtotal = 2132082891;

    public static int axs_account_order_details_fee_switcher = 2132082892;

    public static int axs_account_order_details_fee_taxes = 2132082893;

    public static int axs_account_order_details_order_description_account_address = 2132082894;

    public static int axs_account_order_details_order_description_account_name = 2132082895;

    public static int axs_account_order_details_order_description_account_number = 2132082896;

    public static int axs_account_order_details_order_description_date = 2132082897;

    public static int axs_account_order_details_order_description_label = 2132082898;

    public static int axs_account_order_details_order_description_time_format = 2132082899;

    public static int axs_account_order_details_order_number_format = 2132082900;

    public static int axs_account_order_details_price_total = 2132082901;

    public static int axs_account_order_details_ticket_header_description = 2132082902;

    public static int axs_account_order_details_ticket_header_price = 2132082903;

    public static int axs_account_order_details_ticket_header_quantity = 2132082904;

    public static int axs_account_order_details_ticket_header_subtotal = 2132082905;

    public static int axs_account_order_details_time_format = 2132082906;

    public static int axs_account_order_details_time_tbd = 2132082907;

    public static int axs_account_order_details_title = 2132082908;

    public static int axs_account_order_history_banner_refresh = 2132082909;

    public static int axs_account_order_history_item_order_number_format = 2132082910;

    public static int axs_account_order_history_no_orders = 2132082911;

    public static int axs_account_order_history_search_label = 2132082912;

    public static int axs_account_order_history_title = 2132082913;

    public static int axs_account_payment_methods_title = 2132082914;

    public static int axs_account_phone_code_btn_call = 2132082915;

    public static int axs_account_phone_code_btn_sms = 2132082916;

    public static int axs_account_phone_code_verification_continue = 2132082917;

    public static int axs_account_phone_email_verification_banner_not_verified = 2132082918;

    public static int axs_account_phone_email_verification_banner_sent_first = 2132082919;

    public static int axs_account_phone_email_verification_banner_sent_max_attempts_link = 2132082920;

    public static int axs_account_phone_email_verification_banner_sent_max_attempts_part1 = 2132082921;

    public static int axs_account_phone_email_verification_banner_sent_max_attempts_part2 = 2132082922;

    public static int axs_account_phone_email_verification_banner_sent_resent = 2132082923;

    public static int axs_account_phone_email_verification_banner_sent_second = 2132082924;

    public static int axs_account_phone_email_verification_continue = 2132082925;

    public static int axs_account_phone_email_verification_didnt_receive = 2132082926;

    public static int axs_account_phone_email_verification_header = 2132082927;

    public static int axs_account_phone_email_verification_not_verified = 2132082928;

    public static int axs_account_phone_email_verification_polling_enabled_message = 2132082929;

    public static int axs_account_phone_email_verification_polling_not_enabled_message = 2132082930;

    public static int axs_account_phone_email_verification_polling_not_enabled_message2 = 2132082931;

    public static int axs_account_phone_email_verification_resend = 2132082932;

    public static int axs_account_phone_number_header = 2132082933;

    public static int axs_account_phone_number_message_call = 2132082934;

    public static int axs_account_phone_number_message_switch_to_text = 2132082935;

    public static int axs_account_phone_number_message_switch_to_voice = 2132082936;

    public static int axs_account_phone_number_message_text = 2132082937;

    public static int axs_account_settings_title = 2132082938;

    public static int axs_account_sign_out = 2132082939;

    public static int axs_account_social_accounts_fb_connected = 2132082940;

    public static int axs_account_social_accounts_fb_disconnected = 2132082941;

    public static int axs_account_social_accounts_title = 2132082942;

    /**
     * The value jumps from 2132082942 to 2132083038 here, where the names switch from the
     * axs_account prefix to axs_bank_accounts.
     */
    public static int axs_bank_accounts_add_bank_account_account_number_field = 2132083038;

    public static int axs_bank_accounts_add_bank_account_account_type_checking_item = 2132083039;

    public static int axs_bank_accounts_add_bank_account_account_type_label = 2132083040;

    public static int axs_bank_accounts_add_bank_account_account_type_savings_item = 2132083041;

    public static int axs_bank_accounts_add_bank_account_address1_field = 2132083042;

    public static int axs_bank_accounts_add_bank_account_address2_field = 2132083043;

    public static int axs_bank_accounts_add_bank_account_address2_label = 2132083044;

    public static int axs_bank_accounts_add_bank_account_agreement = 2132083045;

    public static int axs_bank_accounts_add_bank_account_button_label = 2132083046;

    public static int axs_bank_accounts_add_bank_account_city_field = 2132083047;

    public static int axs_bank_accounts_add_bank_account_country_label = 2132083048;

    public static int axs_bank_accounts_add_bank_account_country_usa_item = 2132083049;

    public static int axs_bank_accounts_add_bank_account_error_required_label = 2132083050;

    public static int axs_bank_accounts_add_bank_account_first_name_field = 2132083051;

    public static int axs_bank_accounts_add_bank_account_last_name_field = 2132083052;

    public static int axs_bank_accounts_add_bank_account_next_button_label = 2132083053;

    public static int axs_bank_accounts_add_bank_account_routing_number_field = 2132083054;

    public static int axs_bank_accounts_add_bank_account_state_label = 2132083055;

    public static int axs_bank_accounts_add_bank_account_subtitle_account_address = 2132083056;

    public static int axs_bank_accounts_add_bank_account_subtitle_bank_account_info = 2132083057;

    public static int axs_bank_accounts_add_bank_account_title = 2132083058;

    public static int axs_bank_accounts_add_bank_account_zip_field = 2132083059;

    public static int axs_bank_accounts_add_new_button_label = 2132083060;

    public static int axs_bank_accounts_delete_bank_accounts_delete_dialog_cancel_button = 2132083061;

    public static int axs_bank_accounts_delete_bank_accounts_delete_dialog_message = 2132083062;

    public static int axs_bank_accounts_delete_bank_accounts_delete_dialog_remove_button = 2132083063;

    public static int axs_bank_accounts_delete_bank_accounts_delete_dialog_title = 2132083064;

    public static int axs_bank_accounts_delete_bank_accounts_title = 2132083065;

    public static int axs_bank_accounts_flash_accounts_title = 2132083066;

    public static int axs_bank_accounts_flash_accounts_us_account = 2132083067;

    public static int axs_bank_accounts_no_bank_accounts_saved_description = 2132083068;

    public static int axs_bank_accounts_no_bank_accounts_saved_title = 2132083069;

    public static int axs_bank_accounts_review_bank_account_accounts_subtitle = 2132083070;

    public static int axs_bank_accounts_review_bank_account_address_subtitle = 2132083071;

    public static int axs_bank_accounts_review_bank_account_alert_banner_error_message = 2132083072;

    public static int axs_bank_accounts_review_bank_account_edit_label = 2132083073;

    public static int axs_bank_accounts_review_bank_account_masked_account_number = 2132083074;

    public static int axs_bank_accounts_review_bank_account_name_subtitle = 2132083075;

    public static int axs_bank_accounts_review_bank_account_save_button_label = 2132083076;

    public static int axs_bank_accounts_review_bank_account_title = 2132083077;

    public static int axs_bank_accounts_snackbar_bank_account_saved = 2132083078;

    public static int axs_bank_accounts_title = 2132083079;

    public static int axs_bank_accounts_validation_error_field_length = 2132083080;

    public static int axs_bank_accounts_validation_error_field_length_interval = 2132083081;

    public static int axs_bank_accounts_validation_error_zip_code = 2132083082;

    /**
     * The final two fields jump from 2132083082 to 2132083377 and 2132083378, the highest values
     * in the file.
     */
    public static int axs_shared_account_initials_format = 2132083377;

    public static int axs_shared_account_username_format = 2132083378;
  }
}

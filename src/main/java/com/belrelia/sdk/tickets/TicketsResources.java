/*
 * Groups int resource identifiers into five nested holder classes, one per kind (drawable,
 * plurals, raw, string, xml), so other code can name an identifier as TicketsResources.kind.field
 * instead of writing the bare number. No method here reads, looks up or resolves any value; the
 * class only stores them, and every consumer reads a field directly. Each field is public, static
 * and not final, so its value is not a compile-time constant. Javac does not inline it into
 * callers, reads happen at run time from this class, and any code with access can overwrite it.
 * Each holder class is initialized separately on first use, and nothing here depends on a call
 * order.
 */
package com.belrelia.sdk.tickets;

/**
 * Outer holder with no fields or methods of its own; it only serves as the namespace for the
 * nested classes. Because it is final and has only a private constructor, other classes can
 * neither subclass nor instantiate it, so every member is reached statically.
 */
public final class TicketsResources {
    /**
     * Private constructor keeps callers from creating an instance; an instance would carry no
     * state, since every member below is static.
     */
    private TicketsResources() {}

    /**
     * Identifiers for drawables, seventeen fields in all. Within this class the values rise
     * strictly in declaration order, which also matches the alphabetical order of the names.
     */
    public static final class drawable {
        /**
         * As for every field in this file, the initializer runs when the enclosing holder class is
         * initialized. Under Java's rules that happens on the first read of one of its static
         * fields, and reading a drawable field does not initialize plurals, string or any other
         * sibling class.
         */
        public static int axs_bg_seat_locator_header = 2131230858;
        public static int axs_brand_logo = 2131230859;
        public static int axs_button_wallet_content = 2131230860;
        public static int axs_fake_barcode = 2131230861;
        /**
         * The values are not contiguous: 2131230861 on the line above is followed by 2131230863
         * here, skipping 2131230862. So one identifier cannot be derived from another by
         * arithmetic such as adding one; each must be read from its own field.
         */
        public static int axs_ic_barcode_refresh = 2131230863;
        public static int axs_ic_star = 2131230869;
        public static int axs_ic_upgrade = 2131230870;
        public static int axs_logo_qr = 2131230873;
        /**
         * The dark and light watermark entries have adjacent values, 2131230876 and 2131230877,
         * but this class has no method that chooses between them. Any choice between the two is
         * made by whichever caller reads one field or the other.
         */
        public static int axs_watermark_dark = 2131230876;
        public static int axs_watermark_light = 2131230877;
        /**
         * The jump from 2131230877 above to 2131231383 here is a second, larger gap in the
         * numbering. The two runs of drawable values share no numbers, and this class gives the
         * numbers no meaning beyond being distinct identifiers.
         */
        public static int ic_sell_tickets = 2131231383;
        public static int ic_transfer_tickets = 2131231392;
        public static int img_order_placeholder = 2131231410;
        public static int img_sell_success = 2131231411;
        public static int img_transfer_success = 2131231412;
        /**
         * Another dark and light pair, 2131231414 and 2131231415, arranged like the watermark
         * pair: two independent fields, with no pairing enforced by the code.
         */
        public static int img_your_events_calendar_dark = 2131231414;
        public static int img_your_events_calendar_light = 2131231415;

        /**
         * Same role as the outer private constructor. Java's nesting rules would let the outer
         * class call it, but nothing in this file creates an instance of any holder.
         */
        private drawable() {}
    }

    /**
     * Identifiers for quantity strings, four fields numbered 2131951622 through 2131951625 without
     * gaps. The class stores only the int identifiers, not any text or plural rule.
     */
    public static final class plurals {
        /**
         * Because this field is not final, it cannot be a case label in a switch statement, which
         * requires a constant expression. Code that branches on one of these identifiers has to
         * compare with == in an if chain instead.
         */
        public static int axs_tickets_shared_tickets_format = 2131951622;
        public static int axs_tickets_upcoming_events_view_tickets_format = 2131951623;
        /**
         * The hours and minutes entries, 2131951624 and 2131951625, are two separate fields;
         * nothing here picks one of them from a duration.
         */
        public static int axs_tickets_your_events_state_x_hours_format = 2131951624;
        public static int axs_tickets_your_events_state_x_minutes_format = 2131951625;

        /**
         * Blocks instantiation; this holder, like its siblings, carries only static state.
         */
        private plurals() {}
    }

    /**
     * Holder for the raw kind, with a single field.
     */
    public static final class raw {
        /**
         * Only identifier in this group, and like all the others a plain int: a caller reading it
         * gets the number, not the content it refers to.
         */
        public static int lottie_mobile_id_spinner = 2132017695;

        private raw() {}
    }

    /**
     * Identifiers for plain strings, by far the largest holder. As in drawable, values rise
     * strictly in declaration order and follow the alphabetical order of the names, in contiguous
     * runs broken by gaps.
     */
    public static final class string {
        /**
         * The three barcode line entries, 2132082873 to 2132082875, are separate fields. Nothing
         * here collects them into an array or list, so a caller that wants all three in order must
         * read each one by name.
         */
        public static int axs_account_mobile_id_barcode_line1 = 2132082873;
        public static int axs_account_mobile_id_barcode_line2 = 2132082874;
        public static int axs_account_mobile_id_barcode_line3 = 2132082875;
        /**
         * Gap: after 2132082875 the next value is 2132082878, so 2132082876 and 2132082877 do not
         * appear in this class.
         */
        public static int axs_account_mobile_id_modal_title = 2132082878;
        /**
         * The single donate entry stands alone at 2132083099, far from both neighbours. A field's
         * place in the listing says nothing about how close its value is to the next one.
         */
        public static int axs_donate_btn_confirm_donation = 2132083099;
        /**
         * From here the values run without a gap to the resale success title: 155 fields from
         * 2132083219 to 2132083373, since 2132083373 minus 2132083219 is 154 and both ends count.
         * A new field given a number inside this range would duplicate an existing value.
         */
        public static int axs_refund_modal_btn_action = 2132083219;
        public static int axs_refund_modal_btn_cancel = 2132083220;
        public static int axs_refund_modal_description = 2132083221;
        public static int axs_refund_modal_error = 2132083222;
        public static int axs_refund_modal_title = 2132083223;
        public static int axs_resale_add_card_address_field_address1 = 2132083224;
        public static int axs_resale_add_card_address_field_address2 = 2132083225;
        public static int axs_resale_add_card_address_field_address2_placeholder = 2132083226;
        public static int axs_resale_add_card_address_field_city = 2132083227;
        public static int axs_resale_add_card_address_field_country = 2132083228;
        public static int axs_resale_add_card_address_field_state = 2132083229;
        public static int axs_resale_add_card_address_field_zip = 2132083230;
        public static int axs_resale_add_card_address_title = 2132083231;
        public static int axs_resale_add_card_btn_continue = 2132083232;
        public static int axs_resale_add_card_card_field_expiration = 2132083233;
        public static int axs_resale_add_card_card_field_name = 2132083234;
        public static int axs_resale_add_card_card_field_number = 2132083235;
        /**
         * Names ending in _format differ from the others only by name. The field is still a plain
         * int, and this class checks nothing about any arguments that formatting might need.
         */
        public static int axs_resale_add_card_card_field_required_format = 2132083236;
        public static int axs_resale_add_card_card_title = 2132083237;
        public static int axs_resale_add_card_description_message = 2132083238;
        public static int axs_resale_add_card_description_message_2_end = 2132083239;
        public static int axs_resale_add_card_description_message_2_not = 2132083240;
        public static int axs_resale_add_card_description_message_2_start = 2132083241;
        public static int axs_resale_add_card_description_title = 2132083242;
        /**
         * Values keep climbing by one through this block, here 2132083243. The order of the names,
         * not a grouping by screen, decides where an entry sits.
         */
        public static int axs_resale_add_card_expiration_date_btn_done = 2132083243;
        public static int axs_resale_add_card_field_validation_error_card_number = 2132083244;
        public static int axs_resale_add_card_field_validation_error_empty = 2132083245;
        public static int axs_resale_add_card_field_validation_error_length_interval = 2132083246;
        public static int axs_resale_add_card_field_validation_error_zip_code = 2132083247;
        public static int axs_resale_add_card_mode_title = 2132083248;
        public static int axs_resale_add_card_title = 2132083249;
        public static int axs_resale_listing_details_active = 2132083250;
        public static int axs_resale_listing_details_btn_delete = 2132083251;
        public static int axs_resale_listing_details_btn_edit = 2132083252;
        public static int axs_resale_listing_details_btn_update = 2132083253;
        public static int axs_resale_listing_details_edit_title = 2132083254;
        public static int axs_resale_listing_details_loading_error = 2132083255;
        public static int axs_resale_listing_details_retract_alert_btn_cancel = 2132083256;
        public static int axs_resale_listing_details_retract_alert_btn_continue = 2132083257;
        public static int axs_resale_listing_details_retract_alert_message = 2132083258;
        public static int axs_resale_listing_details_retract_alert_title = 2132083259;
        public static int axs_resale_listing_details_section_details = 2132083260;
        public static int axs_resale_listing_details_section_tickets = 2132083261;
        public static int axs_resale_listing_details_sold_title = 2132083262;
        public static int axs_resale_sell_btn_continue = 2132083263;
        public static int axs_resale_sell_conversion_alert_cancel = 2132083264;
        public static int axs_resale_sell_conversion_alert_continue = 2132083265;
        public static int axs_resale_sell_conversion_alert_failed = 2132083266;
        public static int axs_resale_sell_conversion_alert_in_progress = 2132083267;
        public static int axs_resale_sell_conversion_alert_message = 2132083268;
        public static int axs_resale_sell_conversion_alert_ok = 2132083269;
        public static int axs_resale_sell_conversion_alert_title = 2132083270;
        public static int axs_resale_sell_credit_card_title_format = 2132083271;
        /**
         * The five card type entries, amex through visa, are independent ints, and unknown is just
         * one of them. This class has no mapping from a card brand to its field, so it makes no
         * choice of entry and no fallback to unknown.
         */
        public static int axs_resale_sell_credit_card_type_amex = 2132083272;
        public static int axs_resale_sell_credit_card_type_discover = 2132083273;
        public static int axs_resale_sell_credit_card_type_mastercard = 2132083274;
        public static int axs_resale_sell_credit_card_type_unknown = 2132083275;
        public static int axs_resale_sell_credit_card_type_visa = 2132083276;
        public static int axs_resale_sell_edit = 2132083277;
        public static int axs_resale_sell_menu_payment = 2132083278;
        public static int axs_resale_sell_menu_personalize = 2132083279;
        public static int axs_resale_sell_menu_review = 2132083280;
        public static int axs_resale_sell_menu_select = 2132083281;
        /**
         * The add_new and label entries for cards are consecutive values, 2132083282 and
         * 2132083283, but are unrelated as far as this code goes; each is read on its own.
         */
        public static int axs_resale_sell_mode_personalize_cards_add_new = 2132083282;
        public static int axs_resale_sell_mode_personalize_cards_label = 2132083283;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_date = 2132083284;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_save = 2132083285;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_time = 2132083286;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_time_noon = 2132083287;
        public static int axs_resale_sell_mode_personalize_expiration_date_modal_title = 2132083288;
        public static int axs_resale_sell_mode_personalize_expiration_format = 2132083289;
        public static int axs_resale_sell_mode_personalize_expiration_label = 2132083290;
        public static int axs_resale_sell_mode_personalize_expiration_option_at_start_event = 2132083291;
        public static int axs_resale_sell_mode_personalize_expiration_option_custom = 2132083292;
        public static int axs_resale_sell_mode_personalize_expiration_option_end_of_resale = 2132083293;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_day_event = 2132083294;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_day_now = 2132083295;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_hour_event = 2132083296;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_hour_start_event = 2132083297;
        public static int axs_resale_sell_mode_personalize_expiration_option_one_week_now = 2132083298;
        public static int axs_resale_sell_mode_personalize_notes_label = 2132083299;
        public static int axs_resale_sell_mode_personalize_notes_placeholder = 2132083300;
        public static int axs_resale_sell_mode_personalize_price_amount_error = 2132083301;
        public static int axs_resale_sell_mode_personalize_price_for_ticket_label = 2132083302;
        public static int axs_resale_sell_mode_personalize_price_for_ticket_placeholder = 2132083303;
        public static int axs_resale_sell_mode_personalize_price_label = 2132083304;
        /**
         * The max price entry and the two range violation error entries only identify messages. No
         * price or range check is performed in this class.
         */
        public static int axs_resale_sell_mode_personalize_price_max = 2132083305;
        public static int axs_resale_sell_mode_personalize_price_max_range_violation_error = 2132083306;
        public static int axs_resale_sell_mode_personalize_price_min_range_violation_error = 2132083307;
        public static int axs_resale_sell_mode_personalize_price_original = 2132083308;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_max_description = 2132083309;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_max_title = 2132083310;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_original_description = 2132083311;
        public static int axs_resale_sell_mode_personalize_price_range_explanation_original_title = 2132083312;
        public static int axs_resale_sell_mode_personalize_price_range_format = 2132083313;
        public static int axs_resale_sell_mode_personalize_price_trending = 2132083314;
        public static int axs_resale_sell_mode_personalize_split_label = 2132083315;
        /**
         * The three split options, all, any and even, are consecutive values 2132083316 to
         * 2132083318, but no enum or set ties them together. They are three unrelated ints as far
         * as this code is concerned.
         */
        public static int axs_resale_sell_mode_personalize_split_option_all = 2132083316;
        public static int axs_resale_sell_mode_personalize_split_option_any = 2132083317;
        public static int axs_resale_sell_mode_personalize_split_option_even = 2132083318;
        public static int axs_resale_sell_mode_personalize_title = 2132083319;
        public static int axs_resale_sell_mode_review_btn_list = 2132083320;
        public static int axs_resale_sell_mode_review_card_title = 2132083321;
        public static int axs_resale_sell_mode_review_estimates_admission_tax = 2132083322;
        public static int axs_resale_sell_mode_review_estimates_connection_fee = 2132083323;
        public static int axs_resale_sell_mode_review_estimates_payout = 2132083324;
        public static int axs_resale_sell_mode_review_estimates_payout_sold = 2132083325;
        public static int axs_resale_sell_mode_review_estimates_price_per_ticket = 2132083326;
        public static int axs_resale_sell_mode_review_estimates_quantity = 2132083327;
        public static int axs_resale_sell_mode_review_estimates_subtotal = 2132083328;
        public static int axs_resale_sell_mode_review_estimates_tax_fee = 2132083329;
        public static int axs_resale_sell_mode_review_fail = 2132083330;
        public static int axs_resale_sell_mode_review_irs_learn_more = 2132083331;
        public static int axs_resale_sell_mode_review_irs_link = 2132083332;
        public static int axs_resale_sell_mode_review_irs_link_ending = 2132083333;
        public static int axs_resale_sell_mode_review_irs_message = 2132083334;
        public static int axs_resale_sell_mode_review_irs_title = 2132083335;
        public static int axs_resale_sell_mode_review_notes_title = 2132083336;
        public static int axs_resale_sell_mode_review_section_estimates_title = 2132083337;
        public static int axs_resale_sell_mode_review_section_options_title = 2132083338;
        public static int axs_resale_sell_mode_review_section_seats_title = 2132083339;
        public static int axs_resale_sell_mode_review_section_total_title = 2132083340;
        /**
         * The terms description entries come in families split by a name suffix, each with
         * numbered link and text fields: two links and three texts for _se_, three links and four
         * texts for _uk_, four links and five texts for _us_ca_. Because the counts differ per
         * family, code that walks one family cannot assume the same number of parts in another.
         */
        public static int axs_resale_sell_mode_review_terms_description_se_link1 = 2132083341;
        public static int axs_resale_sell_mode_review_terms_description_se_link2 = 2132083342;
        public static int axs_resale_sell_mode_review_terms_description_se_text1 = 2132083343;
        public static int axs_resale_sell_mode_review_terms_description_se_text2 = 2132083344;
        public static int axs_resale_sell_mode_review_terms_description_se_text3 = 2132083345;
        public static int axs_resale_sell_mode_review_terms_description_uk_link1 = 2132083346;
        public static int axs_resale_sell_mode_review_terms_description_uk_link2 = 2132083347;
        public static int axs_resale_sell_mode_review_terms_description_uk_link3 = 2132083348;
        public static int axs_resale_sell_mode_review_terms_description_uk_text1 = 2132083349;
        public static int axs_resale_sell_mode_review_terms_description_uk_text2 = 2132083350;
        public static int axs_resale_sell_mode_review_terms_description_uk_text3 = 2132083351;
        public static int axs_resale_sell_mode_review_terms_description_uk_text4 = 2132083352;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link1 = 2132083353;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link2 = 2132083354;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link3 = 2132083355;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_link4 = 2132083356;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text1 = 2132083357;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text2 = 2132083358;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text3 = 2132083359;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text4 = 2132083360;
        public static int axs_resale_sell_mode_review_terms_description_us_ca_text5 = 2132083361;
        public static int axs_resale_sell_mode_review_terms_risk_assumption_format = 2132083362;
        public static int axs_resale_sell_mode_review_title = 2132083363;
        public static int axs_resale_sell_mode_select_contiguous_subtitle = 2132083364;
        public static int axs_resale_sell_mode_select_subtitle = 2132083365;
        public static int axs_resale_sell_mode_select_title = 2132083366;
        public static int axs_resale_success_btn_done = 2132083367;
        public static int axs_resale_success_btn_view_listings = 2132083368;
        public static int axs_resale_success_message = 2132083369;
        public static int axs_resale_success_step1 = 2132083370;
        public static int axs_resale_success_step2 = 2132083371;
        public static int axs_resale_success_step3 = 2132083372;
        /**
         * The contiguous run that began at the refund modal entries ends here at 2132083373; the
         * next field, 2132083375, skips 2132083374.
         */
        public static int axs_resale_success_title = 2132083373;
        public static int axs_share_seat_locator_door_format = 2132083375;
        public static int axs_share_seat_locator_stub_name = 2132083376;
        /**
         * Another gap: the seat locator stub name above is 2132083376 and this entry is
         * 2132083416, leaving 39 numbers between them that this class does not use.
         */
        public static int axs_ticket_attribute_unknown = 2132083416;
        public static int axs_ticket_detail_date_tbd = 2132083417;
        public static int axs_ticket_detail_date_time_tbd = 2132083418;
        public static int axs_ticket_detail_time_tbd = 2132083419;
        public static int axs_ticket_detail_timezone_format = 2132083420;
        public static int axs_ticket_flow_menu_format = 2132083421;
        /**
         * Two entries, 2132083428 and 2132083429, are followed by a jump to 2132083439, which
         * skips nine values.
         */
        public static int axs_tickets_event_status_upgrade_available = 2132083428;
        public static int axs_tickets_event_status_upgrade_available_view = 2132083429;
        /**
         * A second long gapless run starts here and ends at the transfer claim expiration entry:
         * 182 fields from 2132083439 to 2132083620.
         */
        public static int axs_tickets_order_details_additional_event_details = 2132083439;
        public static int axs_tickets_order_details_alert_bank_account_btn_cancel = 2132083440;
        public static int axs_tickets_order_details_alert_bank_account_btn_confirm = 2132083441;
        public static int axs_tickets_order_details_alert_bank_account_message = 2132083442;
        public static int axs_tickets_order_details_alert_bank_account_title = 2132083443;
        public static int axs_tickets_order_details_alert_banner_donate_success_message = 2132083444;
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_btn = 2132083445;
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_part1 = 2132083446;
        public static int axs_tickets_order_details_alert_banner_finished_transfer_claim_part2 = 2132083447;
        public static int axs_tickets_order_details_alert_banner_pending_transfer_claim_part1 = 2132083448;
        public static int axs_tickets_order_details_alert_banner_pending_transfer_claim_part2 = 2132083449;
        public static int axs_tickets_order_details_alert_banner_refund_error_action = 2132083450;
        public static int axs_tickets_order_details_alert_banner_refund_error_header = 2132083451;
        public static int axs_tickets_order_details_alert_banner_refund_error_message = 2132083452;
        public static int axs_tickets_order_details_alert_banner_refund_pending_action = 2132083453;
        public static int axs_tickets_order_details_alert_banner_refund_pending_header = 2132083454;
        public static int axs_tickets_order_details_alert_banner_refund_pending_message = 2132083455;
        public static int axs_tickets_order_details_alert_banner_refund_pending_message_uk = 2132083456;
        public static int axs_tickets_order_details_alert_banner_refund_requested_header = 2132083457;
        public static int axs_tickets_order_details_alert_banner_success_header = 2132083458;
        public static int axs_tickets_order_details_alert_temp_account_btn_negative = 2132083459;
        public static int axs_tickets_order_details_alert_temp_account_btn_positive = 2132083460;
        public static int axs_tickets_order_details_alert_temp_account_message = 2132083461;
        public static int axs_tickets_order_details_alert_temp_account_sell_header = 2132083462;
        public static int axs_tickets_order_details_alert_temp_account_transfer_header = 2132083463;
        public static int axs_tickets_order_details_alert_transfer_blocked = 2132083464;
        public static int axs_tickets_order_details_alert_transfer_blocked_btn_positive = 2132083465;
        public static int axs_tickets_order_details_appear_soon = 2132083466;
        public static int axs_tickets_order_details_brand_mobile_id = 2132083467;
        public static int axs_tickets_order_details_brand_mobile_id_description = 2132083468;
        public static int axs_tickets_order_details_btn_sell = 2132083469;
        public static int axs_tickets_order_details_btn_transfer = 2132083470;
        public static int axs_tickets_order_details_cancelled_order = 2132083471;
        public static int axs_tickets_order_details_delivery_delayed = 2132083472;
        public static int axs_tickets_order_details_different_mod = 2132083473;
        public static int axs_tickets_order_details_different_mod_title = 2132083474;
        public static int axs_tickets_order_details_donate_action = 2132083475;
        public static int axs_tickets_order_details_donate_description = 2132083476;
        public static int axs_tickets_order_details_event_details = 2132083477;
        public static int axs_tickets_order_details_future_sell_format = 2132083478;
        public static int axs_tickets_order_details_future_transfer_format = 2132083479;
        /**
         * The not_started variants (plain, tbd and time_separator) are separate fields. Nothing
         * here knows whether an event time is set, so nothing here chooses between the plain and
         * tbd variants.
         */
        public static int axs_tickets_order_details_livestream_description_not_started = 2132083480;
        public static int axs_tickets_order_details_livestream_description_not_started_tbd = 2132083481;
        public static int axs_tickets_order_details_livestream_description_not_started_time_separator = 2132083482;
        public static int axs_tickets_order_details_livestream_description_started = 2132083483;
        public static int axs_tickets_order_details_livestream_enter_event = 2132083484;
        public static int axs_tickets_order_details_refund_action = 2132083485;
        public static int axs_tickets_order_details_refund_description = 2132083486;
        public static int axs_tickets_order_details_scan_label = 2132083487;
        public static int axs_tickets_order_details_seat_id_format = 2132083488;
        public static int axs_tickets_order_details_tab_event_info = 2132083489;
        public static int axs_tickets_order_details_tab_tickets = 2132083490;
        public static int axs_tickets_order_details_ticket_entry = 2132083491;
        public static int axs_tickets_order_details_ticket_fanclub_membership = 2132083492;
        public static int axs_tickets_order_details_ticket_not_scanned = 2132083493;
        public static int axs_tickets_order_details_ticket_not_scanned_action = 2132083494;
        public static int axs_tickets_order_details_ticket_not_scanned_line2 = 2132083495;
        public static int axs_tickets_order_details_ticket_row = 2132083496;
        public static int axs_tickets_order_details_ticket_seat = 2132083497;
        public static int axs_tickets_order_details_ticket_seat_barcode_share = 2132083498;
        public static int axs_tickets_order_details_ticket_section = 2132083499;
        public static int axs_tickets_order_details_unknown = 2132083500;
        public static int axs_tickets_order_details_venue_details = 2132083501;
        public static int axs_tickets_shared_copied_to_clipboard = 2132083502;
        public static int axs_tickets_shared_date_tbd = 2132083503;
        public static int axs_tickets_shared_error = 2132083504;
        public static int axs_tickets_shared_select_ticket_future_sell_date_format = 2132083505;
        public static int axs_tickets_shared_select_ticket_future_transfer_date_format = 2132083506;
        public static int axs_tickets_shared_select_ticket_na = 2132083507;
        public static int axs_tickets_shared_select_ticket_row = 2132083508;
        public static int axs_tickets_shared_select_ticket_seat = 2132083509;
        public static int axs_tickets_shared_select_ticket_section = 2132083510;
        public static int axs_tickets_transfer_btn_back = 2132083511;
        public static int axs_tickets_transfer_btn_confirm_transfer = 2132083512;
        public static int axs_tickets_transfer_btn_continue = 2132083513;
        public static int axs_tickets_transfer_btn_transfer = 2132083514;
        public static int axs_tickets_transfer_cloudflare_error_action = 2132083515;
        public static int axs_tickets_transfer_cloudflare_error_msg = 2132083516;
        public static int axs_tickets_transfer_details_pending = 2132083517;
        public static int axs_tickets_transfer_details_pending_claim = 2132083518;
        public static int axs_tickets_transfer_details_recall = 2132083519;
        public static int axs_tickets_transfer_details_sent = 2132083520;
        public static int axs_tickets_transfer_error_incorrect_contact = 2132083521;
        public static int axs_tickets_transfer_fail = 2132083522;
        /**
         * The email format and emails-don't-match entries only identify messages; this class
         * validates no address and compares no pair of inputs.
         */
        public static int axs_tickets_transfer_mode_error_email_format = 2132083523;
        public static int axs_tickets_transfer_mode_error_emails_dont_match = 2132083524;
        public static int axs_tickets_transfer_mode_recipient_confirm_email = 2132083525;
        public static int axs_tickets_transfer_mode_recipient_country_picker_modal_title = 2132083526;
        public static int axs_tickets_transfer_mode_recipient_details_from_contacts = 2132083527;
        public static int axs_tickets_transfer_mode_recipient_details_label = 2132083528;
        public static int axs_tickets_transfer_mode_recipient_email = 2132083529;
        public static int axs_tickets_transfer_mode_recipient_first_name = 2132083530;
        public static int axs_tickets_transfer_mode_recipient_last_name = 2132083531;
        public static int axs_tickets_transfer_mode_recipient_message_label = 2132083532;
        public static int axs_tickets_transfer_mode_recipient_message_placeholder = 2132083533;
        public static int axs_tickets_transfer_mode_recipient_phone = 2132083534;
        public static int axs_tickets_transfer_mode_recipient_recent_dropdown_placeholder = 2132083535;
        public static int axs_tickets_transfer_mode_recipient_recent_label = 2132083536;
        public static int axs_tickets_transfer_mode_recipient_send_type_label = 2132083537;
        public static int axs_tickets_transfer_mode_recipient_send_type_option_email = 2132083538;
        public static int axs_tickets_transfer_mode_recipient_send_type_option_phone = 2132083539;
        public static int axs_tickets_transfer_mode_recipient_title = 2132083540;
        public static int axs_tickets_transfer_mode_review_expiration = 2132083541;
        /**
         * The fee and fee_free entries are adjacent, 2132083542 and 2132083543, and both are
         * always present. No code here decides which one applies to a transfer.
         */
        public static int axs_tickets_transfer_mode_review_fee = 2132083542;
        public static int axs_tickets_transfer_mode_review_fee_free = 2132083543;
        public static int axs_tickets_transfer_mode_review_message = 2132083544;
        public static int axs_tickets_transfer_mode_review_recipient = 2132083545;
        public static int axs_tickets_transfer_mode_review_tickets = 2132083546;
        public static int axs_tickets_transfer_mode_review_tickets_listed = 2132083547;
        public static int axs_tickets_transfer_mode_review_title = 2132083548;
        public static int axs_tickets_transfer_mode_review_transfer_details = 2132083549;
        public static int axs_tickets_transfer_mode_review_transfer_options = 2132083550;
        public static int axs_tickets_transfer_mode_seats_contiguous_subtitle = 2132083551;
        public static int axs_tickets_transfer_mode_seats_title = 2132083552;
        public static int axs_tickets_transfer_mode_text_recipient_add_btn = 2132083553;
        public static int axs_tickets_transfer_mode_text_recipient_add_label = 2132083554;
        public static int axs_tickets_transfer_mode_text_recipient_add_new = 2132083555;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_allowed = 2132083556;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed = 2132083557;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed_cta = 2132083558;
        public static int axs_tickets_transfer_mode_text_recipient_contacts_not_allowed_description = 2132083559;
        public static int axs_tickets_transfer_mode_text_recipient_create_new = 2132083560;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_description = 2132083561;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_no_phone_description = 2132083562;
        public static int axs_tickets_transfer_mode_text_recipient_no_recipients_title = 2132083563;
        public static int axs_tickets_transfer_mode_text_recipient_no_search_results_description = 2132083564;
        public static int axs_tickets_transfer_mode_text_recipient_no_search_results_title = 2132083565;
        public static int axs_tickets_transfer_mode_text_recipient_search_placeholder = 2132083566;
        public static int axs_tickets_transfer_mode_text_recipient_search_placeholder_no_phone = 2132083567;
        public static int axs_tickets_transfer_mode_text_recipient_title = 2132083568;
        public static int axs_tickets_transfer_sheet_recent_recipients = 2132083569;
        public static int axs_tickets_transfer_steps_recipient = 2132083570;
        public static int axs_tickets_transfer_steps_review = 2132083571;
        public static int axs_tickets_transfer_steps_seats = 2132083572;
        public static int axs_tickets_transfer_success_btn_view_transfers = 2132083573;
        public static int axs_tickets_transfer_success_subheader = 2132083574;
        public static int axs_tickets_transfer_success_text = 2132083575;
        public static int axs_tickets_transfer_success_text_header = 2132083576;
        public static int axs_tickets_transfer_success_text_subheader1 = 2132083577;
        public static int axs_tickets_transfer_success_text_subheader2 = 2132083578;
        public static int axs_tickets_transfer_success_text_username_format = 2132083579;
        public static int axs_tickets_upcoming_events_tag = 2132083580;
        public static int axs_tickets_your_events_apple_registration_message = 2132083581;
        public static int axs_tickets_your_events_apple_registration_message_ok = 2132083582;
        public static int axs_tickets_your_events_btn_refresh = 2132083583;
        public static int axs_tickets_your_events_dont_see_tickets = 2132083584;
        public static int axs_tickets_your_events_dont_see_tickets_explanation = 2132083585;
        public static int axs_tickets_your_events_dont_see_tickets_learn_more = 2132083586;
        public static int axs_tickets_your_events_event_tag_donated = 2132083587;
        public static int axs_tickets_your_events_event_tag_refund_pending = 2132083588;
        public static int axs_tickets_your_events_event_tag_refund_problem = 2132083589;
        public static int axs_tickets_your_events_event_tag_refunded = 2132083590;
        public static int axs_tickets_your_events_event_tag_upgrade_available = 2132083591;
        public static int axs_tickets_your_events_loading_error = 2132083592;
        public static int axs_tickets_your_events_loading_view_id = 2132083593;
        public static int axs_tickets_your_events_menu_delete_account = 2132083594;
        public static int axs_tickets_your_events_menu_patents = 2132083595;
        public static int axs_tickets_your_events_menu_policy = 2132083596;
        public static int axs_tickets_your_events_menu_purchase_agreement = 2132083597;
        public static int axs_tickets_your_events_menu_sign_out = 2132083598;
        public static int axs_tickets_your_events_menu_terms = 2132083599;
        public static int axs_tickets_your_events_no_events_btn_find = 2132083600;
        public static int axs_tickets_your_events_no_events_subtitle = 2132083601;
        public static int axs_tickets_your_events_no_events_title = 2132083602;
        public static int axs_tickets_your_events_no_past_events_title = 2132083603;
        public static int axs_tickets_your_events_no_transferred_events_subtitle = 2132083604;
        public static int axs_tickets_your_events_no_transferred_events_title = 2132083605;
        public static int axs_tickets_your_events_past_no_events_subtitle_client = 2132083606;
        /**
         * The just_now, few_days and refreshing entries sit in this holder, while the hours and
         * minutes quantity entries live in plurals at 2131951624 and 2131951625. So the full set
         * of relative-time identifiers cannot be found by scanning one holder alone.
         */
        public static int axs_tickets_your_events_state_few_days = 2132083607;
        public static int axs_tickets_your_events_state_just_now = 2132083608;
        public static int axs_tickets_your_events_state_refreshing = 2132083609;
        public static int axs_tickets_your_events_tab_past = 2132083610;
        public static int axs_tickets_your_events_tab_transferred = 2132083611;
        public static int axs_tickets_your_events_tab_upcoming = 2132083612;
        public static int axs_tickets_your_events_title = 2132083613;
        public static int axs_tickets_your_events_transfer_completed_format = 2132083614;
        public static int axs_tickets_your_events_transfer_eticket_format = 2132083615;
        public static int axs_tickets_your_events_transfer_pending_format = 2132083616;
        public static int axs_tickets_your_events_transfer_pending_subtitle = 2132083617;
        public static int axs_tickets_your_events_transferred_subtitle = 2132083618;
        public static int axs_tickets_your_events_upcoming_no_events_subtitle_client = 2132083619;
        /**
         * Last field of the second gapless run. The next value, 2132083641, leaves 20 numbers
         * unused after 2132083620.
         */
        public static int axs_transfer_claim_expiration_expires = 2132083620;
        public static int axs_upcoming_event_notification_message = 2132083641;
        public static int axs_upcoming_event_notification_title = 2132083642;
        /**
         * The wallet explanation entries, 2132083687 to 2132083689, form a short run of their own
         * after a gap from 2132083642.
         */
        public static int axs_wallet_explanation_btn_continue = 2132083687;
        public static int axs_wallet_explanation_description = 2132083688;
        public static int axs_wallet_explanation_title = 2132083689;
        /**
         * The two default country entries close the string holder at 2132083829 and 2132083830,
         * its highest values. They are the only names in this holder without the axs_ prefix, and
         * the code attaches no meaning to that prefix.
         */
        public static int default_country_label = 2132083829;
        public static int default_country_value = 2132083830;

        /**
         * Blocks instantiation, as in every other holder here.
         */
        private string() {}
    }

    /**
     * Holder for the xml kind, with a single field whose value, 2132279296, is the largest in the
     * file. The value ranges of the five holders do not overlap, so an identifier read from one
     * holder never equals one from another.
     */
    public static final class xml {
        /**
         * As with every field here, the value is set once at class initialization and then stays
         * unless some code assigns a new one, since the field is not final.
         */
        public static int file_paths = 2132279296;

        private xml() {}
    }
}

/*
 * Holds int resource ids for the auth UI as public static fields in two nested holders, one for
 * strings and one for drawables, so code can refer to an id by field name instead of a bare
 * number. Neither the outer class nor the holders can be instantiated, so all access is static.
 * The fields are not final, so any code can reassign one at run time and later readers see the new
 * value. Related ids mostly sit in gapless numeric runs, but declaration order does not follow
 * numeric order.
 */
package com.belrelia.sdk.auth.legacy;

public final class AuthResources {

    /**
     * The private constructor keeps the class a pure namespace; only the nested holders carry
     * data.
     */
    private AuthResources() {}

    /**
     * All string ids shown lie between 2132083004 and 2132083910, and no two fields share a value.
     */
    public static final class string {
        /**
         * The twenty axs_sign_up ids fill 2132083396 to 2132083415 with no gaps, rising in
         * alphabetical order of name: already_have_account is the lowest and title the highest, so
         * declaration order, which starts at title, is not numeric order.
         */
        public static int axs_sign_up_title = 2132083415;
        public static int axs_sign_up_log_in = 2132083410;
        public static int axs_sign_up_confirm_email_hint = 2132083399;
        public static int axs_sign_up_email_hint = 2132083400;
        public static int axs_sign_up_password_hint = 2132083411;
        public static int axs_sign_up_first_name_hint = 2132083408;
        public static int axs_sign_up_last_name_hint = 2132083409;
        public static int axs_sign_up_btn = 2132083397;
        public static int axs_sign_up_terms_confirmation = 2132083413;
        /**
         * The _uk entry is a separate id, one value above axs_sign_up_terms_confirmation
         * (2132083414 versus 2132083413), so which text appears depends on which field the caller
         * reads.
         */
        public static int axs_sign_up_terms_confirmation_uk = 2132083414;
        public static int axs_sign_up_personal_data_confirmation = 2132083412;
        public static int axs_sign_up_character_limit = 2132083398;
        public static int axs_sign_up_already_have_account = 2132083396;
        /**
         * The six email error ids plus the account-exists id occupy 2132083401 to 2132083407.
         */
        public static int axs_sign_up_error_email_do_not_match = 2132083403;
        public static int axs_sign_up_error_email_consecutive_symbols = 2132083402;
        public static int axs_sign_up_error_email_wrong_format = 2132083407;
        public static int axs_sign_up_error_email_wrong_bounds = 2132083404;
        public static int axs_sign_up_error_email_wrong_domain = 2132083405;
        public static int axs_sign_up_error_email_wrong_domain_top_level = 2132083406;
        public static int axs_sign_up_error_account_already_exist = 2132083401;
        /**
         * The twenty-five axs_log_in ids, options ones included, fill 2132083132 to 2132083156
         * without gaps, again rising by alphabetical name, e.g. biometrics_toggle is 2132083132
         * and with_plus_id is 2132083156.
         */
        public static int axs_log_in_title = 2132083152;
        public static int axs_log_in_error = 2132083139;
        public static int axs_log_in_with_fb = 2132083155;
        public static int axs_log_in_snackbar_password_reset = 2132083151;
        public static int axs_log_in_reset_password = 2132083149;
        public static int axs_log_in_credentials_error = 2132083134;
        public static int axs_log_in_email_error = 2132083137;
        public static int axs_log_in_email_label = 2132083138;
        public static int axs_log_in_password_label = 2132083148;
        public static int axs_log_in_biometrics_toggle = 2132083132;
        public static int axs_log_in_btn_log_in = 2132083133;
        public static int axs_log_in_dont_have_account_label = 2132083136;
        public static int axs_log_in_dont_have_account_btn = 2132083135;
        public static int axs_log_in_more_ways = 2132083140;
        public static int axs_log_in_with_apple = 2132083153;
        public static int axs_log_in_with_blizzard = 2132083154;
        public static int axs_log_in_with_plus_id = 2132083156;
        public static int axs_log_in_sdk_version_format = 2132083150;
        /**
         * The options ids form the inner run 2132083141 to 2132083147, from continue_with_apple up
         * to subheader.
         */
        public static int axs_log_in_options_btn_continue_with_facebook = 2132083142;
        public static int axs_log_in_options_btn_continue_with_apple = 2132083141;
        public static int axs_log_in_options_btn_log_in = 2132083143;
        public static int axs_log_in_options_skip_label = 2132083146;
        public static int axs_log_in_options_btn_sign_up = 2132083145;
        public static int axs_log_in_options_subheader = 2132083147;
        public static int axs_log_in_options_btn_log_in_claim = 2132083144;
        /**
         * The six new-password ids run 2132083157 to 2132083162, directly after the last log-in
         * id.
         */
        public static int axs_new_password_title = 2132083162;
        public static int axs_new_password_subtitle = 2132083161;
        public static int axs_new_password_hint = 2132083159;
        public static int axs_new_password_repeat_hint = 2132083160;
        public static int axs_new_password_cannot_use_last_password = 2132083158;
        public static int axs_new_password_btn_confirm = 2132083157;
        /**
         * This password-requirement id stands apart from the new-password run, at 2132083203.
         */
        public static int axs_password_requirement_error_not_match = 2132083203;
        /**
         * The four verify-account ids are consecutive, 2132083673 to 2132083676.
         */
        public static int axs_verify_account_label = 2132083673;
        public static int axs_verify_account_send_email_link = 2132083676;
        public static int axs_verify_account_message = 2132083674;
        public static int axs_verify_account_notification_email_sent = 2132083675;
        /**
         * The six forgot-password ids are consecutive, 2132083112 to 2132083117.
         */
        public static int axs_forgot_password_title = 2132083117;
        public static int axs_forgot_password_error = 2132083115;
        public static int axs_forgot_password_enter_your_email = 2132083114;
        public static int axs_forgot_password_email_hint = 2132083113;
        public static int axs_forgot_password_email_error = 2132083112;
        public static int axs_forgot_password_reset_my_password = 2132083116;
        /**
         * The three auth-notification ids, 2132083010 to 2132083012, sit right before the plus-id
         * details run that starts at 2132083013.
         */
        public static int axs_auth_notification_success_header = 2132083012;
        public static int axs_auth_notification_password_updated_message = 2132083011;
        public static int axs_auth_notification_email_verified_message = 2132083010;
        /**
         * The sign-out alert ids take 2132083392 to 2132083395, just below the sign-up run.
         */
        public static int axs_sign_out_alert_title = 2132083395;
        public static int axs_sign_out_alert_message = 2132083392;
        public static int axs_sign_out_alert_positive_btn = 2132083394;
        public static int axs_sign_out_alert_negative_btn = 2132083393;
        /**
         * These four plus-id ids, like the Apple and Blizzard ones below, come in qa and
         * production pairs; each field holds only an id, and the caller decides which of a pair is
         * read.
         */
        public static int axs_plus_id_url_qa = 2132083212;
        public static int axs_plus_id_key_qa = 2132083210;
        public static int axs_plus_id_url_prod = 2132083211;
        public static int axs_plus_id_key_prod = 2132083209;
        /**
         * The six Apple ids fill 2132083004 to 2132083009, the lowest string ids in the holder.
         */
        public static int axs_apple_redirect_url_axs_production = 2132083008;
        public static int axs_apple_redirect_url_apple_production = 2132083006;
        public static int axs_apple_redirect_url_axs_qa = 2132083009;
        public static int axs_apple_redirect_url_apple_qa = 2132083007;
        public static int axs_apple_client_id_production = 2132083004;
        public static int axs_apple_client_id_qa = 2132083005;
        /**
         * The Blizzard ids run 2132083086 to 2132083089, right after the biometrics run.
         */
        public static int axs_blizzard_redirect_url_production = 2132083088;
        public static int axs_blizzard_client_id_production = 2132083086;
        public static int axs_blizzard_redirect_url_qa = 2132083089;
        public static int axs_blizzard_client_id_qa = 2132083087;
        /**
         * The two facebook ids, 2132083909 and 2132083910, are the only names without the axs
         * prefix and the highest string ids shown.
         */
        public static int facebook_app_id = 2132083909;
        public static int facebook_app_name = 2132083910;
        /**
         * The partner log-in ids are consecutive, 2132083200 to 2132083202.
         */
        public static int axs_partner_log_in_btn = 2132083200;
        public static int axs_partner_log_in_message = 2132083202;
        public static int axs_partner_log_in_label = 2132083201;
        /**
         * These two shared-auth ids are not adjacent: 2132083379 and 2132083381.
         */
        public static int axs_shared_auth_apple_user_initials = 2132083379;
        public static int axs_shared_auth_powered_by = 2132083381;
        /**
         * The twenty unverified-email ids fill 2132083621 to 2132083640 without gaps; the banner
         * and alert ids are interleaved there by name, not by declaration.
         */
        public static int axs_unverified_email_title = 2132083639;
        public static int axs_unverified_email_message2 = 2132083637;
        public static int axs_unverified_email_resend = 2132083638;
        public static int axs_unverified_email_continue = 2132083635;
        public static int axs_unverified_email_message = 2132083636;
        public static int axs_unverified_email_unrecognized_device = 2132083640;
        public static int axs_unverified_email_banner_sent_first = 2132083629;
        public static int axs_unverified_email_banner_sent_second = 2132083634;
        public static int axs_unverified_email_banner_sent_resent = 2132083633;
        public static int axs_unverified_email_banner_sent_max_attempts_part1 = 2132083631;
        public static int axs_unverified_email_banner_sent_max_attempts_link = 2132083630;
        public static int axs_unverified_email_banner_sent_max_attempts_part2 = 2132083632;
        public static int axs_unverified_email_banner_polling_stopped = 2132083628;
        public static int axs_unverified_email_banner_not_verified = 2132083627;
        public static int axs_unverified_email_after_pause_continue_btn = 2132083621;
        public static int axs_unverified_email_after_pause_message = 2132083622;
        public static int axs_unverified_email_alert_signout_header = 2132083626;
        public static int axs_unverified_email_alert_signout_btn_positive = 2132083625;
        public static int axs_unverified_email_alert_signout_btn_negative = 2132083624;
        public static int axs_unverified_email_alert_signout_body = 2132083623;
        /**
         * The OTP verification-code ids take 2132083193 to 2132083199 and the phone-number ids
         * below take 2132083178 to 2132083192, so the two OTP groups together form one gapless
         * run.
         */
        public static int axs_otp_verification_code_title = 2132083199;
        public static int axs_otp_verification_code_description = 2132083194;
        public static int axs_otp_verification_code_continue_btn = 2132083193;
        public static int axs_otp_verification_code_error = 2132083195;
        public static int axs_otp_verification_code_send_new_code = 2132083196;
        public static int axs_otp_verification_code_send_new_code_temp_blocked_timed = 2132083198;
        public static int axs_otp_verification_code_send_new_code_max_attempts_timed = 2132083197;
        public static int axs_otp_phone_number_title = 2132083192;
        public static int axs_otp_phone_number_placeholder = 2132083186;
        public static int axs_otp_phone_number_description_sms_non_editable = 2132083184;
        public static int axs_otp_phone_number_description_sms_editable = 2132083183;
        public static int axs_otp_phone_number_description_call_editable = 2132083181;
        public static int axs_otp_phone_number_description_call_non_editable = 2132083182;
        public static int axs_otp_phone_number_sms_btn = 2132083187;
        public static int axs_otp_phone_number_sms_btn_max_attempts_timed = 2132083188;
        public static int axs_otp_phone_number_sms_btn_temp_blocked_timed = 2132083189;
        public static int axs_otp_phone_number_call_btn = 2132083178;
        public static int axs_otp_phone_number_call_btn_temp_blocked_timed = 2132083180;
        public static int axs_otp_phone_number_call_btn_max_attempts_timed = 2132083179;
        public static int axs_otp_phone_number_switch_to_call = 2132083190;
        public static int axs_otp_phone_number_switch_to_sms = 2132083191;
        public static int axs_otp_phone_number_error_max_attempts = 2132083185;
        /**
         * The biometrics alert ids are 2132083083 to 2132083085.
         */
        public static int axs_biometrics_alert_title = 2132083085;
        public static int axs_biometrics_alert_message = 2132083083;
        public static int axs_biometrics_alert_settings_btn = 2132083084;
        /**
         * A lone url id, 2132083646, declared between the biometrics and plus-id details groups.
         */
        public static int axs_url_delete_account = 2132083646;
        /**
         * The twenty-five plus-id details ids fill 2132083013 to 2132083037 without gaps, with
         * labels, gender choices and error messages interleaved by name.
         */
        public static int axs_auth_plus_id_details_address1_label = 2132083013;
        public static int axs_auth_plus_id_details_address2_label = 2132083014;
        public static int axs_auth_plus_id_details_birthday_label = 2132083015;
        public static int axs_auth_plus_id_details_gender_female = 2132083026;
        public static int axs_auth_plus_id_details_gender_label = 2132083027;
        public static int axs_auth_plus_id_details_gender_male = 2132083028;
        public static int axs_auth_plus_id_details_error_validation_failed = 2132083022;
        public static int axs_auth_plus_id_details_first_name_label = 2132083025;
        public static int axs_auth_plus_id_details_last_name_label = 2132083032;
        public static int axs_auth_plus_id_details_first_name_alt_label = 2132083024;
        public static int axs_auth_plus_id_details_last_name_alt_label = 2132083031;
        public static int axs_auth_plus_id_details_phone1_label = 2132083033;
        public static int axs_auth_plus_id_details_phone2_label = 2132083034;
        public static int axs_auth_plus_id_details_zip_code_label = 2132083037;
        public static int axs_auth_plus_id_details_prefecture_label = 2132083035;
        public static int axs_auth_plus_id_details_country_jp = 2132083017;
        public static int axs_auth_plus_id_details_country_label = 2132083018;
        public static int axs_auth_plus_id_details_city_label = 2132083016;
        public static int axs_auth_plus_id_details_gender_no_choice = 2132083029;
        public static int axs_auth_plus_id_details_header = 2132083030;
        public static int axs_auth_plus_id_details_submit = 2132083036;
        public static int axs_auth_plus_id_details_error_required_field = 2132083021;
        public static int axs_auth_plus_id_details_error_birthdate_format = 2132083019;
        public static int axs_auth_plus_id_details_error_zip_code_format = 2132083023;
        public static int axs_auth_plus_id_details_error_katakana_required = 2132083020;

        /**
         * The private constructor means the holder exists only for its static fields.
         */
        private string() {}
    }

    /**
     * Drawable ids occupy a range apart from the string ids, 2131230864 to 2131230872.
     */
    public static final class drawable {
        /**
         * The five social icon ids are consecutive, 2131230864 to 2131230868, ordered by name:
         * apple, blizzard, fb, fb_rounded, plus_id.
         */
        public static int axs_ic_social_plus_id = 2131230868;
        public static int axs_ic_social_fb = 2131230866;
        public static int axs_ic_social_fb_rounded = 2131230867;
        public static int axs_ic_social_apple = 2131230864;
        public static int axs_ic_social_blizzard = 2131230865;
        /**
         * These two ids follow at 2131230871 and 2131230872.
         */
        public static int axs_log_in_options_bg = 2131230871;
        public static int axs_logo = 2131230872;

        /**
         * Blocks instantiation, like the string holder.
         */
        private drawable() {}
    }
}

/*
 * Gathers the resource ids used by the base UI module, split into nested classes by Android
 * resource type so a lookup reads like array.axs_months or string.axs_app_ok. The ids cover
 * date-part and state arrays, button and bar colors, error illustrations, fonts, shared error and
 * date strings, and three theme styles. None of the nested classes can be instantiated, so only
 * their static int fields are read.
 */
package com.belrelia.sdk.base.ui;

public final class BaseUiResources {
    private BaseUiResources() {
    }

    /**
     * Ids of string arrays whose names point to AM/PM markers, full and short month and weekday
     * names, and US states.
     */
    public static final class array {
        public static int axs_am_pm = 2130903041;
        public static int axs_months = 2130903044;
        public static int axs_months_short = 2130903045;
        public static int axs_us_states = 2130903046;
        public static int axs_weekdays = 2130903047;
        public static int axs_weekdays_short = 2130903048;

        private array() {
        }
    }

    /**
     * Color ids for call-to-action buttons in enabled and disabled states, plus the navigation bar
     * and the status bar.
     */
    public static final class color {
        public static int axsCtaColor = 2131099678;
        public static int axsCtaDisabledColor = 2131099679;
        public static int axsCtaDisabledTextColor = 2131099680;
        public static int axsCtaTextColor = 2131099681;
        public static int axsNavigationBarButtonColor = 2131099682;
        public static int axsNavigationBarColor = 2131099683;
        public static int axsNavigationBarTintColor = 2131099684;
        public static int axsNavigationBarTitleColor = 2131099685;
        public static int axsStatusBarColor = 2131099687;

        private color() {
        }
    }

    /**
     * Illustration ids for the api error and the no-internet error states.
     */
    public static final class drawable {
        public static int img_api_error = 2131231400;
        public static int img_no_internet_error = 2131231409;

        private drawable() {
        }
    }

    /**
     * Two sets of font ids: four weight-named aliases and four euclid-named entries, each set
     * covering bold, medium, regular and semibold.
     */
    public static final class font {
        public static int axsFontBold = 2131296256;
        public static int axsFontMedium = 2131296257;
        public static int axsFontRegular = 2131296258;
        public static int axsFontSemiBold = 2131296259;
        public static int axs_euclid_bold = 2131296260;
        public static int axs_euclid_medium = 2131296261;
        public static int axs_euclid_regular = 2131296262;
        public static int axs_euclid_semibold = 2131296263;

        private font() {
        }
    }

    /**
     * String ids for error screens, shared button labels, see more and see less toggles, and event
     * date formatting.
     */
    public static final class string {
        public static int axs_app_error_reload = 2132082996;
        public static int axs_app_error_unknown_error_header = 2132082997;
        public static int axs_app_error_unknown_error_msg = 2132082998;
        public static int axs_app_ok = 2132082999;
        public static int axs_app_shared_cancel = 2132083000;
        public static int axs_app_shared_continue = 2132083001;
        public static int axs_app_unknown_error_action_close = 2132083002;
        public static int axs_app_unknown_error_action_retry = 2132083003;
        public static int axs_content_details_shared_see_less = 2132083096;
        public static int axs_content_details_shared_see_more = 2132083097;
        public static int axs_error_no_internet_subtitle = 2132083100;
        public static int axs_error_no_internet_title = 2132083101;
        public static int axs_error_unknown_subtitle = 2132083102;
        public static int axs_error_unknown_title = 2132083103;
        public static int shared_event_date_day_format = 2132084266;
        public static int shared_event_date_tbd = 2132084267;
        public static int shared_series_date_start = 2132084268;

        private string() {
        }
    }

    /**
     * Theme style ids: a base theme and separate app and SDK variants.
     */
    public static final class style {
        public static int Axs_Theme = 2132148244;
        public static int Axs_Theme_App = 2132148247;
        public static int Axs_Theme_Sdk = 2132148248;

        private style() {
        }
    }
}

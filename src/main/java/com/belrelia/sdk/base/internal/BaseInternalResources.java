/*
 * Groups Android resource ids for the base internal module into nested holders by resource kind:
 * two country arrays, a notification color and icon, and the id, name and description strings of
 * two notification channels. Each nested class has a private constructor, so only its static int
 * fields are used.
 */
package com.belrelia.sdk.base.internal;

public final class BaseInternalResources {
    private BaseInternalResources() {
    }

    public static final class array {
        public static int axs_countries = 2130903042;
        public static int axs_gdpr_countries = 2130903043;

        private array() {
        }
    }

    public static final class color {
        public static int axsNotificationColor = 2131099686;

        private color() {
        }
    }

    public static final class drawable {
        public static int ic_notification = 2131231374;

        private drawable() {
        }
    }

    public static final class string {
        public static int axs_channel_day_of_event_description = 2132083090;
        public static int axs_channel_day_of_event_id = 2132083091;
        public static int axs_channel_day_of_event_name = 2132083092;
        public static int axs_channel_promotions_description = 2132083093;
        public static int axs_channel_promotions_id = 2132083094;
        public static int axs_channel_promotions_name = 2132083095;

        private string() {
        }
    }
}

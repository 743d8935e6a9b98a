/*
 * Holds integer ids for the covid module, grouped into nested classes by Android resource type:
 * one drawable, strings for a covid alert dialog and a set of safety badge labels, and three
 * styles. Each holder class, like the outer one, has only a private constructor, so none can be
 * instantiated and every id is read statically. The fields are static but not final, so they are
 * not compile-time constants and are read at run time rather than copied into calling code.
 */
package com.belrelia.sdk.covid;

public final class CovidResourceIds {
  private CovidResourceIds() { }

  public static final class drawable {
    public static int ic_venue_policies = 2131231395;

    private drawable() { }
  }

  /**
   * The alert message is kept as separate pieces (start, purchase, terms, liability, end, two
   * separators and a risk-assumption format) that callers must join themselves; nothing in this
   * class fixes their order.
   */
  public static final class string {
    public static int axs_shared_covid_alert_btn = 2132083382;

    public static int axs_shared_covid_alert_message_end = 2132083383;

    public static int axs_shared_covid_alert_message_liability = 2132083384;

    public static int axs_shared_covid_alert_message_purchase = 2132083385;

    public static int axs_shared_covid_alert_message_risk_assumption_format = 2132083386;

    public static int axs_shared_covid_alert_message_separator_1 = 2132083387;

    public static int axs_shared_covid_alert_message_separator_2 = 2132083388;

    public static int axs_shared_covid_alert_message_start = 2132083389;

    public static int axs_shared_covid_alert_message_terms = 2132083390;

    public static int axs_shared_covid_alert_title = 2132083391;

    public static int axs_widget_safety_badges_category_clear_bag_policy = 2132083690;

    public static int axs_widget_safety_badges_category_contactless_pay = 2132083691;

    public static int axs_widget_safety_badges_category_guaranteed_tickets = 2132083692;

    public static int axs_widget_safety_badges_category_hand_sanitizer = 2132083693;

    public static int axs_widget_safety_badges_category_masks_encouraged = 2132083694;

    public static int axs_widget_safety_badges_category_masks_required = 2132083695;

    public static int axs_widget_safety_badges_category_negative_test = 2132083696;

    public static int axs_widget_safety_badges_category_paperless_entry = 2132083697;

    public static int axs_widget_safety_badges_category_proof_full_vaccination = 2132083698;

    public static int axs_widget_safety_badges_category_social_distancing = 2132083699;

    public static int axs_widget_safety_badges_category_temperature_check = 2132083700;

    public static int axs_widget_safety_badges_category_vaccination_required = 2132083701;

    public static int axs_widget_safety_badges_category_venue_sanitization = 2132083702;

    public static int axs_widget_safety_badges_description = 2132083703;

    public static int axs_widget_safety_badges_venue_policy = 2132083704;

    public static int axs_widget_safety_badges_venue_policy_not_active = 2132083705;

    public static int axs_widget_safety_badges_venue_site = 2132083706;

    private string() { }
  }

  /**
   * Style ids for the alert dialog theme, its title and a flat button.
   */
  public static final class style {
    public static int Axs_Theme_AlertDialog = 2132148245;

    public static int Axs_Theme_AlertDialog_Title = 2132148246;

    public static int Axs_Widget_Button_Flat = 2132148249;

    private style() { }
  }
}

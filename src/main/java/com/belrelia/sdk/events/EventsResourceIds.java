/*
 * Collects the events module's integer ids in nested classes named after Android resource types:
 * drawables for tags, social links and placeholder images, plural forms for on-sale countdowns and
 * counts, raw files for categories, ignored browser URLs and light and dark animations, and
 * strings for the artist, event and venue detail screens. Each holder has only a private
 * constructor, so none can be instantiated and every id is read statically. The fields are static
 * but not final, so they are read at run time instead of being inlined into callers.
 */
package com.belrelia.sdk.events;

public final class EventsResourceIds {
  private EventsResourceIds() { }

  /**
   * The six img_default_placeholder entries differ only by colour suffix, while
   * img_event_placeholder is a separate, single placeholder.
   */
  public static final class drawable {
    public static int axs_tag_hot = 2131230874;

    public static int axs_tag_marketplace_fg = 2131230875;

    public static int content_details_accent_bg_gradient = 2131231036;

    public static int event_ticket_sparkle = 2131231043;

    public static int ic_link_fb = 2131231345;

    public static int ic_link_instagram = 2131231346;

    public static int ic_link_twitter = 2131231347;

    public static int img_artist_fanclub = 2131231401;

    public static int img_default_placeholder_blue = 2131231402;

    public static int img_default_placeholder_green = 2131231403;

    public static int img_default_placeholder_purple = 2131231404;

    public static int img_default_placeholder_red = 2131231405;

    public static int img_default_placeholder_violet = 2131231406;

    public static int img_default_placeholder_yellow = 2131231407;

    public static int img_event_placeholder = 2131231408;

    public static int img_unlock_feature = 2131231413;

    private drawable() { }
  }

  /**
   * Ids in this class name plural resources, which Android resolves with a quantity so the text
   * changes form for one versus many; seconds is absent here and lives in the string class as
   * event_details_offers_onsale_seconds.
   */
  public static final class plurals {
    public static int event_details_offers_onsale_days = 2131951626;

    public static int event_details_offers_onsale_hours = 2131951627;

    public static int event_details_offers_onsale_minutes = 2131951628;

    public static int event_details_ticket_count_format = 2131951629;

    public static int shared_events_count_format = 2131951650;

    private plurals() { }
  }

  /**
   * Raw ids name files shipped unprocessed with the app and read as streams rather than as typed
   * values; the two lottie_edp_ticket_sparkle entries are a light and a dark pair for the same
   * sparkle.
   */
  public static final class raw {
    public static int category_artfamily = 2132017155;

    public static int category_music = 2132017156;

    public static int category_sports = 2132017157;

    public static int ignore_browser_urls = 2132017205;

    public static int lottie_edp_ticket_sparkle_dark = 2132017693;

    public static int lottie_edp_ticket_sparkle_light = 2132017694;

    private raw() { }
  }

  /**
   * String ids here group by screen prefix: artist_details, axs_event_details, axs_tickets_event,
   * axs_url, event_details and venue_details.
   */
  public static final class string {
    public static int artist_details_bio_genre = 2132082762;

    public static int artist_details_bio_hometown = 2132082763;

    public static int artist_details_fanclub_visit = 2132082764;

    public static int artist_details_modal_details_title = 2132082765;

    public static int artist_details_section_all_events = 2132082766;

    public static int artist_details_section_discover_more = 2132082767;

    public static int artist_details_section_fan_clubs = 2132082768;

    public static int artist_details_section_sign_in_title = 2132082769;

    public static int artist_details_section_similar_artists = 2132082770;

    public static int artist_details_section_upcoming_events = 2132082771;

    public static int artist_details_section_videos_description = 2132082772;

    public static int artist_details_section_videos_title = 2132082773;

    public static int artist_details_sort = 2132082774;

    public static int artist_details_sort_option_date = 2132082775;

    public static int artist_details_sort_option_distance = 2132082776;

    public static int artist_details_team_bio_city = 2132082777;

    public static int artist_details_team_bio_sport = 2132082778;

    /**
     * The door entries are three separate formats: date and time, time only, and a general one.
     */
    public static int axs_event_details_door_date_time_format = 2132083104;

    public static int axs_event_details_door_format = 2132083105;

    public static int axs_event_details_door_time_format = 2132083106;

    public static int axs_event_details_venue_directions = 2132083107;

    public static int axs_event_details_venue_phone = 2132083108;

    /**
     * Status messages cover cancelled, postponed, rescheduled, rescheduled with venue change,
     * suspended and venue changed, plus a learn-more text; the tag entries below add lottery, new
     * date, new venue and tour, and have no rescheduled tag.
     */
    public static int axs_tickets_event_status_cancelled = 2132083422;

    public static int axs_tickets_event_status_learn_more = 2132083423;

    public static int axs_tickets_event_status_postponed = 2132083424;

    public static int axs_tickets_event_status_rescheduled = 2132083425;

    public static int axs_tickets_event_status_rescheduled_venue_change = 2132083426;

    public static int axs_tickets_event_status_suspended = 2132083427;

    public static int axs_tickets_event_status_venue_changed = 2132083430;

    public static int axs_tickets_event_tag_cancelled = 2132083431;

    public static int axs_tickets_event_tag_lottery = 2132083432;

    public static int axs_tickets_event_tag_new_date = 2132083433;

    public static int axs_tickets_event_tag_new_date_venue = 2132083434;

    public static int axs_tickets_event_tag_new_venue = 2132083435;

    public static int axs_tickets_event_tag_postponed = 2132083436;

    public static int axs_tickets_event_tag_suspended = 2132083437;

    public static int axs_tickets_event_tag_tour = 2132083438;

    /**
     * The axs_url entries come in sets by prefix, but the sets differ: only jp and us have
     * rescheduled and suspended links, es has no venue-changed link, and au, se and uk have only
     * cancelled, postponed and venue changed. Code that picks a link by prefix and status has to
     * handle combinations with no id here.
     */
    public static int axs_url_au_cancelled_event_info = 2132083643;

    public static int axs_url_au_postponed_event_info = 2132083644;

    public static int axs_url_au_venue_changed_event_info = 2132083645;

    public static int axs_url_es_cancelled_event_info = 2132083647;

    public static int axs_url_es_postponed_event_info = 2132083648;

    public static int axs_url_jp_cancelled_event_info = 2132083657;

    public static int axs_url_jp_postponed_event_info = 2132083658;

    public static int axs_url_jp_rescheduled_event_info = 2132083659;

    public static int axs_url_jp_suspended_event_info = 2132083660;

    public static int axs_url_jp_venue_changed_event_info = 2132083661;

    public static int axs_url_se_cancelled_event_info = 2132083662;

    public static int axs_url_se_postponed_event_info = 2132083663;

    public static int axs_url_se_venue_changed_event_info = 2132083664;

    public static int axs_url_uk_cancelled_event_info = 2132083665;

    public static int axs_url_uk_postponed_event_info = 2132083666;

    public static int axs_url_uk_venue_changed_event_info = 2132083667;

    public static int axs_url_us_cancelled_event_info = 2132083668;

    public static int axs_url_us_postponed_event_info = 2132083669;

    public static int axs_url_us_rescheduled_event_info = 2132083670;

    public static int axs_url_us_suspended_event_info = 2132083671;

    public static int axs_url_us_venue_changed_event_info = 2132083672;

    /**
     * The event_details_modal_safety entries split the safety modal into a title, a message, three
     * description parts, a link and an agree label.
     */
    public static int event_details_modal_safety_agree = 2132083871;

    public static int event_details_modal_safety_description_1 = 2132083872;

    public static int event_details_modal_safety_description_2 = 2132083873;

    public static int event_details_modal_safety_description_3 = 2132083874;

    public static int event_details_modal_safety_link = 2132083875;

    public static int event_details_modal_safety_message = 2132083876;

    public static int event_details_modal_safety_title = 2132083877;

    public static int event_details_multi_offers_modal_title = 2132083878;

    public static int event_details_offers_accessible = 2132083879;

    public static int event_details_offers_available_buy = 2132083880;

    public static int event_details_offers_available_select = 2132083881;

    public static int event_details_offers_available_subtitle = 2132083882;

    /**
     * Entries ending in _format, such as this one, the fees format and the on-sale-soon format,
     * are named as templates that take arguments, unlike the plain message entries around them.
     */
    public static int event_details_offers_available_title_format = 2132083883;

    public static int event_details_offers_coming_soon_message = 2132083884;

    public static int event_details_offers_fees_format = 2132083885;

    public static int event_details_offers_not_available_message = 2132083886;

    public static int event_details_offers_not_available_title = 2132083887;

    public static int event_details_offers_onsale_message = 2132083888;

    public static int event_details_offers_onsale_seconds = 2132083889;

    public static int event_details_offers_onsale_soon_format = 2132083890;

    public static int event_details_offers_onsale_soon_message = 2132083891;

    public static int event_details_offers_sold_out_link = 2132083892;

    public static int event_details_offers_sold_out_message = 2132083893;

    public static int event_details_offers_sold_out_title = 2132083894;

    public static int event_details_offers_tickets = 2132083895;

    public static int event_details_section_artists = 2132083896;

    public static int event_details_section_event = 2132083897;

    public static int event_details_section_safety = 2132083898;

    public static int event_details_section_teams = 2132083899;

    public static int event_details_section_venue_details = 2132083900;

    public static int event_details_subsection_age = 2132083901;

    public static int event_details_subsection_date_format = 2132083902;

    public static int event_details_subsection_door_price = 2132083903;

    public static int event_details_subsection_onsale = 2132083904;

    public static int event_details_subsection_presale = 2132083905;

    /**
     * The venue_details strings hold only the all-events and safety section titles; the
     * section_venue_details entry above belongs to the event_details group.
     */
    public static int venue_details_section_all_events = 2132084317;

    public static int venue_details_section_safety = 2132084318;

    private string() { }
  }
}

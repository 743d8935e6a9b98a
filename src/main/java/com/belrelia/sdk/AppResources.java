/*
 * Each field copies a string resource id from the generated R.string class, so the values are
 * whatever ids the build assigns, and callers get one place to pick the host resource for a
 * service and an environment. Names follow axs_api_<service>_<environment> for API hosts and
 * axs_url_garvara_<environment>[_<region>] for the fan account site. Not every service lists every
 * environment, so code that builds a resource name from a service and an environment can ask for a
 * pair that has no field here.
 */
package com.belrelia.sdk;

/**
 * String resource ids of the SDK core: the API hosts of each environment. The ids are those aapt
 * gives the resources in res/values/axs_sdk_config.xml.
 */
public final class AppResources {
  /**
   * A private constructor, so the holder can't be instantiated; it only groups the nested ids.
   */
  private AppResources() {}

  /**
   * The nested class is named string to mirror R.string, so AppResources.string.x reads like
   * R.string.x at call sites.
   */
  public static final class string {
    /**
     * Also never instantiated; the class only holds static ids.
     */
    private string() {}

    /**
     * Batch is the one service whose second environment is named stage rather than staging, and it
     * has only these two.
     */
    public static final int axs_api_batch_production = R.string.axs_api_batch_production;
    public static final int axs_api_batch_stage = R.string.axs_api_batch_stage;
    /**
     * Identity, login, message center, unified accounts, unified identity, unified notifications,
     * user and web each list five environments: dev1, discovery_prod, production, qa5 and staging.
     */
    public static final int axs_api_identity_dev1 = R.string.axs_api_identity_dev1;
    public static final int axs_api_identity_discovery_prod = R.string.axs_api_identity_discovery_prod;
    public static final int axs_api_identity_production = R.string.axs_api_identity_production;
    public static final int axs_api_identity_qa5 = R.string.axs_api_identity_qa5;
    public static final int axs_api_identity_staging = R.string.axs_api_identity_staging;
    public static final int axs_api_login_dev1 = R.string.axs_api_login_dev1;
    public static final int axs_api_login_discovery_prod = R.string.axs_api_login_discovery_prod;
    public static final int axs_api_login_production = R.string.axs_api_login_production;
    public static final int axs_api_login_qa5 = R.string.axs_api_login_qa5;
    public static final int axs_api_login_staging = R.string.axs_api_login_staging;
    public static final int axs_api_message_center_dev1 = R.string.axs_api_message_center_dev1;
    public static final int axs_api_message_center_discovery_prod = R.string.axs_api_message_center_discovery_prod;
    public static final int axs_api_message_center_production = R.string.axs_api_message_center_production;
    public static final int axs_api_message_center_qa5 = R.string.axs_api_message_center_qa5;
    public static final int axs_api_message_center_staging = R.string.axs_api_message_center_staging;
    /**
     * Notification lists only production and qa5, so any other environment has no notification
     * host id here.
     */
    public static final int axs_api_notification_production = R.string.axs_api_notification_production;
    public static final int axs_api_notification_qa5 = R.string.axs_api_notification_qa5;
    public static final int axs_api_unified_accounts_dev1 = R.string.axs_api_unified_accounts_dev1;
    public static final int axs_api_unified_accounts_discovery_prod = R.string.axs_api_unified_accounts_discovery_prod;
    public static final int axs_api_unified_accounts_production = R.string.axs_api_unified_accounts_production;
    public static final int axs_api_unified_accounts_qa5 = R.string.axs_api_unified_accounts_qa5;
    public static final int axs_api_unified_accounts_staging = R.string.axs_api_unified_accounts_staging;
    /**
     * The plain unified host is separate from the unified_accounts, unified_identity and other
     * unified_* services; it sorts among them only because the fields are in alphabetical order.
     */
    public static final int axs_api_unified_dev1 = R.string.axs_api_unified_dev1;
    public static final int axs_api_unified_discovery_prod = R.string.axs_api_unified_discovery_prod;
    public static final int axs_api_unified_identity_dev1 = R.string.axs_api_unified_identity_dev1;
    public static final int axs_api_unified_identity_discovery_prod = R.string.axs_api_unified_identity_discovery_prod;
    public static final int axs_api_unified_identity_production = R.string.axs_api_unified_identity_production;
    public static final int axs_api_unified_identity_qa5 = R.string.axs_api_unified_identity_qa5;
    public static final int axs_api_unified_identity_staging = R.string.axs_api_unified_identity_staging;
    public static final int axs_api_unified_notifications_dev1 = R.string.axs_api_unified_notifications_dev1;
    public static final int axs_api_unified_notifications_discovery_prod = R.string.axs_api_unified_notifications_discovery_prod;
    public static final int axs_api_unified_notifications_production = R.string.axs_api_unified_notifications_production;
    public static final int axs_api_unified_notifications_qa5 = R.string.axs_api_unified_notifications_qa5;
    public static final int axs_api_unified_notifications_staging = R.string.axs_api_unified_notifications_staging;
    public static final int axs_api_unified_production = R.string.axs_api_unified_production;
    public static final int axs_api_unified_qa5 = R.string.axs_api_unified_qa5;
    /**
     * Unified search and unified sockets, like notification, exist only for production and qa5.
     */
    public static final int axs_api_unified_search_production = R.string.axs_api_unified_search_production;
    public static final int axs_api_unified_search_qa5 = R.string.axs_api_unified_search_qa5;
    public static final int axs_api_unified_sockets_production = R.string.axs_api_unified_sockets_production;
    public static final int axs_api_unified_sockets_qa5 = R.string.axs_api_unified_sockets_qa5;
    public static final int axs_api_unified_staging = R.string.axs_api_unified_staging;
    public static final int axs_api_user_dev1 = R.string.axs_api_user_dev1;
    public static final int axs_api_user_discovery_prod = R.string.axs_api_user_discovery_prod;
    public static final int axs_api_user_production = R.string.axs_api_user_production;
    public static final int axs_api_user_qa5 = R.string.axs_api_user_qa5;
    public static final int axs_api_user_staging = R.string.axs_api_user_staging;
    public static final int axs_api_web_dev1 = R.string.axs_api_web_dev1;
    public static final int axs_api_web_discovery_prod = R.string.axs_api_web_discovery_prod;
    public static final int axs_api_web_production = R.string.axs_api_web_production;
    public static final int axs_api_web_qa5 = R.string.axs_api_web_qa5;
    public static final int axs_api_web_staging = R.string.axs_api_web_staging;
    /**
     * The fan account entries are page urls rather than API hosts; production has a default plus
     * au, jp and uk regional variants.
     */
    public static final int axs_url_garvara_production = R.string.axs_url_garvara_production;
    public static final int axs_url_garvara_production_au = R.string.axs_url_garvara_production_au;
    public static final int axs_url_garvara_production_jp = R.string.axs_url_garvara_production_jp;
    public static final int axs_url_garvara_production_uk = R.string.axs_url_garvara_production_uk;
    /**
     * qa5 has a single fan account url with no regional variants, so a region can only be chosen
     * in production.
     */
    public static final int axs_url_garvara_qa5 = R.string.axs_url_garvara_qa5;
  }
}

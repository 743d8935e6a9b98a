/*
 * Exposes integer resource identifiers for string entries, grouped in a nested string class.
 * Neither class can be instantiated.
 */
package com.belrelia.sdk.form1099;

public final class AppResources {

  private AppResources() {
  }

  public static final class string {
    /**
     * These fields are static but not final, so reads are not inlined as constants. Any assignment
     * to one changes what every reader sees afterwards.
     */
    public static int axs_1099_modal_btn = 2132082779;

    public static int axs_1099_modal_header = 2132082780;

    public static int axs_1099_modal_text_link = 2132082781;

    public static int axs_1099_modal_text_p1 = 2132082782;

    public static int axs_1099_modal_text_p2 = 2132082783;

    public static int axs_1099_modal_text_p3 = 2132082784;

    public static int axs_url_form_1099_explanation = 2132083654;

    public static int axs_url_form_1099_prod = 2132083655;

    public static int axs_url_form_1099_qa = 2132083656;

    private string() {
    }
  }
}

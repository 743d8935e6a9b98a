/*
 * Declares no members, and the private constructor blocks creating instances from outside the
 * class.
 */
package com.belrelia.sdk.features;

public final class AppResources {

  private AppResources() {
  }
}

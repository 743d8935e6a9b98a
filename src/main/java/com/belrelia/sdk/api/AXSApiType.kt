/*
 * Lists the API kinds as plain enum constants with no attached values or behaviour.
 */
package com.belrelia.sdk.api

public enum class AXSApiType {
  Dotcom,
  Identity,
  Users,
  Notifications,
  UnifiedIdentity,
  UnifiedSearch,
  UnifiedAccounts,
  UnifiedNotifications,
  UnifiedSockets,
  Web,
  MessageCenter,
  Login,
  GarvaRa,
  Batch,
}

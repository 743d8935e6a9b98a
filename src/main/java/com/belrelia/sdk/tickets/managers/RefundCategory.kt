/*
 * Groups refund statuses into four categories, so callers can test which category a status falls
 * in with contains.
 */
package com.belrelia.sdk.tickets.managers

import com.belrelia.sdk.shared.models.AXSRefund

internal enum class RefundCategory(vararg val statuses: AXSRefund.Status?) {
  /**
   * A null status counts as NotStarted, the same as Unknown or Available.
   */
  NotStarted(null, AXSRefund.Status.Unknown, AXSRefund.Status.Available),
  ViewOnly(AXSRefund.Status.Requested, AXSRefund.Status.Pending),
  Declined(AXSRefund.Status.Error),
  Processed(
    AXSRefund.Status.Refunded,
    AXSRefund.Status.DonationProcessed,
    AXSRefund.Status.DonationApproved,
    AXSRefund.Status.DonationPending,
  )
  ;

  /**
   * Matches by equality against this category's listed statuses, so a null value matches only
   * NotStarted.
   */
  fun contains(
    value: AXSRefund.Status?,
  ) = statuses.contains(value)
}

/*
 * Holds the query for a paged location search: a geo point, text, sorting, category, type and
 * performer filters, and a date range.
 */
package com.belrelia.sdk.location.api

import com.belrelia.sdk.shared.models.AXSEventCategory
import com.belrelia.sdk.shared.models.discovery.AXSContentType
import com.belrelia.sdk.shared.models.discovery.AXSFilterCriteria
import com.belrelia.sdk.shared.models.discovery.AXSSortDirection
import com.belrelia.sdk.shared.models.discovery.AXSSortOrder

/**
 * Every field has a default, so the no-argument payload asks for page 1 of 10 results in ascending
 * order; types alone defaults to null instead of an empty list.
 */
data class GetLocationsPayload(
  val geo: Geo? = null,
  val page: Int = 1,
  val results: Int = 10,
  val searchQuery: String? = null,
  val sortDirection: AXSSortDirection = AXSSortDirection.Asc,
  val sortOrder: List<AXSSortOrder> = listOf(),
  val majorCategories: List<AXSEventCategory> = listOf(),
  val filterCriteria: List<AXSFilterCriteria> = listOf(),
  val types: List<AXSContentType>? = null,
  val performerIds: List<String> = listOf(),
  val dateStart: String? = null,
  val dateEnd: String? = null,
) {
  /**
   * Radius is optional and typed as a string, unlike the numeric coordinates.
   */
  data class Geo(val lat: Double, val lng: Double, val radius: String? = null)
}

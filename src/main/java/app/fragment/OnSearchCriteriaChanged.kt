package app.fragment

import app.dispatch3.DispatchEvent

/** Event carrying the current search [criteria]. */
public data class OnSearchCriteriaChanged(
  val criteria: String,
) : DispatchEvent()

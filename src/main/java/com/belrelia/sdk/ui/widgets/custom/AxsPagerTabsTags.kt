/*
 * Holds the test tag that every pager tab is given.
 */
package com.belrelia.sdk.ui.widgets.custom

public object AxsPagerTabsTags {

    public const val TABS_TAGS = "TabsTags"
}

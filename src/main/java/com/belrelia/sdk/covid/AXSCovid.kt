/*
 * Builds the COVID plugin from the managers and api Koin modules, declaring the UI and auth
 * plugins as its dependencies.
 */
package com.belrelia.sdk.covid

import com.belrelia.sdk.AxsSdkPlugin
import com.belrelia.sdk.auth.AXSAuth
import com.belrelia.sdk.covid.ui.CovidUIManager
import com.belrelia.sdk.ui.AXSSdkUI
import com.belrelia.sdk.ui.AxsSdkUIPlugin

/**
 * The AXS COVID SDK Plugin.
 */
class AXSCovid: AxsSdkPlugin(managers + api) {
	override val dependencies: List<AxsSdkUIPlugin> = listOf(
		AXSSdkUI(),
		AXSAuth()
	)

	/**
	 * Resolved from Koin on every read; the managers module declares it single, so reads share one
	 * instance.
	 */
	val ui: CovidUIManager
		get() = koinProvider().get()
}

/*
 * BaseViewModel for screens without state. Each initial state is a new empty object, so every
 * reset emits.
 */
package com.belrelia.sdk.ui.base

abstract class StatelessViewModel : BaseViewModel<UIState, UIEvent, UIEffect>() {
    override fun createInitialState(): UIState = object : UIState {}
}

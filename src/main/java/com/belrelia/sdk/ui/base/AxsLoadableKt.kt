/*
 * Builds mutable state flows of AxsLoadable that start Idle, or already Loaded with the given
 * value.
 */
@file:JvmName("AxsLoadableKt")

package com.belrelia.sdk.ui.base

import kotlinx.coroutines.flow.MutableStateFlow

fun <T> createLoadableFlow() = MutableStateFlow<AxsLoadable<T>>(AxsLoadable.Idle())

fun <T> createLoadableFlow(value: T) = MutableStateFlow<AxsLoadable<T>>(AxsLoadable.Loaded(value))

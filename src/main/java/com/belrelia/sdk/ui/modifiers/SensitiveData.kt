package com.belrelia.sdk.ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/**
 * Marks nodes that show personal or payment data (passwords, card and account numbers); screen
 * recorders and screenshot tools read the mark and leave the node out.
 */
val SensitiveData = SemanticsPropertyKey<Boolean>("SensitiveData")

var SemanticsPropertyReceiver.sensitiveData by SensitiveData

/** Marks this node as showing sensitive data. */
fun Modifier.sensitiveData(): Modifier = semantics { sensitiveData = true }

package com.belrelia.sdk.ui.utils.input

/**
 * Result of validating one input value: whether it passes everything it must, and the errors to
 * show for it (empty when it passes, or when it failed only a silent requirement).
 */
data class InputValidation<E>(
    val isValid: Boolean,
    val errors: List<E> = emptyList(),
)

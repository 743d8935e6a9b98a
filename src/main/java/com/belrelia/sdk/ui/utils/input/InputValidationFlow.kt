package com.belrelia.sdk.ui.utils.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.withIndex

/**
 * Validates a form whose inputs are flows. Each input registered in [build] has requirements (must
 * pass, reported silently) and error checks (each reports its error when it fails; checked only
 * once the requirements pass, so an empty field shows no format error).
 *
 * @param reportInitial Whether errors are reported for the first value each input holds; false
 * keeps a form that was not touched yet free of errors, while its validity is still computed.
 */
class InputValidationFlow<E>(
    private val reportInitial: Boolean,
    build: Builder<E>.() -> Unit,
) {

    /**
     * One registered input and its checks.
     */
    class FormItem<T, E>(internal val values: Flow<T>) {
        private val requirements = mutableListOf<InputValidator<T>>()
        private val checks = mutableListOf<Pair<E, InputValidator<T>>>()

        fun require(requirement: () -> InputValidator<T>) {
            requirements += requirement()
        }

        fun validateBy(error: E, validator: () -> InputValidator<T>) {
            checks += error to validator()
        }

        fun validate(value: T): InputValidation<E> {
            if (!requirements.all { it(value) }) return InputValidation(isValid = false)
            val errors = checks.filterNot { (_, validator) -> validator(value) }.map { it.first }
            return InputValidation(isValid = errors.isEmpty(), errors = errors)
        }

        internal fun validations(reportInitial: Boolean): Flow<InputValidation<E>> =
            values.distinctUntilChanged().withIndex().map { (index, value) ->
                val validation = validate(value)
                if (index == 0 && !reportInitial) validation.copy(errors = emptyList()) else validation
            }
    }

    class Builder<E> {
        internal val items = mutableListOf<FormItem<*, E>>()

        fun <T> register(values: Flow<T>, block: FormItem<T, E>.() -> Unit) {
            items += FormItem<T, E>(values).apply(block)
        }
    }

    private val items: List<FormItem<*, E>> = Builder<E>().apply(build).items.toList()

    /**
     * The latest validation of every input, in registration order; a form without inputs emits one
     * empty list.
     */
    val validations: Flow<List<InputValidation<E>>> =
        if (items.isEmpty()) {
            flowOf(emptyList())
        } else {
            combine(items.map { it.validations(reportInitial) }) { it.toList() }
        }

    /**
     * True once every input passes its requirements and checks.
     */
    val isValid: Flow<Boolean> = validations.map { list -> list.all { it.isValid } }

    /**
     * Errors of all inputs, in registration order.
     */
    val validationErrors: Flow<List<E>> = validations.map { list -> list.flatMap { it.errors } }
}

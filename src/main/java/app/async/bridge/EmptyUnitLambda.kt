/*
 * A no-argument lambda that does nothing and returns Unit.
 */
package app.async.bridge

object EmptyUnitLambda : () -> Unit {
    override fun invoke() {
    }
}

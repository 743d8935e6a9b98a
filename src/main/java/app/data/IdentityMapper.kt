package app.data

/**
 * The mapper that hands its input back unchanged: kinds 5 and 16 of [LambdaAdapter], the default
 * value mapper the app's graph gives its notification, update and cache services.
 */
class IdentityMapper(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1
}

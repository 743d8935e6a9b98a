package flags

/** Supplies the current value of one flag. */
interface FlagProvider {
    fun getFlag(): Any?
}

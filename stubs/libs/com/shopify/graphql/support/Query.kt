// Stands in for the Storefront SDK (Shopify buy3, not served): the base of its GraphQL query
// builders, which write the query text into one shared StringBuilder as fields are selected.
package com.shopify.graphql.support

abstract class Query<T : Query<T>>(@JvmField val _queryBuilder: StringBuilder) {
    private var firstSelection = true

    /** Writes a field name, preceded by a comma unless it is the first field of this selection. */
    fun startField(fieldName: String) {
        if (firstSelection) {
            firstSelection = false
        } else {
            _queryBuilder.append(',')
        }
        _queryBuilder.append(fieldName)
    }

    /** Writes "... on Type{" for a selection on one concrete type of an interface. */
    fun startInlineFragment(typeName: String) {
        startField("... on ")
        _queryBuilder.append(typeName).append('{')
    }

    override fun toString(): String = _queryBuilder.toString()

    companion object {
        /** Appends [string] as a GraphQL string literal, quoted and escaped. */
        @JvmStatic
        fun appendQuotedString(builder: StringBuilder, string: String) {
            builder.append('"')
            for (c in string) {
                when (c) {
                    '"', '\\' -> builder.append('\\').append(c)
                    '\n' -> builder.append("\\n")
                    '\r' -> builder.append("\\r")
                    '\t' -> builder.append("\\t")
                    else -> if (c < ' ') builder.append(String.format("\\u%04x", c.code)) else builder.append(c)
                }
            }
            builder.append('"')
        }
    }
}

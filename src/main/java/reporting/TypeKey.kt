package reporting

/** The key values are registered under in [registry.TypeRegistry]: a type's name. */
data class TypeKey(val typeName: String)

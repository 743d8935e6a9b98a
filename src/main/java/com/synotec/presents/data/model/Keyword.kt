package com.synotec.presents.data.model

/**
 * One keyword of an item. A keyword stored as "{name}" is a tag: it is kept as "name" with
 * [isTag] set.
 */
data class Keyword(
    val keyword: String,
    val isTag: Boolean,
)

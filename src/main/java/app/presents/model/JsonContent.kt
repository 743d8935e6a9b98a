package app.presents.model

/**
 * Base type of the records in the CMS content JSON (items, extra properties, events, domain
 * settings), so a table's records can be handled alike.
 */
abstract class JsonContent

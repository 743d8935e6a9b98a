package app.maps

/**
 * What the maps tutorial gate hands out when the tutorial is due: the tutorial is to be shown
 * once; it carries no values of its own.
 */
class AdsMapsResult

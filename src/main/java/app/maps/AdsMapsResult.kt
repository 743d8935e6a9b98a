package app.maps

/**
 * What the domain's tutorial check (app.ads.AdsMapsGate) hands out when the tutorial is due: the
 * tutorial is to be shown once; it carries no values of its own.
 */
class AdsMapsResult

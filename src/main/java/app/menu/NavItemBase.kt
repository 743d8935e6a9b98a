package app.menu

/**
 * A mixed-menu row that leads on to other entries: a tile list, a tile grid, or the return-to-top
 * row ([NullIdentifiable.NONE]).
 */
interface NavItemBase : Identifiable

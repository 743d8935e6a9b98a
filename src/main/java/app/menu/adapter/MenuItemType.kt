package app.menu.adapter

/** The kinds of row the mixed menu list shows; [type] is the row's RecyclerView view type. */
enum class MenuItemType(val type: Int) {
    TILE_LIST(0),
    TILE_GRID(1),
    HEADER_IMAGE(2),
    HEADER_HTML(3),
    HEADER_TEXT(4),
    HEADER_TOPIC_SWITCH(5),
    COLLAPSED_PAGE(6),
    COLLAPSED_URL(7),
    RICH_CONTENT(8),
    RETURN_TO_TOP(9),
    LIVE_NOW(10),
}

package app.menu.collapsed

import app.menu.Identifiable

/** A collapsed row of the mixed menu: a card with a title and an optional icon. */
sealed interface CollapsedItem : Identifiable

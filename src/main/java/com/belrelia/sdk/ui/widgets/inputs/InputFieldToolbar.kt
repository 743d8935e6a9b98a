/*
 * A Compose TextToolbar shown as a floating Android ActionMode whose menu holds only the allowed
 * options. Each showMenu pairs the callbacks Compose passes with their options and drops those not
 * in options. It then finishes any running action mode and starts a new one. Menu item ids are
 * indices into that filtered list, so a click finds its callback by id. status is Shown once a
 * mode starts and Hidden when the mode is destroyed or hide runs.
 */
package com.belrelia.sdk.ui.widgets.inputs

import android.graphics.Rect as AndroidRect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus

/**
 * An entry of a text field's context menu.
 */
enum class MenuItemOption(val titleRes: Int) {
    Copy(android.R.string.copy),
    Paste(android.R.string.paste),
    Cut(android.R.string.cut),
    SelectAll(android.R.string.selectAll),
}

/**
 * A text toolbar (the floating context menu of text fields) offering only [options]; the
 * others are never shown, so e.g. a password cannot be copied out.
 */
class InputFieldToolbar(
    private val view: View,
    private val options: List<MenuItemOption>,
) : TextToolbar {

    private var actionMode: ActionMode? = null

    override var status: TextToolbarStatus = TextToolbarStatus.Hidden
        private set

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?,
    ) {
        // This list fixes the menu order: copy, paste, cut, select all. A null callback means
        // Compose offers no such action at the moment, so that entry is left out.
        val actions = listOfNotNull(
            onCopyRequested?.let { MenuItemOption.Copy to it },
            onPasteRequested?.let { MenuItemOption.Paste to it },
            onCutRequested?.let { MenuItemOption.Cut to it },
            onSelectAllRequested?.let { MenuItemOption.SelectAll to it },
        ).filter { it.first in options }
        actionMode?.finish()
        // With nothing to show, for example when options is empty, the toolbar stays hidden rather
        // than opening an empty menu.
        if (actions.isEmpty()) {
            hide()
            return
        }
        status = TextToolbarStatus.Shown
        actionMode = view.startActionMode(object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                actions.forEachIndexed { index, (option, _) -> menu.add(Menu.NONE, index, index, option.titleRes) }
                return true
            }

            // false tells the framework the menu wasn't changed; it is built once, in
            // onCreateActionMode.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                // getOrNull ignores ids outside the list. Finishing the mode afterwards closes the
                // menu, which leads to onDestroyActionMode resetting the state.
                actions.getOrNull(item.itemId)?.second?.invoke()
                mode.finish()
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                actionMode = null
                status = TextToolbarStatus.Hidden
            }

            // Places the floating menu at the rect Compose gave, truncating each edge to a whole
            // pixel.
            override fun onGetContentRect(mode: ActionMode, view: View, outRect: AndroidRect) {
                outRect.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
            }
        }, ActionMode.TYPE_FLOATING)
    }

    override fun hide() {
        actionMode?.finish()
        actionMode = null
        status = TextToolbarStatus.Hidden
    }
}

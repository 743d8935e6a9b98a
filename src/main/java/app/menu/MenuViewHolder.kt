package app.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The base of every view holder the menu list shows: headers, tiles, collapsed entries.
 */
abstract class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view)

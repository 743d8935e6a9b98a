package inbox

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.PaletteViewPainter
import com.synotec.core.features.navigation.types.InboxNotification
import com.synotec.source.databinding.ItemNotificationInboxBinding

/**
 * The inbox list: one row per message. The screen gives the two diff checks and how a row is
 * bound, so the rows' clicks stay with the screen.
 */
class InboxAdapter(
    sameItem: (InboxNotification, InboxNotification) -> Boolean,
    sameContents: (InboxNotification, InboxNotification) -> Boolean,
    private val onBind: (ViewHolder, InboxNotification) -> Unit,
) : ListAdapter<InboxNotification, InboxAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<InboxNotification>() {
        override fun areItemsTheSame(oldItem: InboxNotification, newItem: InboxNotification) = sameItem(oldItem, newItem)

        override fun areContentsTheSame(oldItem: InboxNotification, newItem: InboxNotification) =
            sameContents(oldItem, newItem)
    },
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemNotificationInboxBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBind(holder, getItem(position))
    }

    /** One message row: date, title and text; an unread message's title is bold. */
    class ViewHolder(val binding: ItemNotificationInboxBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            notification: InboxNotification,
            painter: PaletteViewPainter,
            onItemClick: (InboxNotification) -> Unit,
            onItemDelete: (InboxNotification) -> Unit,
        ) {
            painter.paint(binding.root)
            binding.inboxItemDate.text = notification.date
            binding.inboxItemTitle.text = notification.title
            binding.inboxItemTitle.typeface =
                Typeface.create(binding.inboxItemTitle.typeface, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)
            binding.inboxItemText.text = notification.text
            binding.root.setOnClickListener { onItemClick(notification) }
            binding.delete.setOnClickListener { onItemDelete(notification) }
            // A long press shows the delete control, a click on it removes the message.
            binding.delete.visibility = android.view.View.GONE
            binding.root.setOnLongClickListener {
                binding.delete.visibility = android.view.View.VISIBLE
                true
            }
        }
    }
}

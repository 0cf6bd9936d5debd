/*
 * Shows the account's passkeys as plain text rows, one per PasskeyInfo. submitItems replaces the
 * whole list and redraws every row. A click on a row looks up the row's current position and
 * passes that position and its item to the listener.
 */
package sso.passkey.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.PasskeyInfo

/** The account's passkeys, one row each (name and last use); a tap on a row goes to the item click listener. */
class PasskeyListAdapter(private val context: Context) : RecyclerView.Adapter<PasskeyListAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int, model: PasskeyInfo)
    }

    /**
     * The adapter's own copy of the items, so later changes to the list given to submitItems don't
     * affect the rows.
     */
    private val items = ArrayList<PasskeyInfo>()
    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        onItemClickListener = listener
    }

    fun submitItems(list: List<PasskeyInfo>) {
        items.clear()
        items.addAll(list)
        // A full refresh, so every visible row is bound again even if only one item changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Falls back to the device name when the passkey has no name. Null parts are dropped, so
        // an item with neither a name nor a date shows an empty row.
        holder.text.text = listOfNotNull(item.passkeyName ?: item.deviceName, item.lastUseDate).joinToString("\n")
        holder.itemView.setOnClickListener {
            // The position is read at click time, not bind time, so it matches the current list.
            // It is NO_POSITION while the row is being removed, and that click is ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) {
                onItemClickListener?.onItemClick(at, items[at])
            }
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}

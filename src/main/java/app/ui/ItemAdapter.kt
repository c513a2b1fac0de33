/*
 * Binds a list of history entries to rows. Each bound row shows the entry's object_id and gets two
 * fresh click listeners that carry its position and forward to the two lambdas.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velraRel.marathi.HistoryListModelApi
import com.velraRel.marathi.R

/**
 * Adapter for the History list. Each row shows the saved word; its delete button hands the entry
 * and its position to onItemClick (ItemClickListener), and a tap on the row hands the entry to
 * callback (ItemClickListener2).
 */
class ItemAdapter(
    @JvmField val data: ArrayList<HistoryListModelApi>,
    @JvmField val onItemClick: (HistoryListModelApi, Int) -> Unit,
    @JvmField val callback: (HistoryListModelApi) -> Unit
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

    /**
     * The row count follows data directly. The list is held by reference, so changes to it show
     * only after a notify call.
     */
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.wordView.text = data[position].object_id
        // Listeners are set on every bind because holders are recycled. Each one captures the
        // position at bind time.
        holder.deleteButton.setOnClickListener(ItemClickListener(this, position))
        holder.itemView.setOnClickListener(ItemClickListener2(this, position))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val wordView: TextView = view.findViewById(R.id.historyWord)
        val deleteButton: ImageView = view.findViewById(R.id.historyDelete)
    }
}

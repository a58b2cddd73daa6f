/*
 * Lists five star items and fills every star up to a selected position, leaving all of them empty
 * until a selection is made. Clicks hand the holder to onItemClick, and the caller feeds the
 * choice back through setSelectedIndex, which redraws all items.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ext.isAdapterAvailable
import scratch.lotto.raffle.luckygold.R

class StarRatingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // 更新评分
    private var selectedIndex = -1
    fun setSelectedIndex(position: Int) {
        selectedIndex = position
        notifyDataSetChanged()
    }

    var onItemClick: ((RecyclerView.ViewHolder) -> Unit)? = null

    private class StarViewHolder(private val view: View, itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_star, parent, false)
        val vh = StarViewHolder(view, view)
        view.setOnClickListener {
            // Clicks reach onItemClick only when isAdapterAvailable passes for this holder.
            if (vh.isAdapterAvailable()) {
                onItemClick?.invoke(vh)
            }
        }

        return vh
    }

    override fun getItemCount(): Int {
        return 5
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The star state comes from the holder's adapter position rather than the position
        // argument.
        val targetPos = holder.adapterPosition

        val starIv = holder.itemView.findViewById<ImageView>(R.id.start_iv)
        starIv.setBackgroundResource(when {
            selectedIndex < 0 -> R.drawable.icon_star_normal
            // With selectedIndex 2, positions 0, 1 and 2 get the checked star, and 3 and 4 get the
            // normal one.
            targetPos <= selectedIndex -> R.drawable.icon_star_checked
            else -> R.drawable.icon_star_normal
        })
    }
}

/*
 * Shows RecentWinnerModel rows in a RecyclerView. Each row inflates item_recennt_winner through
 * data binding and gets its winner in onBindViewHolder. The rows come from an ItemList, which
 * items reads and replaces.
 */
package app.leaderboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflateByDataBinding
import app.ui.binding.RecentWinnerBaseBinding
import com.solbeza.model.RecentWinnerModel
import scratch.lotto.raffle.luckygold.R

class RecentWinnersAdapter : RecyclerView.Adapter<BindingViewHolder<RecentWinnerBaseBinding>>(),
    DataSource<RecentWinnerModel> {

    private val itemList = ItemList<RecentWinnerModel>()

    override var items: List<RecentWinnerModel>
        get() = itemList.items
        set(items) {
            itemList.items = items
        }

    override fun getItemCount() = itemList.count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentWinnerBaseBinding> {
        val binding: RecentWinnerBaseBinding = parent.inflateByDataBinding(R.layout.item_recennt_winner)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecentWinnerBaseBinding>, position: Int) {
        // Binding at once means a recycled row never shows its previous winner until the next
        // frame.
        holder.binding.setWinner(itemList[position])
        holder.binding.executePendingBindings()
    }
}

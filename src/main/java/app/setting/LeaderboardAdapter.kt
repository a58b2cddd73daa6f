/*
 * Shows a list of UserRank entries in a RecyclerView, with each row inflated from item_leaderboard
 * through data binding. The adapter keeps its rows in its own ItemList. Assigning items replaces
 * that list. getItemCount and onBindViewHolder read it back through getCount and getItem.
 */
package app.setting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.UserRankBinding
import com.solbeza.model.UserRank
import scratch.lotto.raffle.luckygold.R

class LeaderboardAdapter : RecyclerView.Adapter<BindingViewHolder<UserRankBinding>>(),
    DataSource<UserRank> {

    private val itemList = ItemList<UserRank>()

    override fun getItemCount() = this.getCount()

    override fun onBindViewHolder(holder: BindingViewHolder<UserRankBinding>, position: Int) {
        if (holder.isAdapterAvailable()) {
            // The item is looked up by holder.adapterPosition, not by the position argument, once
            // isAdapterAvailable has passed.
            val item = getItem(holder.adapterPosition)

            with(holder.binding) {
                setUserRank(item)
                // Applies the new UserRank at once, so a recycled row is updated before it is
                // drawn rather than on the next frame.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UserRankBinding> {
        val binding: UserRankBinding = parent.inflateByDataBinding(R.layout.item_leaderboard)
        return BindingViewHolder(binding)
    }

    override var items: List<UserRank>
        get() = this.itemList.items
        set(items) {
        this.itemList.items = items
    }

    fun getItem(pos: Int): UserRank {
        return this.itemList.getItem(pos)
    }

    fun getCount(): Int {
        return this.itemList.count
    }

}

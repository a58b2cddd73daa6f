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

    private val items = ItemList<UserRank>()

    override fun getItemCount() = this.count

    override fun onBindViewHolder(holder: BindingViewHolder<UserRankBinding>, position: Int) {
        // When isAdapterAvailable rejects the holder, nothing is bound, so a recycled row keeps
        // its previous content.
        if (isAdapterAvailable(holder)) {
            // Reads the holder's current adapter position rather than the position argument.
            val item = getItem(holder.adapterPosition)

            with(holder.binding) {
                userRank = item
                // Forces the binding to apply now, so the row shows the new item before
                // RecyclerView measures and draws it.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<UserRankBinding> {
        val binding: UserRankBinding = parent.inflateByDataBinding(R.layout.item_leaderboard)
        return BindingViewHolder(binding)
    }

    override fun setItems(items: MutableList<UserRank>?) {
        this.items.setItems(items)
    }

    override fun getItems(): MutableList<UserRank> {
        return this.items.items
    }

    override fun getItem(pos: Int): UserRank {
        return this.items.getItem(pos)
    }

    override fun getCount(): Int {
        return this.items.count
    }

}

/*
 * RecyclerView adapter that binds BrineFenItemModel rows into item_free_tokens_layout through data
 * binding. Rows live in an ItemList behind the items property, so getItemCount, getItem and
 * getSize all read the same list. Clicks go to one optional OnItemClickListener.
 */
package app.brinefen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.isAdapterAvailable
import app.ext.setOnFastClick
import app.ui.binding.WinnerItemBaseBinding
import scratch.lotto.raffle.luckygold.R

/**
 * 免费币列表适配器，采用 ItemList 委托封装隐藏了底层 List。
 */
class BrineFenAdapter : RecyclerView.Adapter<BindingViewHolder<WinnerItemBaseBinding>>(), DataSource<BrineFenItemModel> {

    private val listHelper = ItemList<BrineFenItemModel>()

    override var items: List<BrineFenItemModel>
        get() = listHelper.items
        set(newItems) {
        listHelper.items = newItems
    }

    override fun getItemCount(): Int = getSize()

    fun getItem(position: Int): BrineFenItemModel = listHelper[position]
    
    fun getSize(): Int = listHelper.count

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<WinnerItemBaseBinding> {
        val binding = DataBindingUtil.inflate<WinnerItemBaseBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_free_tokens_layout,
            parent,
            false
        )
        val holder = BindingViewHolder(binding)
        // Attached once per holder rather than on each bind, so the listener receives the holder
        // itself and must read its current position. Clicks are dropped whenever
        // isAdapterAvailable returns false, and also while no listener is set.
        holder.itemView.setOnFastClick {
            if (holder.isAdapterAvailable()) {
                clickListener?.onItemClick(holder)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<WinnerItemBaseBinding>, position: Int) {
        val winner = getItem(position)
        holder.binding.setWinner(winner)
        // Applies the binding at once, so the row shows its new item before layout rather than a
        // frame later.
        holder.binding.executePendingBindings()
    }

    private var clickListener: OnItemClickListener? = null

    fun setClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }

    interface OnItemClickListener {
        fun onItemClick(holder: BindingViewHolder<WinnerItemBaseBinding>)
    }
}

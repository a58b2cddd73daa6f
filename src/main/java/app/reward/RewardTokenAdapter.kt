/*
 * Shows GiftCard items in a RecyclerView through data binding and reports row clicks as adapter
 * positions. The items live in an ItemList, which the items property, getItem and the item count
 * all read from. Each holder gets its click listener once, when it is created. That listener reads
 * the holder's current adapter position at click time, so moved rows report where they are now.
 */
package app.reward

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.GiftCardBaseBinding
import com.solbeza.model.GiftCard
import scratch.lotto.raffle.luckygold.R

internal class RewardTokenAdapter:RecyclerView.Adapter<BindingViewHolder<GiftCardBaseBinding>>(), DataSource<GiftCard> {

    private val listDiffer = ItemList<GiftCard>()

    /**
     * Assigning items replaces the ItemList contents; any change notification to the adapter is
     * left to ItemList.
     */
    override var items: List<GiftCard>
        get() = listDiffer.items
        set(value) {
            listDiffer.items = value
        }

    /**
     * Receives an adapter position, not a GiftCard; the caller looks the card up with getItem.
     */
    var onItemClickListener: ((Int) -> Unit)? = null


    override fun getItemCount(): Int {
      return getListSize()
    }

    fun getItem(position: Int): GiftCard {
        return listDiffer.getItem(position)
    }

    fun getListSize(): Int {
        return listDiffer.count
    }


    override fun onBindViewHolder(holder: BindingViewHolder<GiftCardBaseBinding>, position: Int) {
        // Binding is skipped when the holder is not available, and the holder's own
        // adapterPosition is used instead of the position parameter.
        if (holder.isAdapterAvailable()){
        val adapterPosition = holder.adapterPosition
        val item = getItem(adapterPosition)
        val binding = holder.binding
        binding.setGiftCard(item)
        // Applies the new card at once, so a recycled row does not show the previous card for a
        // frame.
        binding.executePendingBindings()
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<GiftCardBaseBinding> {
        val binding = parent.inflateByDataBinding<GiftCardBaseBinding>(layoutId = R.layout.item_reweard_token)
        val holder = BindingViewHolder(binding)
        // Registered once per holder, not on every bind; the availability check guards clicks that
        // arrive while the holder has no valid position.
        holder.itemView.setOnClickListener {
            if (holder.isAdapterAvailable())
                onItemClickListener?.invoke(holder.adapterPosition)
        }
        return holder
    }
}

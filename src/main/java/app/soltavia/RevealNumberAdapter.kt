/*
 * Shows a list of RevealNumber cards, each bound to its number and its isSelected highlight. Both
 * the items property and getItemCount read the same ItemList, so the count and the contents come
 * from one list. Each bind uses the holder's current adapter position and always shows the card
 * face up.
 */
package app.soltavia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.NumberCardBaseBinding
import scratch.lotto.raffle.luckygold.R

class RevealNumberAdapter : RecyclerView.Adapter<BindingViewHolder<NumberCardBaseBinding>>(),
    DataSource<RevealNumber> {

    private val itemList = ItemList<RevealNumber>()

    /**
     * Read live from the list, so the item count follows each assignment to items.
     */
    val size: Int
        get() = itemList.count

    override fun getItemCount(): Int = size

    /**
     * Setting only swaps the backing list; no notify call is made here, so shown cards change once
     * the adapter is notified.
     */
    override var items: List<RevealNumber>
        get() = itemList.items
        set(list) {
        this.itemList.items = list
    }

    /**
     * Takes the position from the bound holder, so it indexes the list that was in place when the
     * adapter was last notified.
     */
    fun getRevealNumber(position: Int): RevealNumber {
        return itemList.getItem(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<NumberCardBaseBinding>, position: Int) {
        val binding = holder.binding
        if (holder.isAdapterAvailable()) {
            // The holder's own position replaces the passed one, and binding is skipped when
            // isAdapterAvailable fails.
            val position = holder.adapterPosition
            val revealNumber = getRevealNumber(position)
            val number = revealNumber.number
            binding.setHighlighted(revealNumber.isSelected)
            binding.setHit(position == 5)
            binding.setNumber(number.toString())
            // This adapter never sets hidden to true.
            binding.setHidden(false)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<NumberCardBaseBinding> {
        val binding = parent.inflateByDataBinding<NumberCardBaseBinding>(
            layoutId = R.layout.item_lotto_reveal_number,
            attach = false
        )
        // No click listener is attached, so taps on these cards do nothing here.
        return BindingViewHolder(binding)
    }

}

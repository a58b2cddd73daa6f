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
    DataSource {

    private val items = ItemList<RevealNumber>()

    /**
     * Read live from the list, so the item count follows each setItems call.
     */
    val size: Int
        get() = items.count

    override fun getItemCount(): Int = size

    override fun getItems(): MutableList<RevealNumber> = items.getItems()

    override fun getRevealNumber(position: Int): RevealNumber {
        return items.getItem(position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<NumberCardBaseBinding>, position: Int) {
        val binding = holder.binding
        if (holder.isAdapterAvailable()) {
            val position = holder.adapterPosition
            val revealNumber = getRevealNumber(position)
            val number = revealNumber.number
            binding.highlighted = revealNumber.isSelected
            binding.hit = position == 5
            binding.number = number.toString()
            // Every bound card is shown face up; this adapter never binds a hidden card.
            binding.hidden = false
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<NumberCardBaseBinding> {
        val binding = parent.inflateByDataBinding<NumberCardBaseBinding>(
            layoutId = R.layout.item_lotto_reveal_number,
            attachToParent = false
        )
        return BindingViewHolder(binding)
    }

    /**
     * Only swaps the backing list; no notify call is made here, so shown cards change once the
     * adapter is notified.
     */
    override fun setItems(list: MutableList<RevealNumber>) {
        this.items.setItems(list)
    }

}

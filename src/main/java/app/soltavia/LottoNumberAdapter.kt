/*
 * Single-choice picker over 60 fixed positions, all drawn red, where a tapped position becomes the
 * one selected number. `selectedPosition` is -1 when nothing is chosen. A tap is accepted only
 * when nothing is chosen yet or the same cell is tapped again. The adapter then records the
 * position, redraws that cell and tells the listener. A caller reads the pick with
 * consumeSelection, which also clears it, or sets one directly with setSelection.
 */
package app.soltavia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.LotteryBallBinding
import scratch.lotto.raffle.luckygold.R

class LottoNumberAdapter : RecyclerView.Adapter<BindingViewHolder<LotteryBallBinding>>() {

    /**
     * -1 means no selection, and every value from 0 up means a chosen position.
     */
    private var selectedPosition = -1

    /**
     * Returns the current pick and resets it to -1, so a second call in a row returns -1.
     */
    fun consumeSelection(): Int {
        val tempIndex = selectedPosition
        selectedPosition = -1
        return tempIndex
    }

    fun hasSelection() = selectedPosition >= 0
    /**
     * Example: with 7 selected, tapping 7 is allowed and tapping 12 is not; with -1, any position
     * is allowed.
     */
    fun canSelect(position: Int) = if (selectedPosition == position) true else !hasSelection()

    var listener: ((Int, Boolean) -> Unit)? = null

    @JvmName("setListenerBlock")
    fun setListener(listener: (Int, Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LotteryBallBinding>, position: Int) {
        if (holder.isAdapterAvailable()) {
            val adapterPosition = holder.adapterPosition
            val numberText = adapterPosition.toString()
            val binding = holder.binding
            binding.setNumberText(numberText)
            binding.setHighlighted(adapterPosition == selectedPosition)
            binding.setRed(true)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LotteryBallBinding> {
        return BindingViewHolder<LotteryBallBinding>(parent.inflateByDataBinding(R.layout.item_lotto_number_layout)).apply {
            itemView.setOnClickListener {
                if (isAdapterAvailable()) {
                    if (canSelect(adapterPosition)) {
                        selectedPosition = adapterPosition
                        notifyItemChanged(adapterPosition)
                        // hasSelection() is always true at this point because a position from 0 up
                        // was just stored.
                        listener?.invoke(adapterPosition, hasSelection())
                    }
                }
            }
        }
    }

    /**
     * Changes the stored pick only; no cell is redrawn here.
     */
    fun setSelection(position: Int) {
        selectedPosition = position
    }

    /**
     * Fixed at 60 cells, which matches a pool of 0..59.
     */
    override fun getItemCount(): Int = 60

}

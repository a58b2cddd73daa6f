/*
 * Shows the 60-number lottery board in a RecyclerView and lets the user pick up to `mode` numbers.
 * Each board operation is passed on to a private LottoBoardState, which holds the selection. Taps
 * go through canSelect, then toggle, then a redraw of that cell, and finally a listener call that
 * reports whether the board is now full. Because the pool is 0..59, an adapter position is the
 * same value as the ball number it shows.
 */
package app.soltavia

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.LotteryBallBinding
import scratch.lotto.raffle.luckygold.R

/**
 * `mode` is the most numbers that can be selected at once. It defaults to 5, and 1 also turns the
 * balls red.
 */
class LottoBoardAdapter(private val mode: Int=5, )
    : RecyclerView.Adapter<BindingViewHolder<LotteryBallBinding>>(), LottoBoard {

    /**
     * Holds the only copy of the selection, so every board query here reads from this object.
     */
    private val selection= LottoBoardState(mode)
    override val pool: List<Int> get() = selection.pool

    override fun getItemCount(): Int {
        return selection.pool.size
    }

    var listener: ((Int, Boolean) -> Unit)? = null

    @JvmName("setListenerBlock")
    fun setListener(listener: (Int, Boolean) -> Unit) {
        this.listener = listener
    }

    /**
     * A property that wraps isFull(); the JVM name keeps its getter apart from that method.
     */
    val isFull: Boolean
        @JvmName("isBoardFull") get() = isFull()

    val selectedLottoNumbers: List<Int> get() = getSelected()

    /** Quick pick: tops the board up with random numbers (see [fill]). */
    fun clearSelection() = fill(null)

    override fun onBindViewHolder(holder: BindingViewHolder<LotteryBallBinding>, position: Int) {
        if (holder.isAdapterAvailable()) {
            // The label is the adapter position, which is also the ball number because the pool
            // runs from 0 to 59.
            val numberText = (holder.adapterPosition).toString()
            val binding = holder.binding
            binding.setNumberText(numberText)
            // `position` is used as the number here, which holds because the pool and the
            // positions both run 0..59.
            binding.setHighlighted(isSelected(position))
            binding.setRed(mode == 1)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<LotteryBallBinding> {
        return BindingViewHolder<LotteryBallBinding>(parent.inflateByDataBinding(R.layout.item_lotto_number_layout)).apply {
            itemView.setOnClickListener {
                if (isAdapterAvailable()) {
                    // Once the board holds `mode` numbers, only balls that are already selected
                    // pass this check, so a full board only allows deselection.
                    if (canSelect(adapterPosition)) {
                        toggle(adapterPosition)
                        notifyItemChanged(adapterPosition)
                        // Passes the tapped position and whether the board is full after the
                        // toggle, so a caller can enable a submit step once, for example, 5 of 5
                        // are picked.
                        listener?.invoke(adapterPosition, isFull())
                    }
                }
            }
        }
    }



    override fun fill(exclude: List<Int>?) {
        selection.fill(exclude)
    }

    override fun getSelected()=selection.getSelected()

    override fun isFull()=selection.isFull()

    override fun canSelect(number: Int)=selection.canSelect(number)

    override fun isSelected(number: Int)=selection.isSelected(number)

    override fun toggle(number: Int) =selection.toggle(number)

    override fun deselect(number: Int) =selection.deselect(number)
    /**
     * Deselects a number that is picked; otherwise toggles it, which selects it because it is not
     * yet in the map.
     */
    fun onNumberClick(number: Int){
        if(isSelected(number)){
            deselect(number)
        }else{
            toggle(number)
        }
    }
}

/*
 * Keeps up to five chosen numbers in slots 0 to 4 of a sparse map, where -1 marks an empty slot,
 * and shows them as a fixed row of five cards. New numbers always go through addNumber, which
 * fills the lowest free slot; toggleNumber clears a slot by writing -1 instead of removing its
 * key. Binding reads each slot by adapter position, and tapping a card passes that slot's value,
 * or -1, to onNumberClick. No notify call is made here, so the caller has to refresh the row after
 * a change.
 */
package app.soltavia

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BindingViewHolder
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ui.binding.LotteryStatusBinding
import scratch.lotto.raffle.luckygold.R

class LottoResultAdapter : RecyclerView.Adapter<BindingViewHolder<LotteryStatusBinding>>() {
    private val selectedNumbers = SparseIntArray(5)
    var onNumberClick: ((Int) -> Unit)? = null

    /**
     * Takes the lowest slot that is missing or holds -1; when all five hold numbers the call does
     * nothing.
     */
    fun addNumber(number: Int) {
        for (i in 0..4) {
            if (selectedNumbers.get(i, -1) == -1) {
                selectedNumbers.put(i, number)
                break
            }
        }
    }

    fun selectNumbers(numbers: List<Int>) {
        for (number in numbers) {
            // Skips numbers already held, so the same number never takes two slots.
            if (selectedNumbers.indexOfValue(number) < 0) {
                addNumber(number)
            }
        }
    }

    /**
     * Walks stored entries in key order and drops cleared slots, so {0:7, 1:-1, 2:12} gives [7,
     * 12].
     */
    fun collectSelected(): List<Int> {
        val result = mutableListOf<Int>()
        for (i in 0 until selectedNumbers.size()) {
            selectedNumbers.keyAt(i)
            val value = selectedNumbers.valueAt(i)
            if (value != -1) result.add(value)
        }
        return result
    }

    override fun getItemCount(): Int = 5

    override fun onBindViewHolder(holder: BindingViewHolder<LotteryStatusBinding>, position: Int) {
        if (holder.isAdapterAvailable()) {
            val binding = holder.binding
            val position = holder.adapterPosition
            val number = selectedNumbers.get(position, -1)
            binding.setSelected(position == 5)
            binding.setLabel(number.toString())
            binding.setActive(number != -1)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<LotteryStatusBinding> {
        val binding = parent.inflateByDataBinding<LotteryStatusBinding>(
            layoutId = R.layout.item_lotto_result_number_layout,
            attach = false
        )
        val holder = BindingViewHolder(binding)
        holder.itemView.setOnClickListener {
            if (holder.isAdapterAvailable()) {
                val position = holder.adapterPosition
                // An empty slot reports -1.
                onNumberClick?.invoke(selectedNumbers.get(position, -1))
            }
        }
        return holder
    }

    // Adds the number to a free slot, or clears the slot that already holds it
    fun toggleNumber(number: Int) {
        val index = selectedNumbers.indexOfValue(number)
        if (index < 0) {
            addNumber(number)
        } else {
            // Keys are only ever created in order from 0 and never removed, so the array index
            // from indexOfValue equals the slot key.
            selectedNumbers.put(index, -1)
        }
    }
}

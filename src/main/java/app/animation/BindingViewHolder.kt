/*
 * ViewHolder whose item view is the given binding's root, kept as binding.
 */
package app.animation

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<out T: ViewDataBinding>(bind: T) : RecyclerView.ViewHolder(bind.root) {

    val binding = bind

}

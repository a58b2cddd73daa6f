package app.animation

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * 计算新旧列表的差异，更新 adapter 的数据并分发变化
 *
 * adapter 必须同时是 RecyclerView.Adapter 和 DataSource
 */
class DiffUpdater {

    private val diffCallback by lazy { ItemDiffCallback() }

    /**
     * 自动触发 diff 更新
     */
    fun <T : DataSource<out DiffItem>> submitList(adapter: T, list: List<DiffItem>?) {
        // The old items are copied into the callback before the new items replace them, so the old
        // side still holds the previous rows.
        val oldList = adapter.items
        diffCallback.setLists(oldList, list)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // adapter 的元素类型被投影，列表按原样交给它
        (adapter as DataSource<DiffItem>).items = list ?: emptyList()
        // Dispatch runs after the items are replaced, so the adapter already holds the new list when rows
        // rebind. The cast throws if the adapter is not a RecyclerView.Adapter.
        diffResult.dispatchUpdatesTo(adapter as RecyclerView.Adapter<*>)
    }

}

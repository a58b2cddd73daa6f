/*
 * Feeds a RecyclerView with the game list. Each CountSource item is mapped to one of six view
 * types by its model class. onCreateViewHolder inflates the matching data-bound layout for that
 * type, and onBindViewHolder fills that binding from the item. Items live in an ItemList helper
 * that backs both the items property and the count. Clicks on any row go through setOnFastClick to
 * a single optional listener that receives the holder, so callers look up the item themselves from
 * its position.
 */
package app.brinefen

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import analytics.report.EventContext
import app.animation.BindingViewHolder
import app.animation.DataSource
import app.animation.ItemList
import app.ext.inflateByDataBinding
import app.ext.isAdapterAvailable
import app.ext.setOnFastClick
import app.ui.binding.AdOfferWallItemBinding
import app.ui.binding.ButtonCardBinding
import app.ui.binding.FacebookLoginItemBinding
import app.ui.binding.GameItemBindingBase
import app.ui.binding.ItemInfoBinding
import app.ui.binding.WheelPreviewBindingBase
import com.solbeza.SolbezaApplication
import com.solbeza.main.GameItemAdOfferWallModel
import com.solbeza.main.GameItemCountdownTimeModel
import com.solbeza.main.GameItemLoginByFacebookModel
import com.solbeza.main.GameItemScratcheModel
import com.solbeza.main.GameItemWheelModel
import com.solbeza.main.GameItemlottoModel
import scratch.lotto.raffle.luckygold.R

class GameItemAdapter(context: EventContext) : RecyclerView.Adapter<BindingViewHolder<*>>(),
    DataSource<CountSource> {

    /**
     * Single store for the list; items, listCount and getItemAt all read from it.
     */
    private val listHelper = ItemList<CountSource>()

    override var items: List<CountSource>
        get() = listHelper.items
        set(items) {
            listHelper.items = items
        }

    val listCount: Int
        get() = listHelper.count


    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder. They must stay
     * distinct and must not be 0, which is the fallback type.
     */
    val viewTypeScratch = 1
    val viewTypeWheel = 2
    val viewTypeLotto = 3
    val viewTypeCountdown = 4
    val viewTypeFacebook = 5
    val viewTypeAdOfferWall = 6


    override fun getItemCount(): Int {
        return listCount
    }

    /**
     * The first matching model class wins. An item of any other class falls back to the
     * RecyclerView default of 0, which onCreateViewHolder rejects with an IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getItemAt(position) is GameItemScratcheModel -> viewTypeScratch
            getItemAt(position) is GameItemWheelModel -> viewTypeWheel
            getItemAt(position) is GameItemlottoModel -> viewTypeLotto
            getItemAt(position) is GameItemCountdownTimeModel -> viewTypeCountdown
            getItemAt(position) is GameItemLoginByFacebookModel -> viewTypeFacebook
            getItemAt(position) is GameItemAdOfferWallModel -> viewTypeAdOfferWall
            else -> super.getItemViewType(position)
        }
    }


    /**
     * Binds from holder.adapterPosition rather than the position argument, returning early when
     * the holder has no usable adapter position.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        if (!holder.isAdapterAvailable()) {
            return
        }
        val gameItem = getItemAt(holder.adapterPosition)
        val binding = holder.binding
        // The binding class chosen in onCreateViewHolder picks the branch. A model that does not
        // match its binding throws ClassCastException from the as casts, except in the scratch
        // branch, where as? binds null.
        when (binding) {
            is GameItemBindingBase -> {
                binding.setGameItem(gameItem as? GameItemScratcheModel)
                binding.executePendingBindings()
            }
            is ItemInfoBinding -> {
                val gameItemLotto = gameItem as GameItemlottoModel
                // measures must be non-null and non-empty: !! throws on null, and last() throws
                // NoSuchElementException on an empty list.
                val lottoInfo = gameItemLotto.lottoInfo.measures!!
                val nodelInfo = lottoInfo.last()
                // With isShowTop, reveal-now gives the results texts; otherwise it shows the enter
                // text with the next reveal day and the last measure's amount spaced by " ".
                // Without isShowTop, waiting for reveal gives a countdown, and any other case
                // writes nothing, so the row keeps the texts from its previous bind.
                if (gameItemLotto.isShowTop) {
                    if (gameItemLotto.isRevealNow) {
                        binding.valueText.visibility = View.VISIBLE
                        binding.valueText.text =
                            holder.itemView.context.getString(R.string.results_are_in)
                        binding.nameText.text =
                            holder.itemView.context.getString(R.string.reveal_now)
                        binding.executePendingBindings()
                    } else {
                        binding.valueText.visibility = View.VISIBLE
                        val enterStr = holder.itemView.context.getString(
                            R.string.enter_the_s_lotto,
                            gameItemLotto.lottoInfo.nextRevealFormatDay
                        )
                        binding.valueText.text = enterStr
                        binding.nameText.text =
                            nodelInfo.formatAmountWithDelimiter(delimiter = " ")
                        binding.executePendingBindings()
                    }
                } else {
                    if (gameItemLotto.isWaitReveal) {
                        binding.valueText.visibility = View.VISIBLE
                        binding.valueText.text =
                            holder.itemView.context.getString(R.string.winning_numbers_in)
                        // This countdown comes from secondaryService, while the countdown row
                        // reads primaryService.
                        binding.nameText.text =
                            SolbezaApplication.instance.secondaryService.getCountdownText()
                        binding.executePendingBindings()
                    }
                }
            }
            is WheelPreviewBindingBase -> {
                val wheelInfo = (gameItem as GameItemWheelModel).wheelInfo
                // The wheel preview is bound directly, without executePendingBindings.
                binding.wheelPreview.bind(wheelInfo, -1)
            }
            is ButtonCardBinding -> {
                // The cast only asserts the item type; the text comes from primaryService, not
                // from the item.
                gameItem as GameItemCountdownTimeModel
                binding.setText(
                    SolbezaApplication.instance.primaryService.getCountdownText())
                binding.executePendingBindings()
            }
            is FacebookLoginItemBinding -> {
                val item = gameItem as GameItemLoginByFacebookModel
                binding.setFacebookItem(item)
                binding.executePendingBindings()
            }

            is AdOfferWallItemBinding -> {
                val item = gameItem as GameItemAdOfferWallModel
                binding.setItem(item)
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Both branches call the superclass, whose default forwards to the two-argument
     * onBindViewHolder, so payloads never lead to a partial rebind.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    /**
     * viewType must be one of the six ids above; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val binding: ViewDataBinding = when (viewType) {
            viewTypeScratch -> parent.inflateByDataBinding<GameItemBindingBase>(
                R.layout.item_game_scratch, attach = false
            )
            viewTypeWheel -> parent.inflateByDataBinding<WheelPreviewBindingBase>(
                R.layout.item_game_wheel, attach = false
            )
            viewTypeLotto -> parent.inflateByDataBinding<ItemInfoBinding>(
                R.layout.item_game_lotto, attach = false
            )
            viewTypeCountdown -> parent.inflateByDataBinding<ButtonCardBinding>(
                R.layout.item_countdown_layout, attach = false
            )

            viewTypeFacebook -> parent.inflateByDataBinding<FacebookLoginItemBinding>(
                R.layout.item_game_login_facebook, attach = false
            )

            viewTypeAdOfferWall -> parent.inflateByDataBinding<AdOfferWallItemBinding>(
                R.layout.item_game_ad_offer_wall, attach = false
            )
            else -> throw IllegalStateException("不支持的item类型,viewType=" + viewType)
        }
        // Scratch rows get LuckyGoldItemHolder, and every other binding gets a plain
        // BindingViewHolder.
        val holder =
            if (binding is GameItemBindingBase) LuckyGoldItemHolder(
                binding
            ) else BindingViewHolder(binding)
        // Clicks pass through setOnFastClick and are dropped for holders without a usable
        // position, or when no listener is set.
        holder.itemView.setOnFastClick {
            if (!holder.isAdapterAvailable()) {
                return@setOnFastClick
            }
            itemClickListener?.invoke(holder)
        }
        return holder
    }

    /**
     * Set through setItemClickListener; null means rows ignore clicks.
     */
    private var itemClickListener: ((BindingViewHolder<*>) -> Unit)? = null

    fun setItemClickListener(listener: ((BindingViewHolder<*>) -> Unit)?) {
        this.itemClickListener = listener
    }


    /**
     * Casts the helper's item to CountSource for every caller, including getItemViewType and
     * onBindViewHolder.
     */
    fun getItemAt(index: Int): CountSource {
        return listHelper.getItem(index) as CountSource
    }
}

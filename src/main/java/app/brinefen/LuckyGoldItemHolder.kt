/*
 * Lets a bound game item act as an AnimatedViewProvider: createView starts the given animation on
 * the card view, draws it above overlapping siblings, and returns that card so the caller can
 * later cancel it.
 */
package app.brinefen

import android.view.View
import android.view.animation.Animation
import app.animation.BindingViewHolder
import app.log.Logger
import app.ui.binding.GameItemBindingBase

class LuckyGoldItemHolder(itemBind: GameItemBindingBase) :
    BindingViewHolder<GameItemBindingBase>(itemBind), AnimatedViewProvider {

    override fun createView(itemAnimation: Animation): View {
        binding.cardView.run {
            startAnimation(itemAnimation)
            bringToFront()
            Logger.logVerbose("startAnimation->animation=${animation}", "luckyGold_anim")
        }
        return binding.cardView
    }
}

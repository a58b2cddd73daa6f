/*
 * Base type for a game card binding, holding the card view, image view and content panel, all
 * fixed at construction, plus the GameItemScratcheModel that subclasses accept through setGameItem
 * and read when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.main.GameItemScratcheModel;
import com.google.android.material.card.MaterialCardView;

public abstract class GameItemBindingBase extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final AppCompatImageView imageView;
    public final LinearLayout contentLayout;

    public GameItemScratcheModel gameItem;

    public GameItemBindingBase(Object _bindingComponent, View _root
            , int _localFieldCount, MaterialCardView cardView, AppCompatImageView imageView,
                               LinearLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
    }
    /**
     * GameItemBinding stores the item and schedules a rebind rather than updating the views at
     * once.
     */
    public abstract void setGameItem(GameItemScratcheModel gameItem);
}

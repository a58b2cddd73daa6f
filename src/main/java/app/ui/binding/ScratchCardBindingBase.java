/*
 * Base type for the scratch card layout, holding a card view, image view, content panel and
 * scratch view fixed at construction, plus a mutable ScratcheModel field. Implementations supply
 * setScratchModel to accept the model for binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.ScratcheModel;
import com.solbeza.widget.LuckScratchView;

public abstract class ScratchCardBindingBase extends ViewDataBinding {
    public final CardView cardView;
    public final ImageView imageView;
    public final LinearLayout contentLayout;
    public final LuckScratchView scratchView;

    public ScratcheModel scratchModel;

    public ScratchCardBindingBase(Object _bindingComponent, View _root,
                                  int _localFieldCount, CardView cardView, ImageView imageView,
                                  LinearLayout contentLayout, LuckScratchView scratchView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.scratchView = scratchView;
    }
    public abstract void setScratchModel(ScratcheModel scratchModel);
}

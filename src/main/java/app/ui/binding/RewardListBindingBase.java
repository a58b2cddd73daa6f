/*
 * Base type for the reward list layout, holding the RecyclerView, the toolbar widget and the token
 * count text view. All three are fixed at construction, and no model field or setter is declared,
 * so content is set on the views directly.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.widget.ToolbarLayout;

public abstract class RewardListBindingBase extends ViewDataBinding {
    public final RecyclerView rewardList;
    public final ToolbarLayout toolbar;
    public final AppCompatTextView tokensText;

    public RewardListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rewardList
        , ToolbarLayout toolbar
        , AppCompatTextView tokensText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rewardList = rewardList;
        this.toolbar = toolbar;
        this.tokensText = tokensText;
    }
}

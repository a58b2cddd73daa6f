/*
 * Base type for the cash reward layout, holding the outer frame, the included header's binding,
 * the content layout and the close button, all fixed at construction, plus the mutable
 * GiftCashInfo that subclasses bind through setCashInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.GiftCashInfo;

public abstract class CashRewardBindingBase extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final ImageLabelBaseBinding headBinding;
    public final LinearLayout contentLayout;
    public final AppCompatImageView closeButton;

    public GiftCashInfo cashInfo;

    public CashRewardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
               FrameLayout rootLayout,
               ImageLabelBaseBinding headBinding,
               LinearLayout contentLayout,
               AppCompatImageView closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.headBinding = headBinding;
        // Registers the header as a contained binding of this one, so this binding can drive the
        // header's rebinds.
        setContainedBinding(this.headBinding);
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
    }
    public abstract void setCashInfo(GiftCashInfo cashInfo);
}

/*
 * Base type for the cash-disabled layout, holding a submit button and a hint text view fixed at
 * construction, plus a mutable cashInfo that subclasses set through setCashInfo and read when
 * binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.GiftCashInfo;

public abstract class CashDisableBindingBase extends ViewDataBinding {
    public final AppCompatButton submitButton;
    public final AppCompatTextView hintText;

    public GiftCashInfo cashInfo;

    public CashDisableBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton submitButton
        , AppCompatTextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.hintText = hintText;
    }
    public abstract void setCashInfo(GiftCashInfo cashInfo);
}

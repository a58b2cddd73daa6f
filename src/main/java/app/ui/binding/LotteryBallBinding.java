/*
 * Declares the binding for a single lottery ball label, whose look depends on the red and
 * highlighted flags and whose text is the number string; the subclass applies these values.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LotteryBallBinding extends ViewDataBinding {

    public final TextView numberLabel;

    public boolean mRed;

    public String mNumberText;

    public boolean mHighlighted;

    public LotteryBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView numberLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberLabel = numberLabel;
    }

    public abstract void setRed(boolean red);
    public abstract void setHighlighted(boolean highlighted);
    public abstract void setNumberText(String numberText);
}

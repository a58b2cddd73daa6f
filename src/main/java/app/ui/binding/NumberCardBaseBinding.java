/*
 * Abstract holder for a number card. The number text and the card view are final fields set in the
 * constructor. The four public fields number, hidden, hit and highlighted are the inputs that
 * SelectableNumberBinding's setters store and that its executeBindings reads.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class NumberCardBaseBinding extends ViewDataBinding {
    public String number;

    public boolean hidden;

    public boolean hit;

    public boolean highlighted;

    public NumberCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
        TextView numberText, MaterialCardView card) {
        super(bindingComponent, root, localFieldCount);
        this.numberText = numberText;
        this.card = card;
    }

    public final TextView numberText;

    public final MaterialCardView card;

    /**
     * Sets the number.
     *
     * @param number the number to set
     */
    public abstract void setNumber(String number);

    public abstract void setHidden(boolean hidden);

    public abstract void setHit(boolean hit);

    public abstract void setHighlighted(boolean highlighted);

}

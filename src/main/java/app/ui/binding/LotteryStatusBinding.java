/*
 * Declares the binding for a status label driven by active and selected flags and a label string;
 * the fields hold the values and a subclass applies them through the abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LotteryStatusBinding extends ViewDataBinding {

    public final TextView statusText;

    public boolean active;

    public boolean selected;

    public String label;

    public LotteryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusText = statusText;
    }

    public abstract void setActive(boolean active);
    public abstract void setSelected(boolean selected);
    public abstract void setLabel(String label);
}

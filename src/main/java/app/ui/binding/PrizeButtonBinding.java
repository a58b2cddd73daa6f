/*
 * Declares the bound views of a prize button layout, a DrawableLeftCenterAppCompatButton and a
 * plain AppCompatButton. It also declares two variables: the prize, described by a NodelInfo, and
 * a highlighted flag. The abstract setters are the entry points for changing these variables, and
 * a subclass decides how they reach the buttons.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.NodelInfo;
import com.solbeza.widget.DrawableLeftCenterAppCompatButton;

public abstract class PrizeButtonBinding extends ViewDataBinding {

    public NodelInfo nodeInfo;

    public boolean highlighted;

    public final DrawableLeftCenterAppCompatButton btnReward;
    public final AppCompatButton btnSecond;

    public PrizeButtonBinding(Object bindingComponent, View root, int localFieldCount,
                              DrawableLeftCenterAppCompatButton btnReward,
                              AppCompatButton btnSecond) {
        super(bindingComponent, root, localFieldCount);
        this.btnReward = btnReward;
        this.btnSecond = btnSecond;
    }

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setNodeInfo(NodelInfo nodeInfo);
}

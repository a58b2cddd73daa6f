/*
 * Base type for a layout holding a single wheel preview view, fixed at construction; no model
 * field or setter is declared.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbeza.widget.LuckWheelPreView;

public abstract class WheelPreviewBindingBase extends ViewDataBinding {
    public final LuckWheelPreView wheelPreview;

    public WheelPreviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LuckWheelPreView wheelPreview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wheelPreview = wheelPreview;
    }
}

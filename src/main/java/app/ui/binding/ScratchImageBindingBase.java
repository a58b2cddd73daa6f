/*
 * Base type for the scratch image layout, holding its one image view, fixed at construction, and a
 * public ScratcheModel field that subclasses read when binding; no setter is declared.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solbeza.model.ScratcheModel;

public abstract class ScratchImageBindingBase extends ViewDataBinding {
    public final ImageView imageView;

    public ScratcheModel scratchModel;

    public ScratchImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}

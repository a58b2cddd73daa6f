/*
 * Declares the views of a scratch card header: an image, two top texts and two bottom sub texts,
 * laid out around a Barrier. It also declares four variables: the ScratcheModel whose prize and
 * group config are shown, text sizes for the top and bottom rows, and alpha, which the
 * implementation applies as tvTopLeft's top margin. ScratchCardBindingImpl turns each setter call
 * into a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.ScratcheModel;

public abstract class ScratchCardBinding extends ViewDataBinding {

    public float alpha;

    public ScratcheModel scratchModel;

    /**
     * Text size in pixels, as ScratchCardBindingImpl applies it to both bottom sub texts.
     */
    public float bottomValue;

    public float topValue;

    public final Barrier barrier;
    public final AppCompatImageView imageScratch;
    public final TextView tvBottomLeftSub;
    public final TextView tvBottomRightSub;
    public final TextView tvTopLeft;
    public final TextView tvTopRight;

    public ScratchCardBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier
                              , AppCompatImageView imageScratch, TextView tvBottomLeftSub, TextView tvBottomRightSub
                              , TextView tvTopLeft, TextView tvTopRight) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.imageScratch = imageScratch;
        this.tvBottomLeftSub = tvBottomLeftSub;
        this.tvBottomRightSub = tvBottomRightSub;
        this.tvTopLeft = tvTopLeft;
        this.tvTopRight = tvTopRight;
    }

    public abstract void setScratchModel(ScratcheModel scratchModel);

    public abstract void setTopValue(float topValue);

    public abstract void setAlpha(float alpha);

    public abstract void setBottomValue(float bottomValue);
}

/*
 * Binds the scratch card header from four variables, each with its own bit in mDirtyFlags, plus
 * bit 0x10 for a full refresh from invalidateAll. executeBindings reads the model's group config
 * and prize. The config goes to ImageLoader for the scratch image, and the prize's formatted
 * amount becomes tvTopRight's text, with a gold icon in front unless the prize is cash. The float
 * variables set the top and bottom text sizes and tvTopLeft's top margin; each is applied only
 * when its own bit or the full-refresh bit is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solbeza.model.NodelInfo;
import com.solbeza.model.ScratchGroupConfig;
import com.solbeza.model.ScratcheModel;

import app.image.ImageLoader;
import app.util.ViewMarginsKt;

import scratch.lotto.raffle.luckygold.R;

public class ScratchCardBindingImpl extends ScratchCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    public ScratchCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 and 2 the bottom sub texts, 3 the scratch image, 4 and 5
        // the top texts, and 6 the barrier found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ScratchCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Barrier) bindings[6]
                , (AppCompatImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageScratch.setTag(null);
        this.tvBottomLeftSub.setTag(null);
        this.tvBottomRightSub.setTag(null);
        this.tvTopLeft.setTag(null);
        this.tvTopRight.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so setting it redraws all views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setScratchModel(ScratcheModel scratchModel) {
        this.scratchModel = scratchModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setTopValue(float topValue) {
        this.topValue = topValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setAlpha(float alpha) {
        this.alpha = alpha;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setBottomValue(float bottomValue) {
        this.bottomValue = bottomValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so a setter running meanwhile cannot mix old
        // and new values within this pass.
        ScratcheModel scratchModel = this.scratchModel;
        // Stays false when the model or its prize is null, so that case takes the non-cash path.
        boolean nodeInfoIsCash = false;
        float topValue = this.topValue;
        float alpha = this.alpha;
        float bottomValue = this.bottomValue;
        ScratchGroupConfig scratchModelGetGroupConfig = null;
        // Mask 0x11 covers a model change or a full refresh.
        long scratchModelDirty = dirtyFlags & 0x11L;
        String nodeInfoFormatAmountText;
        Drawable tvTopRightDrawable;

        if (scratchModelDirty != 0) {
                NodelInfo nodeInfo;
                if (scratchModel != null) {
                    scratchModelGetGroupConfig = scratchModel.getGroupConfig();
                    // getPrize supplies the NodelInfo whose cash flag and amount text drive
                    // tvTopRight.
                    nodeInfo = scratchModel.getPrize();
                } else {
                    nodeInfo = null;
                    scratchModelGetGroupConfig = null;
                }

                if (nodeInfo != null) {
                    nodeInfoIsCash = nodeInfo.isCash();
                    nodeInfoFormatAmountText = nodeInfo.formatAmountText();
                } else {
                    // Without a prize, tvTopRight gets null text but still shows the gold icon,
                    // since the cash flag stays false.
                    nodeInfoFormatAmountText = null;
                }
                if(scratchModelDirty != 0) {
                    if(nodeInfoIsCash) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // the gold icon is only shown for non-cash prizes
                tvTopRightDrawable = !nodeInfoIsCash ? AppCompatResources.getDrawable(tvTopRight.getContext(), R.drawable.icon_gold) : null;
        } else {
                // Never applied: the same 0x11 test guards the image and tvTopRight updates below.
                tvTopRightDrawable = null;
                nodeInfoFormatAmountText = null;
        }
        // Each float has its own bit combined with 0x10. For example, setBottomValue alone yields
        // mask 0x8, and only the bottom text sizes change.
        long topValueDirty = dirtyFlags & 0x12L;
        long alphaDirty = dirtyFlags & 0x14L;
        long bottomValueDirty = dirtyFlags & 0x18L;
        if ((dirtyFlags & 0x11L) != 0) {
            // Receives a null config when the model is null.
            ImageLoader.loadScratchConfig(this.imageScratch, scratchModelGetGroupConfig);
            // The drawable is set before the text; passing null removes a gold icon left over from
            // an earlier non-cash prize.
            TextViewBindingAdapter.setDrawableStart(this.tvTopRight, tvTopRightDrawable);
            TextViewBindingAdapter.setText(this.tvTopRight, nodeInfoFormatAmountText);
        }
        if (bottomValueDirty != 0) {
            // TextViewBindingAdapter.setTextSize treats the float as pixels, so callers must pass
            // resolved dimensions such as getDimension results, not sp numbers.
            TextViewBindingAdapter.setTextSize(this.tvBottomLeftSub, bottomValue);
            TextViewBindingAdapter.setTextSize(this.tvBottomRightSub, bottomValue);
        }
        if (alphaDirty != 0) {
            // The alpha variable is used only as this top margin value; no opacity is set here.
            ViewMarginsKt.setTopMargin(this.tvTopLeft, alpha);
        }
        if (topValueDirty != 0) {
            // tvTopRight shares the top row's size with tvTopLeft.
            TextViewBindingAdapter.setTextSize(this.tvTopLeft, topValue);
            TextViewBindingAdapter.setTextSize(this.tvTopRight, topValue);
        }
    }

    /**
     * Reduced to 0x10 by the constructor's invalidateAll before any pass; every later access holds
     * this object's lock.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): scratchModel
        flag 1 (0x2L): topValue
        flag 2 (0x4L): alpha
        flag 3 (0x8L): bottomValue
        flag 4 (0x10L): null
        flag 5 (0x20L): nodeInfo.isCash() false
        flag 6 (0x40L): nodeInfo.isCash() true
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 6);
    }
}

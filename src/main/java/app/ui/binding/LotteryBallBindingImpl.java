/*
 * Draws one lottery ball from three values: bit 1 is highlighted, bit 2 the number text, bit 4
 * red, and bit 8 a full rebind. Each setter stores its value, marks its bit and schedules a pass.
 * executeBindings takes and clears the bits under the lock, then updates the background, text and
 * text color only when one of their inputs changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

public class LotteryBallBindingImpl extends LotteryBallBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id: the root (slot 0) and the label (slot 1) are both found by binding
     * tags, hence 2 slots.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LotteryBallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public LotteryBallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.numberLabel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 8, so the first executeBindings() applies all three values.
        invalidateAll();
    }

    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setRed(boolean Red) {
        this.mRed = Red;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setNumberText(String NumberText) {
        this.mNumberText = NumberText;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean highlighted = this.mHighlighted;
        java.lang.String numberText = this.mNumberText;
        boolean iRed = this.mRed;
        int numberLabelHighlightedViewRed100ColorColor100WhiteColorColor100White = 0;
        android.graphics.drawable.Drawable iRedRedBallYellowBalliDersYellowBall = null;

        // Mask 0xd covers highlighted, red and full rebind, the three inputs of the background.
        // The text color depends only on highlighted, so it uses 0x9 inside this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Bit 0x200 is added only to the local copy of the flags, and only when highlighted;
            // that is what lets the block below load the ball drawable. It never reaches the
            // field, so it cannot carry over into the next pass.
            if((dirtyFlags & 0xdL) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            if((dirtyFlags & 0x9L) != 0) {
                // read highlighted ? @color/color_444444_100 : @color/color_FFFFFF_100
                numberLabelHighlightedViewRed100ColorColor100WhiteColorColor100White = highlighted ? ViewDataBinding.getColorFromResource(numberLabel, R.color.color_444444_100) : ViewDataBinding.getColorFromResource(numberLabel, R.color.color_FFFFFF_100);
            }
        }

            // Runs only for a highlighted ball. For example, setRed(true) while highlighted sets
            // bit 4, the 0xd block adds 0x200, and red_ball is loaded. The same call while not
            // highlighted leaves the drawable null, and the background line below does not use it.
            if((dirtyFlags & 0x200L) != 0) {
                if(iRed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // read iRed ? R.drawable.red_ball : R.drawable.yellow_ball
                iRedRedBallYellowBalliDersYellowBall = AppCompatResources.getDrawable(numberLabel.getContext(), iRed ? R.drawable.red_ball : R.drawable.yellow_ball);
            }
        if ((dirtyFlags & 0xdL) != 0) {
            // A highlighted ball shows red_ball or yellow_ball according to the red flag. Any
            // other ball shows bg_lotto_number whatever red is, loaded again on each pass.
            ViewBindingAdapter.setBackground(this.numberLabel, highlighted ? iRedRedBallYellowBalliDersYellowBall : AppCompatResources.getDrawable(numberLabel.getContext(), R.drawable.bg_lotto_number));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.numberLabel, numberText);
        }
        // A setRed call alone skips this, because the text color (color_444444_100 when
        // highlighted, white otherwise) does not depend on red.
        if ((dirtyFlags & 0x9L) != 0) {
            this.numberLabel.setTextColor(numberLabelHighlightedViewRed100ColorColor100WhiteColorColor100White);
        }
    }

}

/*
 * Renders one lotto ball on a single text view, whose text, text color and background follow the
 * label, active and selected fields. Each setter stores its field, ORs in its own bit and requests
 * a rebind. executeBindings takes and clears the bits under the lock and recomputes only the
 * outputs whose mask contains a set bit. An inactive ball shows "?" in color_FFFFFF_100 on
 * bg_lotto_number. An active ball shows the label in color_444444_100 on red_ball when selected
 * and on yellow_ball otherwise.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds the label, active and selected state onto one status text view. Dirty bits: 1 is label, 2
 * is active, 4 is selected, 8 is a full refresh from invalidateAll(). Higher bits only record which branch executeBindings()
 * took.
 */
public class LottoBallBinding extends LotteryStatusBinding  {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public LottoBallBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root layout at 0 and the status text at 1. viewsWithIds is null, so
        // neither is looked up by ID.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    public LottoBallBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll() comes last so that both views are assigned before its refresh bit makes the first
        // executeBindings() pass apply every expression.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setActive(boolean active) {
        // The field is written before the bit is set under the lock. An executeBindings() that later sees the
        // bit therefore also sees this value.
        this.active = active;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // selected only shows while the ball is active. A change made while inactive still
        // triggers a pass, but the background stays bg_lotto_number until setActive(true) rebuilds
        // it from the current selected value.
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Executes bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;
        boolean active = this.active;
        boolean selected = this.selected;

        int labelColorActiveFFFFFF100444444AndroidColorColor444444100 = 0;
        Drawable selectedEmpty0 = null;
        Drawable drawableActiveDrawableRedBallDrawableYellowBallF = null;
        // 0xf covers all four input bits. The inner masks pick the outputs: 0xa (active, refresh)
        // for the text color, 0xb (label, active, refresh) for the text, and 0xe (active,
        // selected, refresh) for the background.
        if ((dirtyFlags & 0xf) != 0) {
            if ((dirtyFlags & 0xa) != 0) {
                if (active) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((dirtyFlags & 0xb) != 0) {
                if (active) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // Bit 2048 means the ball is active and its background needs rebuilding, and it alone
            // gates loading red_ball or yellow_ball below. The inactive branch sets 1024, and no
            // ball drawable is loaded.
            if ((dirtyFlags & 0xe) != 0) {
                if (active) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((dirtyFlags & 0xa) != 0) {
                if (active) {
                    labelColorActiveFFFFFF100444444AndroidColorColor444444100 = ViewDataBinding.getColorFromResource(statusText, R.color.color_444444_100);
                } else {
                    labelColorActiveFFFFFF100444444AndroidColorColor444444100 = ViewDataBinding.getColorFromResource(statusText, R.color.color_FFFFFF_100);
                }
            }
        }

        // Example: setSelected(true) on an active ball sets only bit 4. Mask 0xe matches and adds
        // 2048, so red_ball is loaded and becomes the background. The text and its color are left
        // alone, because 4 lies outside 0xa and 0xb.
        if ((dirtyFlags & 0x800) != 0) {
            if ((dirtyFlags & 0x800) != 0) {
                if (selected) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if (selected) {
                drawableActiveDrawableRedBallDrawableYellowBallF = AppCompatResources.getDrawable(statusText.getContext(), R.drawable.red_ball);
            } else {
                drawableActiveDrawableRedBallDrawableYellowBallF = AppCompatResources.getDrawable(statusText.getContext(), R.drawable.yellow_ball);
            }
        }
        String labelActiveQuestion1LabelF = null;
        if ((dirtyFlags & 0xb) != 0) {
            // An inactive ball hides whatever label it holds behind "?". An active ball passes
            // even a null label to the text as it is.
            if (!active) {
                labelActiveQuestion1LabelF = "?";
            } else {
                labelActiveQuestion1LabelF = label;
            }
        }
        if ((dirtyFlags & 0xe) != 0) {
            if (active) {
                selectedEmpty0 = drawableActiveDrawableRedBallDrawableYellowBallF;
            } else {
                selectedEmpty0 = AppCompatResources.getDrawable(statusText.getContext(), R.drawable.bg_lotto_number);
            }
        }
        // Each write repeats the mask used to compute its value, so a local still at its default
        // is never applied.
        if ((dirtyFlags & 0xe) != 0) {
            ViewBindingAdapter.setBackground(this.statusText, selectedEmpty0);
        }
        if ((dirtyFlags & 0xb) != 0) {
            TextViewBindingAdapter.setText(this.statusText, labelActiveQuestion1LabelF);
        }
        if ((dirtyFlags & 0xa) != 0) {
            this.statusText.setTextColor(labelColorActiveFFFFFF100444444AndroidColorColor444444100);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Bit 8 falls in every output mask, so the next pass rewrites the background, the text and
        // the text color.
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }
}

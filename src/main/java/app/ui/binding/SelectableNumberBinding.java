/*
 * Draws one selectable number as text inside a MaterialCardView, deriving the text, text color,
 * text background and card stroke from number, hidden, hit and highlighted. Setters store a field,
 * OR in its bit and request a rebind. executeBindings takes and clears the bits under the lock,
 * computes only the values whose mask has a set bit, then writes them. A hidden card shows "?" in
 * color_FFFFFF_100 on bg_lotto_number with a transparent stroke. A shown card shows the number in
 * color_444444_100 on red_ball if hit or yellow_ball if not, stroked color_A455FF_100 when
 * highlighted.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds number, hidden, hit and highlighted onto a number text inside a card. Dirty bits: 1 is
 * highlighted, 2 is hidden, 4 is number, 8 is hit, 16 is a full refresh from invalidateAll().
 */
public class SelectableNumberBinding extends NumberCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = null;

    public final FrameLayout root;
    public long dirtyFlags = -1L;

    public SelectableNumberBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root FrameLayout at 0, the card at 1 and the number text at 2.
        // viewsWithIds is null, so none is looked up by ID.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    public SelectableNumberBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[2], (MaterialCardView) bindings[1]);
        this.numberText.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        this.card.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setNumber(String number) {
        this.number = number;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setHidden(boolean hidden) {
        // hidden overrides hit and highlighted. While it is true, changing either of them still
        // runs a pass, but the background stays bg_lotto_number and the stroke stays transparent.
        this.hidden = hidden;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setHit(boolean hit) {
        this.hit = hit;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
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
        // Fields are read after the bits are cleared. A setter that runs during the pass sets its
        // bit again, so the next pass picks up its value.
        boolean highlighted = this.highlighted;
        boolean hidden = this.hidden;
        String number = this.number;
        boolean hit = this.hit;

        int strokecardHighlightedAndroidColorColorA455FF100card100 = 0;
        int hiddenAndroidColorColorTransparentStrokecardHighlightedAndroidColorColorA455FF100card100F = 0;
        int numberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100F = 0;
        Drawable hiddenNumberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100 = null;
        Drawable hitNumberTextCompoundDrawableRedBallF = null;


        // Masks per output: 0x12 is the text color, 0x16 the text, 0x1a the compound drawable and
        // 0x13 the card stroke. Each includes 0x10, so invalidateAll() refreshes all four.
        if ((dirtyFlags & 0x1f) != 0) {
            if ((dirtyFlags & 0x12) != 0) {
                if (hidden) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            // Bit 512 marks a shown card whose background needs a ball, and it gates loading the
            // hit drawable below. Bit 1024 marks the hidden branch.
            if ((dirtyFlags & 0x1a) != 0) {
                if (hidden) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }
            if ((dirtyFlags & 0x16) != 0) {
                if (hidden) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
            // In the same way, 0x8000 marks a shown card whose stroke needs the highlight choice,
            // and it gates resolving that color. 0x10000 marks the hidden branch.
            if ((dirtyFlags & 0x13) != 0) {
                if (hidden) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x12) != 0) {
                if (hidden) {
                    numberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100F = ViewDataBinding.getColorFromResource(numberText, R.color.color_FFFFFF_100);
                } else {
                    numberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100F = ViewDataBinding.getColorFromResource(numberText, R.color.color_444444_100);
                }
            }
        }

        // Example: setHighlighted(true) on a shown card sets only bit 1. Mask 0x13 matches and
        // adds 0x8000, so color_A455FF_100 is resolved and becomes the stroke. Text, color and
        // background are untouched, since 1 lies outside 0x12, 0x16 and 0x1a.
        if ((dirtyFlags & 0x8000) != 0) {
            if ((dirtyFlags & 0x8000) != 0) {
                if (highlighted) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (highlighted) {
                strokecardHighlightedAndroidColorColorA455FF100card100 = ViewDataBinding.getColorFromResource(this.card, R.color.color_A455FF_100);
            } else {
                strokecardHighlightedAndroidColorColorA455FF100card100 = ViewDataBinding.getColorFromResource(this.card, R.color.color_transparent);
            }
        }

        // Example: setHit(true) on a shown card sets bit 8. Mask 0x1a matches and adds 512, so
        // red_ball is loaded and set as the number text's background; with hit false it would be
        // yellow_ball.
        if ((dirtyFlags & 0x200) != 0) {
            if ((dirtyFlags & 0x200) != 0) {
                if (hit) {
                    dirtyFlags |= 16384L;
                } else {
                    dirtyFlags |= 8192L;
                }
            }
            if (hit) {
                hitNumberTextCompoundDrawableRedBallF = AppCompatResources.getDrawable(numberText.getContext(), R.drawable.red_ball);
            } else {
                hitNumberTextCompoundDrawableRedBallF = AppCompatResources.getDrawable(numberText.getContext(), R.drawable.yellow_ball);
            }
        }

        String numberTextJavaLangStringNumberF = null;
        if ((dirtyFlags & 0x1a) != 0) {
            if (hidden) {
                hiddenNumberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100 = AppCompatResources.getDrawable(numberText.getContext(), R.drawable.bg_lotto_number);
            } else {
                hiddenNumberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100 = hitNumberTextCompoundDrawableRedBallF;
            }
        }
        // On a shown card a null number is passed to the text as it is.
        if ((dirtyFlags & 0x16) != 0) {
            if (hidden) {
                numberTextJavaLangStringNumberF = "?";
            } else {
                numberTextJavaLangStringNumberF = number;
            }
        }
        if ((dirtyFlags & 0x13) != 0) {
            if (hidden) {
                hiddenAndroidColorColorTransparentStrokecardHighlightedAndroidColorColorA455FF100card100F = ViewDataBinding.getColorFromResource(this.card, R.color.color_transparent);
            } else {
                hiddenAndroidColorColorTransparentStrokecardHighlightedAndroidColorColorA455FF100card100F = strokecardHighlightedAndroidColorColorA455FF100card100;
            }
        }
        // Each write reuses the mask of its computation, so a local left at its default is never
        // applied.
        if ((dirtyFlags & 0x1a) != 0) {
            ViewBindingAdapter.setBackground(this.numberText, hiddenNumberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100);
        }
        if ((dirtyFlags & 0x16) != 0) {

            TextViewBindingAdapter.setText(this.numberText, numberTextJavaLangStringNumberF);
        }
        if ((dirtyFlags & 0x12) != 0) {
            this.numberText.setTextColor(numberTextTextColorHiddenFFFFFF100444444AndroidColorColor444444100F);
        }
        if ((dirtyFlags & 0x13) != 0) {
            this.card.setStrokeColor(hiddenAndroidColorColorTransparentStrokecardHighlightedAndroidColorColorA455FF100card100F);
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
        synchronized (this) {
            // Assigning 16 drops any pending setter bits without loss, because 16 is in all four
            // output masks and the refresh pass recomputes every output from the current fields.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}

/*
 * Concrete binding that fills a winner row from a BrineFenItemModel: three text values, an icon
 * drawable and the visibility of subtitleView. Every view in the layout is found by binding tag,
 * so no id table is needed. setWinner and invalidateAll record bits 1 and 2 in mDirtyFlags and
 * request a rebind. When either bit was set, executeBindings reads the model, derives visibility
 * from the flag and applies all five updates.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import app.brinefen.BrineFenItemModel;

/**
 * Binds a BrineFenItemModel to the row and hides subtitleView when the flag is empty.
 */
public class WinnerItemBinding extends WinnerItemBaseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Null tells mapBindings there are no id-only views, so all five slots are filled from
        // tags.
        sViewsWithIds = null;
    }

    public final ConstraintLayout root;
    public long mDirtyFlags = -1L;


    public WinnerItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));

    }


    public WinnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is root 0, avatarView 1, amountView 2, titleView 3 and subtitleView 4.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.avatarView.setTag(null);
        this.amountView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2, so the first pass runs even before setWinner is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setWinner(@Nullable BrineFenItemModel winner) {
        this.winner = winner;
        synchronized (this) {
            // OR-ing keeps a pending bit 2 while adding the model-changed bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock means a setWinner during this pass keeps its bit
            // for the next one.
            mDirtyFlags = 0;
        }

        int flagViewVISIBLEGONE = 0;
        BrineFenItemModel winner = this.winner;
        boolean flagEmpty = false;
        String flag = null;
        String title = null;
        String subtitle = null;
        Drawable imgDrawable = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null winner all values stay null, and because TextUtils.isEmpty(null) is
            // true, subtitleView is hidden.
            if (winner != null) {
                subtitle = winner.getSubTitle();
                flag = winner.getFlag();
                imgDrawable = winner.getIconDrawable();
                title = winner.getTitle();
            }
            // read TextUtils.isEmpty(winner.flag)
            flagEmpty = TextUtils.isEmpty(flag);
            // Bits 4 and 8 record the branch taken in the local copy only, and mDirtyFlags is not
            // affected.
            if ((dirtyFlags & 3) != 0) {
                if (flagEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // read flag empty ? GONE : VISIBLE
            if (flagEmpty) {
                // 8 is View.GONE and the default 0 is View.VISIBLE, so a flag of "" hides the view
                // while a flag of "new" keeps it shown.
                flagViewVISIBLEGONE = 8;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // titleView receives getSubTitle(), subtitleView the flag, and amountView getTitle().
            TextViewBindingAdapter.setText(this.titleView, subtitle);
            TextViewBindingAdapter.setText(this.subtitleView, flag);
            this.subtitleView.setVisibility(flagViewVISIBLEGONE);
            // A null drawable clears the avatar image.
            ImageViewBindingAdapter.setImageDrawable(this.avatarView, imgDrawable);
            TextViewBindingAdapter.setText(this.amountView, title);
        }
    }
}

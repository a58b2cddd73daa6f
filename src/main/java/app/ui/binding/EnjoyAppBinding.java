/*
 * Concrete binding for a banner layout that fills one message view with a string formatted from
 * bannerText. The constructor maps seven views, hands five of them to ItemBannerBinding and keeps
 * the root and messageView itself. setBannerText and invalidateAll set bits 1 and 2 in mDirtyFlags
 * and request a rebind. When either bit is set, executeBindings takes the bits, formats
 * R.string.enjoy_app_name with bannerText and writes the result to messageView.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import scratch.lotto.raffle.luckygold.R;

public class EnjoyAppBinding extends ItemBannerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These five views carry ids instead of binding tags, so mapBindings stores each at the
        // index given here and the constructor passes them to the base class.
        sViewsWithIds.put(R.id.mark_content_view, 2);
        sViewsWithIds.put(R.id.tbt3, 3);
        sViewsWithIds.put(R.id.ratingBar_hint_tv, 4);
        sViewsWithIds.put(R.id.ratingBarLayout, 5);
        sViewsWithIds.put(R.id.btemp, 6);
    }

    public final ConstraintLayout root;
    public final AppCompatTextView messageView;
    public long mDirtyFlags = -1L;


    public EnjoyAppBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 7 slots: the root at 0, the tagged message view at 1 and the id-mapped
        // views at 2 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));

    }


    public EnjoyAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Space) bindings[6], (androidx.cardview.widget.CardView) bindings[2], (AppCompatTextView) bindings[4], (RecyclerView) bindings[5], (AppCompatImageView) bindings[3]);
        this.root = (ConstraintLayout) bindings[0];
        // Only the root and messageView were found by tag, so only their tags need clearing once
        // mapping is done.
        this.root.setTag(null);
        this.messageView = (AppCompatTextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind. Assignment replaces earlier bits, which the mask 3
            // test in executeBindings() still covers.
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
    public void setBannerText(@Nullable String bannerText) {
        this.bannerText = bannerText;
        synchronized (this) {
            // Bit 1 marks a bannerText change, and OR-ing keeps any pending full-rebind bit 2.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during this pass keeps
            // its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String bannerText = this.bannerText;
        String messageViewAndroidStringStringBannerTextBannerText = null;
        if ((dirtyFlags & 3) != 0) {

            // The format string is read from the message view's own Resources, so it follows that
            // view's context.
            messageViewAndroidStringStringBannerTextBannerText = messageView.getResources().getString(R.string.enjoy_app_name, bannerText);
        }
        // The same mask guards both steps, so the string is built only when it is also applied,
        // and with no bits set nothing is touched.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.messageView, messageViewAndroidStringStringBannerTextBannerText);
        }
    }

}

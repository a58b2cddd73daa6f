/*
 * Maps the reward list layout into four slots, giving the base type its toolbar, list and token
 * text views, and binds no data. invalidateAll raises bit 0x2 and executeBindings only clears the
 * mask, so hasPendingBindings is true only between an invalidate and the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.widget.ToolbarLayout;

import scratch.lotto.raffle.luckygold.R;

public class RewardListBinding extends RewardListBindingBase  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // All three child views are located by id into slots 1 to 3; only the root in slot 0 is
        // matched by its tag.
        viewsWithIds.put(R.id.reward_toolbar_layout, 1);
        viewsWithIds.put(R.id.reward_recycleview, 2);
        viewsWithIds.put(R.id.user_tokens_tv, 3);
    }

    public final FrameLayout rootLayout;

    public RewardListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4,
                includes, viewsWithIds));
    }

    public RewardListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's order, list then toolbar then token text, which
        // differs from the slot order.
        super(bindingComponent, view, 0 , (RecyclerView) bindings[2]
                , (ToolbarLayout) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
    public void executeBindings() {
        // The layout has no bound expressions, so a pass writes nothing; the mask is reset so the
        // binding stops reporting pending work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}

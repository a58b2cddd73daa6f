/*
 * Splits a screen into a toolbar, a view with id ttt2 and a content frame, mapped by id into slots
 * 1 to 3 with the root in slot 0. No values flow through the dirty-flag mechanism: executeBindings
 * only clears the mask that invalidateAll set to 0x2, and toolbar data is handed straight to the
 * widget.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.solbeza.widget.ToolbarLayout;

import app.core.ToolbarViewModel;

import scratch.lotto.raffle.luckygold.R;

/**
 * Binds the toolbar-and-content layout; the toolbar info goes to the toolbar.
 */
public class ToolbarFragmentBinding extends ToolbarFrameBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar_layout, 1);
        viewsWithIds.put(R.id.ttt2, 2);
        viewsWithIds.put(R.id.content_fragment_layout, 3);
    }

    public final LinearLayout rootLayout;

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4,
                includes, viewsWithIds));
    }

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The view in slot 2 is cast only to View, so any view type with that id is accepted.
        super(bindingComponent, view, 0 , (FrameLayout) bindings[3]
                , (ToolbarLayout) bindings[1]
                , (View) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
    public void setToolbarInfo(ToolbarViewModel toolbarInfo) {
        // Takes effect at once on the calling thread, without setting a dirty bit or waiting for a
        // rebind, and raises no property-change notification.
        toolbar.setToolbarInfo(toolbarInfo);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}

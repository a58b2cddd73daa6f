/*
 * Binds a node info row: a text showing a formatted amount with an optional gold icon, and two
 * buttons whose visibility follows the highlighted flag. It extends PrizeButtonBinding, which
 * supplies the highlighted and nodeInfo fields and the btnReward and btnSecond views. Bit 1 marks
 * highlighted, bit 2 nodeInfo and bit 4 a full rebind. executeBindings takes and clears these bits
 * under the lock and runs only the blocks whose inputs changed.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.solbeza.model.NodelInfo;

import scratch.lotto.raffle.luckygold.R;

public class NodeInfoBindingImpl extends PrizeButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all four slots come from binding tags: root frame 0, info text 1, reward
     * button 2, second button 3.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.FrameLayout rootFrame;
    public final androidx.appcompat.widget.AppCompatTextView infoText;

    public NodeInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public NodeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.solbeza.widget.DrawableLeftCenterAppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            );
        this.btnReward.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.infoText = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.infoText.setTag(null);
        this.btnSecond.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the initial -1 with only the full-rebind bit, so the first executeBindings() applies
        // every binding.
        invalidateAll();
    }

    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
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
    public void setHighlighted(boolean Highlighted) {
        // The value is stored before its bit is set, so an executeBindings() that sees the bit reads this value
        // or a newer one.
        this.highlighted = Highlighted;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // 7 and 13 are the generated property ids that setHighlighted and setNodeInfo report to
        // observers.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setNodeInfo(NodelInfo NodeInfo) {
        this.nodeInfo = NodeInfo;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean highlighted = this.highlighted;
        int highlightedInfoViewSelectedViewGoneViewVisibleInfoViewVisibleViewGone = 0;
        NodelInfo nodeInfo = this.nodeInfo;
        boolean nodeInfoIsCash = false;
        int highlightedViewGoneInfoViewVisibleViewVisible = 0;
        java.lang.String infoTVFormgetSplit = null;
        Drawable nodeInfoIsCashIconGold = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(highlighted) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

                // highlighted shows the icon button and hides the text button
                highlightedInfoViewSelectedViewGoneViewVisibleInfoViewVisibleViewGone = highlighted ? View.VISIBLE : View.GONE;
                // When highlighted, the second button becomes INVISIBLE and keeps its layout
                // space. When not highlighted, the reward button becomes GONE and leaves the
                // layout.
                highlightedViewGoneInfoViewVisibleViewVisible = highlighted ? View.INVISIBLE : View.VISIBLE;
        }
        // With a null nodeInfo the cash flag stays false and the text stays null, so the row shows
        // the gold icon with no text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (nodeInfo != null) {
                    // read nodeInfo.isCash()
                    nodeInfoIsCash = nodeInfo.isCash();
                    // read nodeInfo.formatAmountWithDelimiter()
                    infoTVFormgetSplit = nodeInfo.formatAmountWithDelimiter(" ");
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(nodeInfoIsCash) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // A cash node leaves the drawable null, so setDrawableStart below removes any start
            // icon left over from an earlier non-cash value.
            if (!nodeInfoIsCash) {
                // gold icon unless the node is cash
                nodeInfoIsCashIconGold = AppCompatResources.getDrawable(infoText.getContext(), R.drawable.icon_gold);
            }
        }
        // For example, setHighlighted(false) sets only bit 1, which matches 0x5 alone: the reward
        // button becomes GONE and the second button VISIBLE, while the info text is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnReward.setVisibility(highlightedInfoViewSelectedViewGoneViewVisibleInfoViewVisibleViewGone);
            this.btnSecond.setVisibility(highlightedViewGoneInfoViewVisibleViewVisible);
        }
        // The icon and text are written together because both come from the same nodeInfo read.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.infoText, nodeInfoIsCashIconGold);
            TextViewBindingAdapter.setText(this.infoText, infoTVFormgetSplit);
        }
    }

}

/*
 * Fills the message text from the inviter name through a formatted string resource, using bit 1
 * for a name change and bit 2 for a full rebind. setInviterName stores the name, marks bit 1 and
 * schedules a pass. executeBindings takes and clears the flags under the lock and, when either bit
 * is set, formats the string and writes it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import scratch.lotto.raffle.luckygold.R;

public class InvitedOkBindingImpl extends InvitedOkBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the OK button is found by id, in slot 2. The root frame (slot 0) and the message
        // text (slot 1) are found through their binding tags, so mapBindings gets 3 slots.
        sViewsWithIds.put(R.id.invited_ok_btn, 2);
    }
    // views
    public final android.widget.FrameLayout rootFrame;

    public InvitedOkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public InvitedOkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.messageText.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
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
    public void setInviterName(String InviterName) {
        this.mInviterName = InviterName;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String inviterNameResourcesGetStringYourInvitedFriend1sLoggedIn = null;
        java.lang.String inviterName = this.mInviterName;

        if ((dirtyFlags & 0x3L) != 0) {
                // read @string/your_invited_friend_1_s_logged_in_get_your_invite_friends_reward
                inviterNameResourcesGetStringYourInvitedFriend1sLoggedIn = messageText.getResources().getString(R.string.your_invited_friend_1_s_logged_in_get_your_invite_friends_reward, inviterName);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, inviterNameResourcesGetStringYourInvitedFriend1sLoggedIn);
        }
    }

}

/*
 * Implements the invite-friends binding by recording which values changed as bits in dirtyFlags,
 * then applying only the affected view updates in executeBindings. Each setter stores its value,
 * sets its bit under the object lock, reports the change and asks the base class to schedule a
 * rebind. executeBindings then takes and clears the bits atomically and writes the views. The
 * enabled flag swaps the tip text and the code group, the invite code and inviter id are formatted
 * into the tip and hint strings, and the loading flag drives the action button's look and whether
 * the button and input are enabled.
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

/**
 * Dirty bits are 1 enabled, 2 invite code, 4 inviter id, 8 loading and 16 full rebind. Each block
 * tests its own bit together with 0x10 (for example 0x14 for the hint), so invalidateAll() refreshes
 * everything.
 */
public class InviteFriendsBindingImpl extends InviteFriendsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 5 to 11 of the bindings array. Slots 0 to 4 hold views that
     * mapBindings finds through their binding tags instead of an id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.free_tokenns_title_layout, 5);
        sViewsWithIds.put(R.id.free_tokenns_scrollview, 6);
        sViewsWithIds.put(R.id.free_tokenns_content_layout, 7);
        sViewsWithIds.put(R.id.free_tokens_recycleview, 8);
        sViewsWithIds.put(R.id.guideline_left, 9);
        sViewsWithIds.put(R.id.guideline_right, 10);
        sViewsWithIds.put(R.id.et, 11);
    }

    public InviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 12 passed to mapBindings is the size of the slot array, one more than the highest
        // slot used (11).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public InviteFriendsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.solbeza.widget.ToolbarLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find slots 0 to 4; the root gets its
        // own tag from setRootTag.
        this.contentLayout.setTag(null);
        this.actionButton.setTag(null);
        this.codeInput.setTag(null);
        this.tipText.setTag(null);
        this.codeGroup.setTag(null);
        setRootTag(root);
        // The initial -1 is replaced by the full-rebind bit 16, so the first executeBindings() sets every view.
        invalidateAll();
    }

    /**
     * Starts at -1, so hasPendingBindings reports true even before the constructor's invalidateAll
     * call.
     */
    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L;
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
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        // 15 is the generated property id for this variable. setInviteCode, setInviterId and
        // setLoading report 16, 33 and 29, and observers match on these numbers.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setInviteCode(String InviteCode) {
        this.mInviteCode = InviteCode;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setInviterId(long InviterId) {
        this.mInviterId = InviterId;
        synchronized(this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean LoadingInviteFriendsBinding) {
        this.mLoading = LoadingInviteFriendsBinding;
        synchronized(this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs while the views
        // are being written therefore sets a fresh bit and gets its own pass, instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Values are read after the flags are taken. Each setter stores its value before setting
        // its bit, so a racing update is applied either in this pass or in the next one.
        boolean enabled = this.mEnabled;
        java.lang.String inviteCode = this.mInviteCode;
        long inviterId = this.mInviterId;
        boolean codeInputEnabledActionButtonEnabledLoading = this.mLoading;
        java.lang.String tipTextResourcesGetStringHasBeencodeFill = null;
        int tipTextVISIBLECodeGroupVISIBLETipTextGONECodeGroupGONE = 0;
        int codeGroupVisibility = 0;
        java.lang.String codeInputResourcesGetStringEntereurFriendsLuckycode2 = null;
        android.graphics.drawable.Drawable codeInputLoadingActionButtonContextGetDrawableBgC28ffffff = null;
        int codeInputLoadingActionButtonContextColorColor100White = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            if((dirtyFlags & 0x11L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

                // the tip text and the code group are shown in turn
                tipTextVISIBLECodeGroupVISIBLETipTextGONECodeGroupGONE = enabled ? View.GONE : View.VISIBLE;
                codeGroupVisibility = enabled ? View.VISIBLE : View.GONE;
        }
        // A null invite code is passed unchanged as the format argument of the tip string.
        if ((dirtyFlags & 0x12L) != 0) {
                // read @string/has_been_code_filled_txt
                tipTextResourcesGetStringHasBeencodeFill = tipText.getResources().getString(R.string.has_been_code_filled_txt, inviteCode);
        }
        // The inviter id is boxed as a Long for the format call. For example, setInviterId(42)
        // leaves only bit 4 set, so only this block and the hint write run; the visibility, tip
        // text and button blocks are skipped.
        if ((dirtyFlags & 0x14L) != 0) {
                // read @string/enter_your_friends_s_lucky_code2
                codeInputResourcesGetStringEntereurFriendsLuckycode2 = codeInput.getResources().getString(R.string.enter_your_friends_s_lucky_code2, Long.valueOf(inviterId));
        }
        // When loading is true, the button gets the bg_c28_ffffff_100 background and the
        // color_FCBB0A_100 text color, and both the button and the input are enabled. When it is
        // false, they get the _45 background and white text, and both are disabled.
        if ((dirtyFlags & 0x18L) != 0) {
            if((dirtyFlags & 0x18L) != 0) {
                if(codeInputEnabledActionButtonEnabledLoading) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }

                // read codeInputEnabledActionButtonEnabledLoading ? R.drawable.bg_c28_ffffff_100 : R.drawable.bg_c28_ffffff_45
                codeInputLoadingActionButtonContextGetDrawableBgC28ffffff = AppCompatResources.getDrawable(actionButton.getContext(), codeInputEnabledActionButtonEnabledLoading ? R.drawable.bg_c28_ffffff_100 : R.drawable.bg_c28_ffffff_45);
                // read codeInputEnabledActionButtonEnabledLoading ? @color/color_FCBB0A_100 : @color/color_FFFFFF_100
                codeInputLoadingActionButtonContextColorColor100White = codeInputEnabledActionButtonEnabledLoading ? ViewDataBinding.getColorFromResource(actionButton, R.color.color_FCBB0A_100) : ViewDataBinding.getColorFromResource(actionButton, R.color.color_FFFFFF_100);
        }
        // Views are written only after every value has been computed. Each write is guarded by the
        // same mask as the block that computed its value, so a view is touched only when one of
        // its inputs or the full-rebind bit changed.
        if ((dirtyFlags & 0x11L) != 0) {
            this.tipText.setVisibility(tipTextVISIBLECodeGroupVISIBLETipTextGONECodeGroupGONE);
            this.codeGroup.setVisibility(codeGroupVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.codeInput.setHint(codeInputResourcesGetStringEntereurFriendsLuckycode2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, codeInputLoadingActionButtonContextGetDrawableBgC28ffffff);
            this.actionButton.setEnabled(codeInputEnabledActionButtonEnabledLoading);
            this.actionButton.setTextColor(codeInputLoadingActionButtonContextColorColor100White);
            this.codeInput.setEnabled(codeInputEnabledActionButtonEnabledLoading);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tipText, tipTextResourcesGetStringHasBeencodeFill);
        }
    }

}

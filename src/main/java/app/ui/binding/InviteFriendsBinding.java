/*
 * Declares the data-binding contract for the invite-friends screen: final references to the views
 * found in its layout, plus four bindable values (an enabled flag, an invite code, an inviter id
 * and a loading flag). The constructor only stores views that the concrete binding has already
 * located. How each value reaches the views is left to that subclass through the abstract setters.
 * Callers should change values through the setters, because writing a public field alone schedules
 * no view update.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbeza.widget.ToolbarLayout;

public abstract class InviteFriendsBinding extends ViewDataBinding {

    public final EditText codeInput;

    public final Group codeGroup;

    public final ConstraintLayout contentLayout;

    public final Guideline guidelineLeft;

    public final Guideline guidelineRight;

    public final NestedScrollView scrollView;

    public final RecyclerView tokensRecycler;

    public final TextView titleText;

    public final TextView tipText;

    public final ConstraintLayout titleLayout;

    /**
     * Holds the last value passed to setEnabled. The concrete binding reads it when it applies
     * pending changes, so assigning it directly changes no view.
     */
    public boolean mEnabled;

    public String mInviteCode;

    public long mInviterId;

    public boolean mLoading;

    public final AppCompatButton actionButton;

    public final ToolbarLayout toolbar;

    /**
     * The subclass casts its binding slots in exactly this parameter order. Several parameters
     * share a type, such as the two guidelines or the two layouts, so swapping them still compiles
     * but wires the wrong view to the field.
     */
    public InviteFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView titleText,
                                 ConstraintLayout titleLayout, ConstraintLayout contentLayout,
                                 NestedScrollView scrollView, ToolbarLayout toolbar,
                                 RecyclerView tokensRecycler, Guideline guidelineLeft,
                                 Guideline guidelineRight, AppCompatButton actionButton,
                                 EditText codeInput, TextView tipText, Group codeGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tokensRecycler = tokensRecycler;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.actionButton = actionButton;
        this.codeInput = codeInput;
        this.tipText = tipText;
        this.codeGroup = codeGroup;
    }

    public abstract void setEnabled(boolean enabled);
    public abstract void setInviteCode(String inviteCode);
    public abstract void setInviterId(long inviterId);
    public abstract void setLoading(boolean loading);
}

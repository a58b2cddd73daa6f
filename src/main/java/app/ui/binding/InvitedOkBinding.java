/*
 * Declares the binding for a confirmation view that shows a message naming the inviter and an OK
 * button; the subclass decides how setInviterName reaches the message text.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InvitedOkBinding extends ViewDataBinding {

    public final AppCompatTextView messageText;

    public String mInviterName;

    public final AppCompatButton okButton;

    public InvitedOkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AppCompatTextView messageText, AppCompatButton okButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.okButton = okButton;
    }

    public abstract void setInviterName(String inviterName);
}

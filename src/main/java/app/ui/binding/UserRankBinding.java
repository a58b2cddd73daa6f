/*
 * Declares the two bound views of a user rank item, an icon and a text, and the UserRank variable
 * held for them; setUserRank is the abstract entry point for changing it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.UserRank;

public abstract class UserRankBinding extends ViewDataBinding {

    public UserRank userRank;

    public final AppCompatImageView rankIcon;
    public final TextView rankText;

    public UserRankBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView rankIcon,
                           TextView rankText) {
        super(bindingComponent, root, localFieldCount);
        this.rankIcon = rankIcon;
        this.rankText = rankText;
    }

    public abstract void setUserRank(UserRank userRank);
}

/*
 * Abstract holder for the welcome screen. It keeps final references to a spacer, a button, the
 * games container, three play text views, an image view and a title text view, all set once in the
 * constructor, plus the WelcomeInfo info. Only setInfo is abstract. WelcomeBinding implements it
 * by storing info and scheduling a rebind of the title and play-count lines.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.main.WelcomeInfo;

public abstract class WelcomeBaseBinding extends ViewDataBinding {
    public WelcomeInfo info;

    public WelcomeBaseBinding(Object bindingComponent, View root, int localFieldCount,
        Space bsp, AppCompatButton cbtn, LinearLayout games_parent, TextView play_txt1,
        TextView play_txt2, TextView play_txt3, AppCompatImageView tbt1, TextView ttv) {
        super(bindingComponent, root, localFieldCount);
        this.bsp = bsp;
        this.cbtn = cbtn;
        this.games_parent = games_parent;
        this.play_txt1 = play_txt1;
        this.play_txt2 = play_txt2;
        this.play_txt3 = play_txt3;
        this.tbt1 = tbt1;
        this.ttv = ttv;
    }
    public final Space bsp;
    public final AppCompatButton cbtn;
    public final LinearLayout games_parent;
    public final TextView play_txt1;
    public final TextView play_txt2;
    public final TextView play_txt3;
    public final AppCompatImageView tbt1;
    public final TextView ttv;

    /**
     * Sets the info.
     *
     * @param info the info to set
     */
    public abstract void setInfo(WelcomeInfo info);

}

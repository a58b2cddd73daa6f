/*
 * Abstract holder for a recent-winner card: a MaterialCardView, five Space views, text views rwtv,
 * rwtv1 and rwtv2, and the image view rwtv0. All are final fields assigned once from the
 * constructor, which first forwards the binding component, root and local field count to
 * ViewDataBinding. The RecentWinnerModel winner is a plain public field. Storing it and scheduling
 * view updates is left to whatever implements the abstract setWinner.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.RecentWinnerModel;
import com.google.android.material.card.MaterialCardView;

public abstract class RecentWinnerBaseBinding extends ViewDataBinding {
    public RecentWinnerModel winner;

    public RecentWinnerBaseBinding(Object bindingComponent, View root, int localFieldCount,
        MaterialCardView card, Space rwbsp0, Space rwbsp1, Space rwbsp2, Space rwbsp3,
        Space rwbsp4, AppCompatTextView rwtv, AppCompatImageView rwtv0, AppCompatTextView rwtv1,
        AppCompatTextView rwtv2) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.rwbsp0 = rwbsp0;
        this.rwbsp1 = rwbsp1;
        this.rwbsp2 = rwbsp2;
        this.rwbsp3 = rwbsp3;
        this.rwbsp4 = rwbsp4;
        this.rwtv = rwtv;
        this.rwtv0 = rwtv0;
        this.rwtv1 = rwtv1;
        this.rwtv2 = rwtv2;
    }
    public final MaterialCardView card;
    public final Space rwbsp0;
    public final Space rwbsp1;
    public final Space rwbsp2;
    public final Space rwbsp3;
    public final Space rwbsp4;
    public final AppCompatTextView rwtv;
    public final AppCompatImageView rwtv0;
    public final AppCompatTextView rwtv1;
    public final AppCompatTextView rwtv2;

    /**
     * Sets the winner.
     *
     * @param winner the winner to set
     */
    public abstract void setWinner(RecentWinnerModel winner);

}

/*
 * Abstract base binding for a leaderboard card. It holds the card, a RecyclerView, an included
 * UserRankBinding and a balance text view, plus nullable balance and userRank values. The included
 * binding is registered as a child in the constructor so that the parent drives its rebinds, and
 * LeaderboardBinding implements both setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbeza.model.UserRank;

public abstract class LeaderboardBaseBinding extends ViewDataBinding{
    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView leaderboardList;

    @NonNull
    public final UserRankBinding itemLeaderboard;

    @NonNull
    public final TextView balanceView;

    @Nullable
    public String balance;

    @Nullable
    public UserRank userRank;


    public LeaderboardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.cardview.widget.CardView cardView
            , androidx.recyclerview.widget.RecyclerView leaderboardList
            , UserRankBinding itemLeaderboard
            , TextView balanceView) {
        super( bindingComponent,  root,  localFieldCount);
        this.cardView = cardView;
        this.leaderboardList = leaderboardList;
        this.itemLeaderboard = itemLeaderboard;
        // setContainedBinding links the included binding to this one, so rebind requests from the
        // child are routed through this parent.
        setContainedBinding( this.itemLeaderboard);
        this.balanceView = balanceView;
    }


    public abstract void setBalance(@Nullable String balance);
    /**
     * The shown implementation forwards userRank to itemLeaderboard instead of binding it to a
     * view here.
     */
    public abstract void setUserRank(@Nullable UserRank userRank);

}

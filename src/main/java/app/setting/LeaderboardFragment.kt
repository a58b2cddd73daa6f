/*
 * Inflates the leaderboard pager layout and, once the view exists, gives its ViewPager a
 * LeaderboardPagerAdapter.
 */
package app.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.leaderboard.LeaderboardPagerAdapter
import app.ui.base.BackPressFragment
import scratch.lotto.raffle.luckygold.R

/**
 * The leaderboard of tab 2 and LeaderboardActivity: a pager over today's board and the recent
 * winners.
 */
class LeaderboardFragment : BackPressFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_leaderboard_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // childFragmentManager ties the page fragments to this fragment, so they live and go with
        // it rather than with the activity.
        view.findViewById<ViewPager>(R.id.leaderboard_view_pager).adapter =
            LeaderboardPagerAdapter(childFragmentManager)
    }
}

/*
 * Builds a two-page pager: position 0 creates today's leaderboard and any other position creates
 * the recent winners list, with titles from each fragment's companion.
 */
package app.leaderboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible page is resumed, so TodayLeaderboardFragment.onResume runs when its tab is
 * shown.
 */
class LeaderboardPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
) {

    override fun getItem(position: Int): Fragment =
            if (position == 0) TodayLeaderboardFragment() else RecentWinnersFragment()

    override fun getPageTitle(position: Int) =
            if (position == 0) TodayLeaderboardFragment.getTitle() else RecentWinnersFragment.getTitle()

    override fun getCount() = 2
}

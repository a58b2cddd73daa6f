/*
 * Hosts a LeaderboardFragment inside its own layout. The view is inflated first, and in
 * onViewCreated the child fragment manager adds that fragment to the leaderboard content container
 * under its class name as tag.
 */
package app.leaderboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.setting.LeaderboardFragment
import app.ui.base.BackPressFragment
import scratch.lotto.raffle.luckygold.R

class MainLeaderboardFragment : BackPressFragment() {

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_main_leaderboard_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fm = childFragmentManager
        // The tag lookup skips the add when the child manager already holds the fragment, such as
        // one restored from saved state, so two copies are never stacked in the container.
        if (fm.findFragmentByTag(LeaderboardFragment::class.java.name) == null) with(fm.beginTransaction()) {
            add(
                    R.id.leaderboard_content_layout,
                    LeaderboardFragment(),
                    LeaderboardFragment::class.java.name
            )
            commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

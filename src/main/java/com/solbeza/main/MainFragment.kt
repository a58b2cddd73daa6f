/*
 * A four-tab container. Tab icons write an index from 0 to 3 into the activity-shared
 * IntValueViewModel, and the counterLive observer turns each value into a binding update plus a
 * child-fragment swap in showTab. Because the tab is read only from the LiveData, any writer
 * triggers the same switch: a click, the invite dialog or MainActivity.onNewIntent. The fragment
 * also installs a two-press exit guard on back and forwards invite-dialog events to analytics.
 */
package com.solbeza.main

import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import analytics.report.EventReporter
import app.cache.CacheManager
import app.dialog.FriendsGuideDialog
import app.ext.showToast
import app.brinefen.FriendsFragment
import app.brinefen.IntValueViewModel
import app.brinefen.MainGameFragment
import app.brinefen.MainSettingFragment
import app.leaderboard.MainLeaderboardFragment
import app.ui.base.BackPressFragment
import app.ui.binding.MainTabBinding
import app.util.ShareManager
import scratch.lotto.raffle.luckygold.R

class MainFragment : BackPressFragment(), View.OnClickListener, FriendsGuideDialog.FriendsGuideListener {

    private lateinit var mBind: MainTabBinding
    private lateinit var mViewModel: IntValueViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so MainActivity and this fragment share one counter. activity!!
        // throws if the fragment is not attached, which cannot happen in onCreate.
        mViewModel = ViewModelProviders.of(activity!!).get(IntValueViewModel::class.java)
        setBackPressHandler {
            // A second press within 2000 ms returns false, and any other press shows the hint,
            // stamps the time and returns true. Example: presses at 10000, 11500 and 14000 ms give
            // a hint, false (1500 ms gap) and a hint (2500 ms gap).
            if (SystemClock.elapsedRealtime() - lastBackPressTime > 2000) {
                lastBackPressTime = SystemClock.elapsedRealtime()
                this@MainFragment.showToast(getString(R.string.exit_app_hint))
                true
            } else {
                false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBind.homeTabIcon.setOnClickListener(this)
        mBind.friendTabIcon.setOnClickListener(this)
        mBind.leaderboardTabIcon.setOnClickListener(this)
        mBind.settingTabIcon.setOnClickListener(this)
        // A negative value is clamped to 0 for both the binding and showTab, so -1 shows the home
        // tab. Values above 3 reach the binding unchanged, but showTab does nothing for them.
        mViewModel.counterLive.observe(viewLifecycleOwner, Observer<Int> {
            var index = it
            if(index < 0) {
                index = 0
            }
            mBind.setCurrentTab(index)
            if(it < 0) {
                showTab(0)
            } else {
                showTab(it)
            }
        })
        // The value is seeded only when none exists, so a tab already chosen, for example by
        // onNewIntent, survives view recreation. LiveData redelivers that value to the new
        // observer.
        if(mViewModel.counterLive.value == null) {
            mViewModel.setCounter(0)
        }
    }

    /**
     * Every branch follows one pattern. The other three tabs are detached and capped at STARTED.
     * The target tab, found by its class-name tag, is then added if new or attached if previously
     * detached, shown and allowed to reach RESUMED.
     */
    fun showTab(id: Int) {
        val fm = childFragmentManager
        // Index mapping: 0 is the game, 1 friends, 2 leaderboard and 3 settings. Any other id
        // builds no transaction.
        if (id == 0) {
            val allFragments = arrayOf<Class<out Fragment>>(
                MainSettingFragment::class.java,
                FriendsFragment::class.java,
                MainLeaderboardFragment::class.java
            )
            val trans = fm.beginTransaction()
            // Only fragments already created are touched, since findFragmentByTag returns null for
            // tabs never shown.
            allFragments.forEach { clazz ->
                fm.findFragmentByTag(clazz.name)?.let { fragment ->
                    trans.detach(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            val tag = MainGameFragment::class.java.name
            var fragment = fm.findFragmentByTag(tag)
            // Tags are class names, so each tab has at most one instance in this manager. Creation
            // uses reflection and needs a public no-argument constructor.
            if (fragment == null) {
                fragment = MainGameFragment::class.java.newInstance()
                trans.add(R.id.main_fragment_id, fragment, tag)
                trans.show(fragment)
                trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                // A fragment detached by an earlier call is still found by its tag but is no
                // longer added, so it goes through the attach branch.
                if (fragment.isAdded) {
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    trans.attach(fragment)
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            }
            trans.commit()
            // Running the transaction at once means the target fragment is in place when showTab
            // returns, not after a later frame.
            fm.executePendingTransactions()
        } else if (id == 1) {
            val allFragments = arrayOf<Class<out Fragment>>(
                MainGameFragment::class.java,
                MainSettingFragment::class.java,
                MainLeaderboardFragment::class.java
            )
            val trans = fm.beginTransaction()
            allFragments.forEach { clazz ->
                fm.findFragmentByTag(clazz.name)?.let { fragment ->
                    trans.detach(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            val tag = FriendsFragment::class.java.name
            var fragment = fm.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = FriendsFragment::class.java.newInstance()
                trans.add(R.id.main_fragment_id, fragment, tag)
                trans.show(fragment)
                trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                if (fragment.isAdded) {
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    trans.attach(fragment)
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            }
            trans.commit()
            fm.executePendingTransactions()
        } else if (id == 2) {
            val allFragments = arrayOf<Class<out Fragment>>(
                MainGameFragment::class.java,
                FriendsFragment::class.java,
                MainSettingFragment::class.java
            )
            val trans = fm.beginTransaction()
            allFragments.forEach { clazz ->
                fm.findFragmentByTag(clazz.name)?.let { fragment ->
                    trans.detach(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            val tag = MainLeaderboardFragment::class.java.name
            var fragment = fm.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = MainLeaderboardFragment::class.java.newInstance()
                trans.add(R.id.main_fragment_id, fragment, tag)
                trans.show(fragment)
                trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                if (fragment.isAdded) {
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    trans.attach(fragment)
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            }
            trans.commit()
            fm.executePendingTransactions()
        } else if (id == 3) {
            val allFragments = arrayOf<Class<out Fragment>>(
                FriendsFragment::class.java,
                MainGameFragment::class.java,
                MainLeaderboardFragment::class.java
            )
            val trans = fm.beginTransaction()
            allFragments.forEach { clazz ->
                fm.findFragmentByTag(clazz.name)?.let { fragment ->
                    trans.detach(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
                }
            }
            val tag = MainSettingFragment::class.java.name
            var fragment = fm.findFragmentByTag(tag)
            if (fragment == null) {
                fragment = MainSettingFragment::class.java.newInstance()
                trans.add(R.id.main_fragment_id, fragment, tag)
                trans.show(fragment)
                trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                if (fragment.isAdded) {
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    trans.attach(fragment)
                    trans.show(fragment)
                    trans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
            }
            trans.commit()
            fm.executePendingTransactions()
        }
    }

    /**
     * Shows the invite dialog only when this fragment is visible and the home tab (0) is selected.
     * An unset counter returns silently. Both cache reads use !!, so an empty login or config
     * cache throws. When the config has no styled message, nothing is shown.
     */
    fun showInviteDialog() {
        if (!isVisible) {
            return
        }
        val index = mViewModel.counterLive.value ?: return
        if (index != 0) {
            return
        }
        val loginInfo = CacheManager.loginInfoCache.get()!!
        val code = loginInfo.luckyCode
        val message: SpannableString? = CacheManager.confCache.get()!!.styledDialogMessage
        if (message != null) {
            FriendsGuideDialog.FACTORY.create(message, code).show(childFragmentManager, null)
        }
    }

    /**
     * Elapsed-realtime stamp of the last back press that showed the exit hint. It starts at 0, so
     * the first press normally shows the hint.
     */
    private var lastBackPressTime: Long = 0

    override fun onInviteFriendsClicked() {
        // Any failure, including a null lucky code hitting !!, is caught and printed, so the click
        // cannot crash the screen. The analytics event is sent only after the share starts.
        try {
            val activity = requireActivity()
            val luckyCode = CacheManager.loginInfoCache.get()?.luckyCode!!
            ShareManager.startShare(activity, luckyCode)
            EventReporter.report("invite_friends_dialog_click_share")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onGuideTabFriendClicked() {
        // Switches to the friends tab through the LiveData observer, not by calling showTab
        // directly.
        mViewModel.setCounter(1)
        EventReporter.report("invite_friends_dialog_click_tab")
    }

    override fun onGuideShown() {
        EventReporter.report("invite_friends_dialog_show")
    }

    override fun onGuideDismissed() {
        EventReporter.report("invite_friends_dialog_click_close")
    }

    /**
     * Each icon sets its tab index and reports its own event. Any other view falls through with no
     * effect.
     */
    override fun onClick(v: View?) {
        if (v == mBind.homeTabIcon) {
            mViewModel.setCounter(0)
            EventReporter.report("click_tab_home")
        } else if (v == mBind.friendTabIcon) {
            mViewModel.setCounter(1)
            EventReporter.report("click_tab_friends")
        } else if (v == mBind.leaderboardTabIcon) {
            mViewModel.setCounter(2)
            EventReporter.report("click_tab_leader_board")
        } else if (v == mBind.settingTabIcon) {
            mViewModel.setCounter(3)
            EventReporter.report("click_tab_profile")
        }
    }
}

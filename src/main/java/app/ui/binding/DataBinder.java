/*
 * Resolves Android data binding objects for the 39 layouts listed here. A layout resource id is
 * turned into a small local index through a sparse table, the index selects a switch case, and
 * that case checks the root view's tag before constructing the one binding class tied to that
 * layout. The reverse direction, from a tag string such as "layout/fragment_main_0" back to a
 * resource id, goes through a separate hash map in the nested lookup class. The constants, the
 * sparse table, the switch and the hash map share one set of layout names and tag strings, so a
 * layout added to one must be added to all four.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.UserProfileBindingImpl;
import app.ui.binding.SpecialMsgBindingImpl;
import app.ui.binding.ConfigDialogBindingImpl;
import app.ui.binding.GiftCashSubmitBinding;
import app.ui.binding.ScratchItemBinding;
import app.ui.binding.ToolbarFragmentBinding;
import app.ui.binding.CashDisableBinding;
import app.ui.binding.CashNotEnoughBinding;
import app.ui.binding.ScratchImageBinding;
import app.ui.binding.CashRewardBinding;
import app.ui.binding.ScratchGameBindingImpl;
import app.ui.binding.MainTabBindingImpl;
import app.ui.binding.ScratchCardBindingImpl;
import app.ui.binding.NodeInfoBindingImpl;
import app.ui.binding.InviteFriendsBindingImpl;
import app.ui.binding.InvitedOkBindingImpl;
import app.ui.binding.UserCenterBindingImpl;
import app.ui.binding.PlayRulesBinding;
import app.ui.binding.CashPrizeBinding;
import app.ui.binding.SelectableNumberBinding;
import app.ui.binding.WelcomeBinding;
import app.ui.binding.GoldInfoBinding;
import app.ui.binding.RecentWinnerBinding;
import app.ui.binding.AdOfferWallItemBindingImpl;
import app.ui.binding.WinnerItemBinding;
import app.ui.binding.GiftCardItemBinding;
import app.ui.binding.EnjoyAppBinding;
import app.ui.binding.CpcButtonBinding;
import app.ui.binding.OfferWallResultBinding;
import app.ui.binding.LeaderboardBinding;
import app.ui.binding.FacebookLoginItemBindingImpl;
import app.ui.binding.GameItemBinding;
import app.ui.binding.WheelPreviewBindingImpl;
import app.ui.binding.ItemLeaderboardBinding;
import app.ui.binding.LotteryBallBindingImpl;
import app.ui.binding.LottoBallBinding;
import app.ui.binding.LottoFragmentBindingImpl;
import app.ui.binding.RewardListBinding;
import app.ui.binding.RewardDetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import scratch.lotto.raffle.luckygold.R;

/**
 * Holds no instance state; every table it reads is static and filled once when its class is
 * initialized, so any number of instances behave alike.
 */
public class DataBinder
        extends DataBinderMapper {
    /**
     * Local indices run from 1 to 39 with no gaps or repeats. Starting at 1 matters because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats anything not above
     * 0 as an unknown layout. A new layout needs the next number, a put in the static block below,
     * a switch case and an sKeys entry.
     */
    private static final int LAYOUT_ACTIVITYEDITUSERINFO = 1;

    private static final int LAYOUT_ACTIVITYGAMELOTTOLAYOUT = 2;

    private static final int LAYOUT_ACTIVITYLEADERBOARD = 3;

    private static final int LAYOUT_ACTIVITYREWARD = 4;

    private static final int LAYOUT_ACTIVITYREWARDCASH = 5;

    private static final int LAYOUT_ACTIVITYREWARDDETAIIL = 6;

    private static final int LAYOUT_BASESCRATCHHEADLAYOUT = 7;

    private static final int LAYOUT_DIALOGDOUBLE = 8;

    private static final int LAYOUT_DIALOGINVITEDCODESUCCEED = 9;

    private static final int LAYOUT_DIALOGLOTTOHOWTOPLAY = 10;

    private static final int LAYOUT_DIALOGLOTTOPLAYNOW = 11;

    private static final int LAYOUT_DIALOGMARKSTAR = 12;

    private static final int LAYOUT_DIALOGOFFERWALLRESULT = 13;

    private static final int LAYOUT_DIALOGSPECIALREWARD = 14;

    private static final int LAYOUT_DIALOGUPDATEAPP = 15;

    private static final int LAYOUT_FRAGMENTCASHAVAILABLE = 16;

    private static final int LAYOUT_FRAGMENTCASHDISAVAILABLE = 17;

    private static final int LAYOUT_FRAGMENTCASHDISAVAILABLENOTENOUGH = 18;

    private static final int LAYOUT_FRAGMENTGAMESCRATCHLAYOUT = 19;

    private static final int LAYOUT_FRAGMENTMAIN = 20;

    private static final int LAYOUT_FRAGMENTMAINFRIENDLAYOUT = 21;

    private static final int LAYOUT_FRAGMENTMAINSETTINGLAYOUT = 22;

    private static final int LAYOUT_INCLUDECASHHEADLAYOUT = 23;

    private static final int LAYOUT_ITEMCHCKIN = 24;

    private static final int LAYOUT_ITEMCOUNTDOWNLAYOUT = 25;

    private static final int LAYOUT_ITEMFREETOKENSLAYOUT = 26;

    private static final int LAYOUT_ITEMGAMEADOFFERWALL = 27;

    private static final int LAYOUT_ITEMGAMELOGINFACEBOOK = 28;

    private static final int LAYOUT_ITEMGAMELOTTO = 29;

    private static final int LAYOUT_ITEMGAMESCRATCH = 30;

    private static final int LAYOUT_ITEMGAMESCRATCHLAYOUT = 31;

    private static final int LAYOUT_ITEMGAMEWHEEL = 32;

    private static final int LAYOUT_ITEMLEADERBOARD = 33;

    private static final int LAYOUT_ITEMLOTTONUMBERLAYOUT = 34;

    private static final int LAYOUT_ITEMLOTTORESULTNUMBERLAYOUT = 35;

    private static final int LAYOUT_ITEMLOTTOREVEALNUMBER = 36;

    private static final int LAYOUT_ITEMRECENNTWINNER = 37;

    private static final int LAYOUT_ITEMREWEARDTOKEN = 38;

    /**
     * The highest index, 39, equals the initial capacity given to both lookup tables, so neither
     * has to grow while its static block fills it.
     */
    private static final int LAYOUT_VIEWPAGERFRAGMENTLEADERBOARDLAYOUT = 39;

    // Maps layout resource ids to the local indices used in getDataBinder
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

    static {
        // Each put keys a layout resource id to its local index. SparseIntArray keeps its keys
        // sorted and finds them by binary search, and a repeated key overwrites the earlier index
        // rather than adding a second entry, so two layouts can never share a resource id here.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_userinfo, LAYOUT_ACTIVITYEDITUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_lotto_layout, LAYOUT_ACTIVITYGAMELOTTOLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard, LAYOUT_ACTIVITYLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward, LAYOUT_ACTIVITYREWARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_cash, LAYOUT_ACTIVITYREWARDCASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_detaiil, LAYOUT_ACTIVITYREWARDDETAIIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_scratch_head_layout, LAYOUT_BASESCRATCHHEADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_double, LAYOUT_DIALOGDOUBLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invitedcode_succeed, LAYOUT_DIALOGINVITEDCODESUCCEED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lotto_how_to_play, LAYOUT_DIALOGLOTTOHOWTOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lotto_play_now, LAYOUT_DIALOGLOTTOPLAYNOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mark_star, LAYOUT_DIALOGMARKSTAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offerwall_result, LAYOUT_DIALOGOFFERWALLRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_special_reward, LAYOUT_DIALOGSPECIALREWARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_available, LAYOUT_FRAGMENTCASHAVAILABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_disavailable, LAYOUT_FRAGMENTCASHDISAVAILABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_disavailable_not_enough, LAYOUT_FRAGMENTCASHDISAVAILABLENOTENOUGH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_scratch_layout, LAYOUT_FRAGMENTGAMESCRATCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_friend_layout, LAYOUT_FRAGMENTMAINFRIENDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_setting_layout, LAYOUT_FRAGMENTMAINSETTINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_cash_head_layout, LAYOUT_INCLUDECASHHEADLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chck_in, LAYOUT_ITEMCHCKIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_countdown_layout, LAYOUT_ITEMCOUNTDOWNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_free_tokens_layout, LAYOUT_ITEMFREETOKENSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_ad_offer_wall, LAYOUT_ITEMGAMEADOFFERWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_login_facebook, LAYOUT_ITEMGAMELOGINFACEBOOK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_lotto, LAYOUT_ITEMGAMELOTTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_scratch, LAYOUT_ITEMGAMESCRATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_scratch_layout, LAYOUT_ITEMGAMESCRATCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_wheel, LAYOUT_ITEMGAMEWHEEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard, LAYOUT_ITEMLEADERBOARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_number_layout, LAYOUT_ITEMLOTTONUMBERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_result_number_layout, LAYOUT_ITEMLOTTORESULTNUMBERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lotto_reveal_number, LAYOUT_ITEMLOTTOREVEALNUMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recennt_winner, LAYOUT_ITEMRECENNTWINNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reweard_token, LAYOUT_ITEMREWEARDTOKEN);
        // Ends the sparse table at 39 entries. A layout missing from this block makes
        // getDataBinder return null for it even if a switch case for its index exists, because the
        // index is never found.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_fragment_leaderboard_layout, LAYOUT_VIEWPAGERFRAGMENTLEADERBOARDLAYOUT);
    }

    /**
     * Reports the mappers this one depends on. The returned list has exactly one entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list with room for exactly one entry is built on every call, so no list object is
        // shared between callers.
        ArrayList<DataBinderMapper> childBinders = new ArrayList<DataBinderMapper>(1);
        // The single dependency is the mapper from the data binding library's base adapters
        // package, created fresh each time.
        childBinders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return childBinders;
    }

    /**
     * Builds the binding for a single-root layout. The layout id is translated to a local index,
     * the view's tag is required and must equal the tag string for that layout, and then the
     * matching binding class is constructed over the view. For example, layoutId
     * R.layout.fragment_main maps to index 20, the tag must be "layout/fragment_main_0", and a
     * MainTabBindingImpl is returned. An id absent from the table yields index 0, and the method
     * returns null without reading the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero is what SparseIntArray.get gives for an unmapped id, which is why the local indices
        // start at 1 and why this test is "greater than zero" rather than a separate contains
        // check.
        if(localizedLayoutId > 0) {
            // The tag is read only after the id is known, so views of unknown layouts may be
            // untagged. A known layout whose view has no tag is a hard failure rather than a null
            // result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag against one literal, with the literal on the left. A tag
            // that is not a String therefore fails the match instead of causing a
            // ClassCastException, and its toString value ends up in the exception message.
            switch(localizedLayoutId) {
                // Index 1, the first of 39 cases; every case follows the same shape of one tag
                // test that either returns a new binding or throws.
                case  LAYOUT_ACTIVITYEDITUSERINFO: {
                    if("layout/activity_edit_userinfo_0".equals(tag)) {
                        return new UserProfileBindingImpl(bindingComponent, view);
                    }
                    // A tag that does not match raises IllegalArgumentException naming the
                    // expected layout and the tag actually received. One way to get there is a
                    // view whose tag belongs to a different layout being passed with this layout
                    // id.
                    throw new IllegalArgumentException("The tag for activity_edit_userinfo is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYGAMELOTTOLAYOUT: {
                    if("layout/activity_game_lotto_layout_0".equals(tag)) {
                        return new LottoFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_game_lotto_layout is invalid. Received: " + tag);
                }
                // The binding class for a case is fixed by this switch, not by resemblance of
                // names. activity_leaderboard yields a ToolbarFragmentBinding, while
                // item_leaderboard further down yields an ItemLeaderboardBinding.
                case  LAYOUT_ACTIVITYLEADERBOARD: {
                    if("layout/activity_leaderboard_0".equals(tag)) {
                        return new ToolbarFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_leaderboard is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREWARD: {
                    if("layout/activity_reward_0".equals(tag)) {
                        return new RewardListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREWARDCASH: {
                    if("layout/activity_reward_cash_0".equals(tag)) {
                        return new CashRewardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reward_cash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYREWARDDETAIIL: {
                    if("layout/activity_reward_detaiil_0".equals(tag)) {
                        return new RewardDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reward_detaiil is invalid. Received: " + tag);
                }
                case  LAYOUT_BASESCRATCHHEADLAYOUT: {
                    if("layout/base_scratch_head_layout_0".equals(tag)) {
                        return new ScratchCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for base_scratch_head_layout is invalid. Received: " + tag);
                }
                // dialog_double is bound by NodeInfoBindingImpl; trace the switch rather than the
                // class name when working out which binding a layout receives.
                case  LAYOUT_DIALOGDOUBLE: {
                    if("layout/dialog_double_0".equals(tag)) {
                        return new NodeInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_double is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGINVITEDCODESUCCEED: {
                    if("layout/dialog_invitedcode_succeed_0".equals(tag)) {
                        return new InvitedOkBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invitedcode_succeed is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLOTTOHOWTOPLAY: {
                    if("layout/dialog_lotto_how_to_play_0".equals(tag)) {
                        return new PlayRulesBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lotto_how_to_play is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGLOTTOPLAYNOW: {
                    if("layout/dialog_lotto_play_now_0".equals(tag)) {
                        return new WelcomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_lotto_play_now is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMARKSTAR: {
                    if("layout/dialog_mark_star_0".equals(tag)) {
                        return new EnjoyAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_mark_star is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGOFFERWALLRESULT: {
                    if("layout/dialog_offerwall_result_0".equals(tag)) {
                        return new OfferWallResultBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_offerwall_result is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGSPECIALREWARD: {
                    if("layout/dialog_special_reward_0".equals(tag)) {
                        return new SpecialMsgBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_special_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGUPDATEAPP: {
                    if("layout/dialog_update_app_0".equals(tag)) {
                        return new ConfigDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCASHAVAILABLE: {
                    if("layout/fragment_cash_available_0".equals(tag)) {
                        return new GiftCashSubmitBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cash_available is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCASHDISAVAILABLE: {
                    if("layout/fragment_cash_disavailable_0".equals(tag)) {
                        return new CashDisableBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cash_disavailable is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCASHDISAVAILABLENOTENOUGH: {
                    if("layout/fragment_cash_disavailable_not_enough_0".equals(tag)) {
                        return new CashNotEnoughBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cash_disavailable_not_enough is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGAMESCRATCHLAYOUT: {
                    if("layout/fragment_game_scratch_layout_0".equals(tag)) {
                        return new ScratchGameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_game_scratch_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if("layout/fragment_main_0".equals(tag)) {
                        return new MainTabBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINFRIENDLAYOUT: {
                    if("layout/fragment_main_friend_layout_0".equals(tag)) {
                        return new InviteFriendsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_friend_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAINSETTINGLAYOUT: {
                    if("layout/fragment_main_setting_layout_0".equals(tag)) {
                        return new UserCenterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main_setting_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_INCLUDECASHHEADLAYOUT: {
                    if("layout/include_cash_head_layout_0".equals(tag)) {
                        return new CashPrizeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_cash_head_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCHCKIN: {
                    if("layout/item_chck_in_0".equals(tag)) {
                        return new GoldInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chck_in is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCOUNTDOWNLAYOUT: {
                    if("layout/item_countdown_layout_0".equals(tag)) {
                        return new CpcButtonBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_countdown_layout is invalid. Received: " + tag);
                }
                // item_free_tokens_layout yields a WinnerItemBinding, and item_recennt_winner at
                // index 37 yields a RecentWinnerBinding, so two differently named bindings sit
                // near each other by name only.
                case  LAYOUT_ITEMFREETOKENSLAYOUT: {
                    if("layout/item_free_tokens_layout_0".equals(tag)) {
                        return new WinnerItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_free_tokens_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMEADOFFERWALL: {
                    if("layout/item_game_ad_offer_wall_0".equals(tag)) {
                        return new AdOfferWallItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_ad_offer_wall is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMELOGINFACEBOOK: {
                    if("layout/item_game_login_facebook_0".equals(tag)) {
                        return new FacebookLoginItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_login_facebook is invalid. Received: " + tag);
                }
                // Here item_game_lotto yields a ScratchItemBinding, while the next case,
                // item_game_scratch, yields a GameItemBinding. Swapping these two constructors
                // would compile but bind each view to the other layout's class.
                case  LAYOUT_ITEMGAMELOTTO: {
                    if("layout/item_game_lotto_0".equals(tag)) {
                        return new ScratchItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_lotto is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMESCRATCH: {
                    if("layout/item_game_scratch_0".equals(tag)) {
                        return new GameItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_scratch is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMESCRATCHLAYOUT: {
                    if("layout/item_game_scratch_layout_0".equals(tag)) {
                        return new ScratchImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_scratch_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGAMEWHEEL: {
                    if("layout/item_game_wheel_0".equals(tag)) {
                        return new WheelPreviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_game_wheel is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLEADERBOARD: {
                    if("layout/item_leaderboard_0".equals(tag)) {
                        return new ItemLeaderboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_leaderboard is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOTTONUMBERLAYOUT: {
                    if("layout/item_lotto_number_layout_0".equals(tag)) {
                        return new LotteryBallBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lotto_number_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOTTORESULTNUMBERLAYOUT: {
                    if("layout/item_lotto_result_number_layout_0".equals(tag)) {
                        return new LottoBallBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lotto_result_number_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOTTOREVEALNUMBER: {
                    if("layout/item_lotto_reveal_number_0".equals(tag)) {
                        return new SelectableNumberBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_lotto_reveal_number is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRECENNTWINNER: {
                    if("layout/item_recennt_winner_0".equals(tag)) {
                        return new RecentWinnerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recennt_winner is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREWEARDTOKEN: {
                    if("layout/item_reweard_token_0".equals(tag)) {
                        return new GiftCardItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_reweard_token is invalid. Received: " + tag);
                }
                // The last case, index 39. Every index from 1 to 39 has a case, and each case
                // either returns a binding or throws.
                case  LAYOUT_VIEWPAGERFRAGMENTLEADERBOARDLAYOUT: {
                    if("layout/viewpager_fragment_leaderboard_layout_0".equals(tag)) {
                        return new LeaderboardBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for viewpager_fragment_leaderboard_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids absent from the sparse table, since every index that table
        // can produce has a case that returns or throws.
        return null;
    }

    /**
     * The multi-root variant checks the same preconditions as the single-view one, using the first
     * view's tag, but it has no switch. For every input that does not throw it returns null, so no
     * layout in this table gets a binding from it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps the views[0]
        // access below from indexing an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view method: an unknown id gives 0 and skips the tag
        // check, ending in null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined. That element must be non-null for known
            // layouts, since getTag is called on it directly.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Both the unknown-id path and the tagged known-id path end here with null.
        return null;
    }

    /**
     * Turns a tag back into a layout resource id. For example, "layout/dialog_mark_star_0" gives
     * R.layout.dialog_mark_star, while null or any string not in sKeys gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits before the map is touched; HashMap.get would accept null, but
        // the result would be the same 0.
        if (tag == null) {
            return 0;
        }
        // This lookup is the first use of InnerLayoutIdLookup, so its static map is filled on the
        // first call to this method rather than when DataBinder itself is initialized.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The Integer is unboxed only when non-null. A missing key maps to 0, the same value
        // returned for a null tag, so callers cannot tell the two cases apart.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the tag-to-resource-id direction. Its keys are the same tag literals tested in the
     * switch, and each value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to the case
     * testing that tag, so the two tables are inverses through the switch.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the capacity of 39 up to a 64-slot table whose resize threshold, at the
         * default 0.75 load factor, is 48, so all 39 entries fit without rehashing.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

        static {
            // Keys carry the same "layout/" prefix and "_0" suffix as the switch literals. A key
            // that differs by one character from its switch literal would still resolve in
            // getLayoutId, yet a view carrying that tag would fail the tag check in getDataBinder.
            sKeys.put("layout/activity_edit_userinfo_0", R.layout.activity_edit_userinfo);
            sKeys.put("layout/activity_game_lotto_layout_0", R.layout.activity_game_lotto_layout);
            sKeys.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
            sKeys.put("layout/activity_reward_0", R.layout.activity_reward);
            sKeys.put("layout/activity_reward_cash_0", R.layout.activity_reward_cash);
            sKeys.put("layout/activity_reward_detaiil_0", R.layout.activity_reward_detaiil);
            sKeys.put("layout/base_scratch_head_layout_0", R.layout.base_scratch_head_layout);
            sKeys.put("layout/dialog_double_0", R.layout.dialog_double);
            sKeys.put("layout/dialog_invitedcode_succeed_0", R.layout.dialog_invitedcode_succeed);
            sKeys.put("layout/dialog_lotto_how_to_play_0", R.layout.dialog_lotto_how_to_play);
            sKeys.put("layout/dialog_lotto_play_now_0", R.layout.dialog_lotto_play_now);
            sKeys.put("layout/dialog_mark_star_0", R.layout.dialog_mark_star);
            sKeys.put("layout/dialog_offerwall_result_0", R.layout.dialog_offerwall_result);
            sKeys.put("layout/dialog_special_reward_0", R.layout.dialog_special_reward);
            sKeys.put("layout/dialog_update_app_0", R.layout.dialog_update_app);
            sKeys.put("layout/fragment_cash_available_0", R.layout.fragment_cash_available);
            sKeys.put("layout/fragment_cash_disavailable_0", R.layout.fragment_cash_disavailable);
            sKeys.put("layout/fragment_cash_disavailable_not_enough_0", R.layout.fragment_cash_disavailable_not_enough);
            sKeys.put("layout/fragment_game_scratch_layout_0", R.layout.fragment_game_scratch_layout);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_main_friend_layout_0", R.layout.fragment_main_friend_layout);
            sKeys.put("layout/fragment_main_setting_layout_0", R.layout.fragment_main_setting_layout);
            sKeys.put("layout/include_cash_head_layout_0", R.layout.include_cash_head_layout);
            sKeys.put("layout/item_chck_in_0", R.layout.item_chck_in);
            sKeys.put("layout/item_countdown_layout_0", R.layout.item_countdown_layout);
            sKeys.put("layout/item_free_tokens_layout_0", R.layout.item_free_tokens_layout);
            sKeys.put("layout/item_game_ad_offer_wall_0", R.layout.item_game_ad_offer_wall);
            sKeys.put("layout/item_game_login_facebook_0", R.layout.item_game_login_facebook);
            sKeys.put("layout/item_game_lotto_0", R.layout.item_game_lotto);
            sKeys.put("layout/item_game_scratch_0", R.layout.item_game_scratch);
            sKeys.put("layout/item_game_scratch_layout_0", R.layout.item_game_scratch_layout);
            sKeys.put("layout/item_game_wheel_0", R.layout.item_game_wheel);
            sKeys.put("layout/item_leaderboard_0", R.layout.item_leaderboard);
            sKeys.put("layout/item_lotto_number_layout_0", R.layout.item_lotto_number_layout);
            sKeys.put("layout/item_lotto_result_number_layout_0", R.layout.item_lotto_result_number_layout);
            sKeys.put("layout/item_lotto_reveal_number_0", R.layout.item_lotto_reveal_number);
            sKeys.put("layout/item_recennt_winner_0", R.layout.item_recennt_winner);
            sKeys.put("layout/item_reweard_token_0", R.layout.item_reweard_token);
            // The last entry completes the same 39-name set used by the constants and the sparse
            // table. A layout added elsewhere but not here makes getLayoutId return 0 for its tag.
            sKeys.put("layout/viewpager_fragment_leaderboard_layout_0", R.layout.viewpager_fragment_leaderboard_layout);
        }
    }
}

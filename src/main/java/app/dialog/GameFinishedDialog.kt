/*
 * Shows a settlement dialog at the end of a game. It adds the game's income to the cached login
 * info, either locally or through a server call, while a timed animation moves the gain into the
 * cash or token balance. onCreate reads the arguments built by newInstance. An income of zero or
 * less ends at once, through the listener with request code 0. Otherwise onViewCreated starts the
 * update job and the animation together, and a two-count latch holds the listener back until both
 * have finished. Success goes to onGameFinished, a caught exception to onGameFinishedError, and
 * the dialog then dismisses itself.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import analytics.report.EventReporter
import app.animation.FrameAnimationHelper
import app.cache.CacheManager.UserSession
import app.ext.asyncOnIo
import app.ext.executeOrThrowBaseRes
import app.ext.launchWithTryCatch
import app.network2.ApiProvider
import app.ui.base.BaseDialogFragment
import app.util.DimensionUtil
import app.util.NumberFormatter
import app.util.ScreenMetrics
import com.solbeza.model.LoginInfo
import com.solbeza.model.NodelInfo
import com.solbeza.model.UpdateGameValueInfo
import com.solbeza.model.UpdateGameValueReq
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import scratch.lotto.raffle.luckygold.R

/**
 * 游戏结束结算对话框
 */
class GameFinishedDialog : BaseDialogFragment(), CoroutineScope {
    // 协程上下文
    private val scope: CoroutineScope = MainScope()

    /**
     * Delegates to the MainScope, so coroutines launched on this dialog run on the main dispatcher
     * under that scope's job, which cancel() in onDetach cancels.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set in onViewCreated before the early return for non-positive income, so onDestroyView can
     * always call release on it.
     */
    private lateinit var frameAnimationHelper: FrameAnimationHelper

    /**
     * Runs before translationDistance below is initialised, so DimensionUtil is ready when dp44 is
     * read.
     */
    init {
        DimensionUtil.ensureInitialized()
    }

    private val translationDistance: Float = DimensionUtil.dp44

    // 气泡爆炸图片资源ID列表
    private fun loadBoomImageIds(): IntArray {
        // Copies each resource id out of the boomImgs typed array, with -1 for an entry without
        // one, then recycles the array once the ints are copied.
        val typedArray = resources.obtainTypedArray(R.array.boomImgs)

        val total = typedArray.length()
        return IntArray(total) { idx ->
            typedArray.getResourceId(idx, -1)
        }.also {
            typedArray.recycle()
        }
    }

    /**
     * 更新游戏变量信息
     */
    private lateinit var updateGameValueInfo: UpdateGameValueInfo
    /**
     * Its number decides whether any settlement happens, and its cash or token kind picks which
     * balance is animated.
     */
    private lateinit var incomeInfo: NodelInfo

    /**
     * Holds the balance update job, so its failure can be rethrown by await() in the try block.
     */
    private var loginDeferred: Deferred<LoginInfo>? = null

    /**
     * Passed back to the listener on both success and error. The early exit in onCreate passes 0
     * instead.
     */
    private var finishRequestCode = 0

    /**
     * When true, the balance is updated only in the cache and no server request is sent.
     */
    private var onlyLocal = false

    companion object {
        /**
         * Shared by all instances. It takes the server's showRatingDialog (false when that is
         * null), is reset to false on failure and is left untouched on the local path.
         */
        var isAutoClaimed = false

        fun newInstance(
            info: UpdateGameValueInfo,
            requestCode: Int = 0,
            onlyLocal: Boolean = false
        ): GameFinishedDialog {
            val dialog = GameFinishedDialog()
            val bundle = Bundle()

            // These keys must match the ones read back in onCreate.
            bundle.putParcelable("KEY_UPDATE_REQ_INFO", info)
            bundle.putInt("KEY_FINISH_REQUEST_CODE", requestCode)
            bundle.putBoolean("KEY_ONLY_LOCAL", onlyLocal)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 防止点击外部关闭
        setCancelable(false)

        // The cast throws if the arguments or this parcelable are missing.
        updateGameValueInfo =
            arguments?.getParcelable<UpdateGameValueInfo>("KEY_UPDATE_REQ_INFO") as UpdateGameValueInfo

        finishRequestCode = arguments?.getInt("KEY_FINISH_REQUEST_CODE", 0) ?: 0

        onlyLocal = arguments?.getBoolean("KEY_ONLY_LOCAL", false) ?: false

        incomeInfo = updateGameValueInfo.income

        // 收益小于等于0, 直接关闭
        if (incomeInfo.number <= 0) {
            // The parent fragment is preferred to the activity. If neither implements the
            // listener, the dialog still dismisses but no one is told.
            val lis = if (parentFragment is OnGameFinishedListener) {
                (parentFragment as OnGameFinishedListener)
            } else if (activity is OnGameFinishedListener) {
                (activity as OnGameFinishedListener)
            } else null

            // Reports request code 0 here, not finishRequestCode.
            lis?.onGameFinished(0, updateGameValueInfo)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_game_finished_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        frameAnimationHelper.release()
        // Requests a collection after the frame images are released.
        System.gc()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The anonymous subclass supplies the explosion frames from loadBoomImageIds for the
        // boom_image_iv view.
        frameAnimationHelper =
            object : FrameAnimationHelper(requireView().findViewById<AppCompatImageView>(R.id.boom_image_iv)) {
                override fun provideFrameIds() = loadBoomImageIds()
            }
        // Dismissed in onCreate: no settlement for an income of 0 or less.
        if (incomeInfo.number <= 0) return

        // Throws before any coroutine starts if no login info is cached. A non-null info is what
        // makes the later info!! uses hold.
        val info = UserSession.loginInfoCache.get().apply {
            if (this == null)throw IllegalStateException("获取登陆信息失败，请检查是否已经登陆")
        }

        launchWithTryCatch {
            loginDeferred = asyncOnIo {
                // Local path: adds the income number to cash or token on a copy() of the cached
                // info. Remote path: posts the game values, applies the response's rating flag and
                // reports each name in extraEvents.
                val result = if (onlyLocal) {
                    info?.copy().apply {
                        val income = updateGameValueInfo.income
                        if (income.isCash()) {
                            this!!.cash += income.number
                        } else {
                            this!!.token += income.number
                        }
                    }!!
                } else {
                    val req = UpdateGameValueReq(updateGameValueInfo)

                    ApiProvider.getAppServiceApi()
                        .addAction(req)
                        .executeOrThrowBaseRes().apply {
                            isAutoClaimed = showRatingDialog ?: false
                            extraEvents?.forEach { task -> EventReporter.reportByName(task) }
                        }
                }

                // Storing the result before counting down means the cache holds the new balance
                // once the listener runs. This is the first of the latch's two counts.
                UserSession.loginInfoCache.put(result)
                latch.countDown()
                result
            }

            // True when the income is cash. It selects the dollar views and sends the value text
            // left; otherwise the gold views are used and the text goes right.
            val isToken = incomeInfo.isCash()

            val screenHalfHeight = ScreenMetrics.getScreenHeight(view.context) / 2f
            val screenHalfWidth = ScreenMetrics.getScreenWidth(view.context) / 2f

            // Distance the value text rises: for example, translationDistance 132 px plus half of
            // a 2000 px screen gives 1132 px.
            val TRANSLATION_DISTANCE = this@GameFinishedDialog.translationDistance + screenHalfHeight

            val income = incomeInfo.formatAmount()
            val appendText = getString(R.string.append_cash_or_token, income)

            // The balance shown first comes from info, read before the update job, so it is the
            // balance without the income.
            if (isToken) {
                // 设置美分余额
                getView()?.findViewById<TextView>(R.id.dollar_value_tv)?.text =
                    NumberFormatter.formatCash(info!!.cash)

                // 设置美分增量
                getView()?.findViewById<TextView>(R.id.dollar_append_tv)?.text = appendText
            } else {
                // 设置金币余额
                getView()?.findViewById<TextView>(R.id.gold_value_tv)?.text =
                    NumberFormatter.formatToken(info!!.token)
                // 设置金币增量
                getView()?.findViewById<TextView>(R.id.gold_append_tv)?.text = appendText
            }

            // 设置收益金额文字
            getView()?.findViewById<TextView>(R.id.congrations_value_tv)?.text =
                incomeInfo.formatAmountWithDelimiter(" ")
            // 气泡爆炸动画
            val boomAnimator: ValueAnimator = ValueAnimator.ofInt(0, 43)
            // Its 0 to 43 values are not read here. It only sets the 2800 ms first phase, which
            // the second phase waits on.
            boomAnimator.duration = 2800L

            // The congratulations text and the amount grow from 0.1 to full size in 1000 ms, well
            // inside the 2800 ms first phase.
            val congratsScaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_tv), "scaleX", 0.1f, 1.0f)
            congratsScaleXAnimator.interpolator = AccelerateInterpolator()
            congratsScaleXAnimator.duration = 1000L
            val congratsScaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_tv), "scaleY", 0.1f, 1.0f)
            congratsScaleYAnimator.interpolator = AccelerateInterpolator()
            congratsScaleYAnimator.duration = 1000L

            val valueScaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "scaleX", 0.1f, 1.0f)
            valueScaleXAnimator.interpolator = AccelerateInterpolator()
            valueScaleXAnimator.duration = 1000L
            val valueScaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "scaleY", 0.1f, 1.0f)
            valueScaleYAnimator.interpolator = AccelerateInterpolator()
            valueScaleYAnimator.duration = 1000L

            // The balance text starts one view height above its place and drops into it. The
            // height is read when this line runs.
            val upAnimator: ObjectAnimator = if (isToken) ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.dollar_value_tv), "translationY", -getView()?.findViewById<TextView>(R.id.dollar_value_tv)!!.height.toFloat(), 0f) else ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.gold_value_tv), "translationY", -getView()?.findViewById<TextView>(R.id.gold_value_tv)!!.height.toFloat(), 0f)
            upAnimator.duration = 500
            upAnimator.interpolator = AccelerateInterpolator()

            val fadeOut: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_tv), "alpha", 1.0f, 0.0f)
            fadeOut.duration = 500

            // Moves the amount half a screen width sideways, toward the balance being credited.
            val tx: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "translationX", 0f, if (isToken) -screenHalfWidth else screenHalfWidth)
            tx.interpolator = AccelerateInterpolator()
            tx.duration = 500

            val ty: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "translationY", 0f, -TRANSLATION_DISTANCE)
            ty.interpolator = AccelerateInterpolator()
            ty.duration = 500

            ty.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // When the amount reaches the balance, the shown value becomes old balance plus
                // income: cash 150 and income 25 show formatCash(175).
                override fun onAnimationEnd(animator: Animator) {
                    // 更新余额文字
                    if (isToken) {
                        // 设置美分余额
                        getView()?.findViewById<TextView>(R.id.dollar_value_tv)?.text =
                            NumberFormatter.formatCash(incomeInfo.number + info!!.cash)
                    } else {
                        // 设置金币余额
                        getView()?.findViewById<TextView>(R.id.gold_value_tv)?.text =
                            NumberFormatter.formatToken(incomeInfo.number + info!!.token)
                    }
                }

                override fun onAnimationCancel(animator: Animator) { }

                override fun onAnimationStart(animator: Animator) { }
            })

            // The amount shrinks to 30% while it flies, in the same 500 ms as its moves.
            val scaleXAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "scaleX", 1f, 0.3f)
            scaleXAnimator.interpolator = AccelerateInterpolator()
            scaleXAnimator.duration = 500

            val scaleYAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.congrations_value_tv), "scaleY", 1f, 0.3f)
            scaleYAnimator.interpolator = AccelerateInterpolator()
            scaleYAnimator.duration = 500


            // Gold 增量动画
            // Gold 增量下落动画
            val goldAppendDownAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.gold_append_tv), "translationY", -translationDistance, 0f)
            // Each increment text drops from translationDistance above its place to rest over 500
            // ms.
            goldAppendDownAnimator.interpolator = AccelerateInterpolator()
            goldAppendDownAnimator.duration = 500
            // Dollar 增量下落动画
            val dollarAppendDownAnimator: ObjectAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(R.id.dollar_append_tv), "translationY", -translationDistance, 0f)
            dollarAppendDownAnimator.interpolator = AccelerateInterpolator()
            dollarAppendDownAnimator.duration = 500

            // 增量渐现
            val appendAlphaInAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(if (isToken) R.id.dollar_append_tv else R.id.gold_append_tv), "alpha", 1.0f, 1.0f)
            // An alpha of 1.0 to 1.0 keeps the increment fully visible for 500 ms between its drop
            // and its fade.
            appendAlphaInAnimator.duration = 500

            // 增量渐隐
            val appendAlphaOutAnimator = ObjectAnimator.ofFloat(getView()?.findViewById<TextView>(if (isToken) R.id.dollar_append_tv else R.id.gold_append_tv), "alpha", 1.0f, 0.0f)
            appendAlphaOutAnimator.duration = 1000


            // First phase: the boom timer and the four scale-ups start together.
            val set = AnimatorSet()
            set.play(boomAnimator)
                .with(congratsScaleXAnimator)
                .with(congratsScaleYAnimator)
                .with(valueScaleXAnimator)
                .with(valueScaleYAnimator)

            // Second phase, starting when the boom timer ends at 2800 ms: balance drop, title
            // fade, and the amount's fly and shrink, all 500 ms.
            set
                .play(upAnimator)
                .with(fadeOut)
                .with(tx)
                .with(ty)
                .with(scaleXAnimator)
                .with(scaleYAnimator)
                .after(boomAnimator)


            // 显示增量文字
            val appendDownAnimator =
                if (isToken) dollarAppendDownAnimator else goldAppendDownAnimator
            // From about 3300 ms the chosen increment text drops, then holds for 500 ms and fades
            // over 1000 ms, so the set ends near 5300 ms.
            set
                .play(appendDownAnimator)
                .after(upAnimator)

            set
                .play(appendAlphaInAnimator)
                .after(appendDownAnimator)
            set
                .play(appendAlphaOutAnimator)
                .after(appendAlphaInAnimator)


            // The set's end gives the latch its second count. That count is made through
            // asyncOnIo, not directly on the main thread.
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    asyncOnIo {
                        latch.countDown()
                    }
                }

                override fun onAnimationCancel(animator: Animator) { }

                override fun onAnimationRepeat(animator: Animator) { }

                override fun onAnimationStart(animator: Animator) { }
            })

            // 打开帧动画
            frameAnimationHelper.start()
            // 打开属性动画
            set.start()

            // Blocks on an IO thread until both counts arrive, so the main thread keeps drawing
            // the animation.
            val wait = asyncOnIo {
                latch.await()
            }

            // The update job is awaited first. If it throws, its count-down never runs, so the
            // exception must reach the catch before the latch wait is awaited, and the catch
            // counts down in its place.
            try {
                // 等待登陆信息更新
                loginDeferred?.await()
                // Waits for both the update job and the animation before notifying, so the
                // listener never sees a half-shown result.
                wait.await()
                val lis = if (parentFragment is OnGameFinishedListener) {
                    (parentFragment as OnGameFinishedListener)
                } else if (activity is OnGameFinishedListener) {
                    (activity as OnGameFinishedListener)
                } else null

                lis?.onGameFinished(finishRequestCode, updateGameValueInfo)
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
                latch.countDown()

                // Clears the flag so no rating prompt is taken from a failed update.
                isAutoClaimed = false

                val lis = if (parentFragment is OnGameFinishedListener) {
                    (parentFragment as OnGameFinishedListener)
                } else if (activity is OnGameFinishedListener) {
                    (activity as OnGameFinishedListener)
                } else null

                // Receives the caught exception with the caller's request code.
                lis?.onGameFinishedError(finishRequestCode, e)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Counted down once by the update job and once at the animation's end, or by the catch in
     * place of the job. It is created with the dialog, before onViewCreated runs.
     */
    private val latch = CountDownLatch(2)

    /**
     * 结算监听器.
     *
     * 优先使用父Fragment, 其次使用Activity.
     */
    interface OnGameFinishedListener {
        // Called with 0 from onCreate for non-positive income, otherwise with finishRequestCode
        // after the update and the animation.
        fun onGameFinished(
            requestCode: Int,
            updateGameValueInfo: UpdateGameValueInfo
        )

        // Called from the catch in onViewCreated with the exception it caught, which is not null
        // there.
        fun onGameFinishedError(
            requestCode: Int,
            error: Exception?
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels the dialog's MainScope, so coroutines launched on it end once the dialog leaves
        // its host.
        cancel()
    }

}

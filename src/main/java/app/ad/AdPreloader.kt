/*
 * Keeps per-placement queues of preloaded ads, fills them from a list of placement configs and
 * hands out the first ready one in config order. setConfigs splits configs into parallel ones,
 * ungrouped serial ones and named serial groups. preloadNextAd2 launches one coroutine per
 * parallel placement, then one locked run for the ungrouped serial list and one for each group.
 * Every request path goes through the same gate, which combines lastRequestTimes, requestInterval
 * and the AdIntervalStore cooldown. initialize must run before any preload, because the factory
 * and event posts are lateinit.
 */
package app.ad

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import app.animation.OnceValue
import app.cache.AdIntervalStore
import app.error.AppException
import app.ext.describeObject
import app.ext.launchWithTryCatch
import app.log.Logger
import app.ui.base.SplashActivity
import com.solbeza.dao.AdIntervalModel
import com.solbeza.model.AdItemConfig
import java.util.ArrayDeque
import java.util.Queue
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdPreloader : AdProvider {
    private lateinit var factory: AdLoadWorkerFactory
    private lateinit var adEventPost: AdEventPost
    private lateinit var adShowEventPost: AdEventPost2

    /**
     * Each successful load posts a fresh OnceValue(true) here, from both the parallel and the
     * serial path, so observers hear about every new ad once.
     */
    val adLiveData = MutableLiveData<OnceValue<Boolean>>()
    /**
     * Keyed by placementId. A queue is created lazily on the first successful load for that
     * placement, so a missing key and an empty queue both mean no cached ad.
     */
    private val adsQueues = mutableMapOf<String, Queue<Ad2>>()
    /**
     * Holds the earliest-allowed base for the next request per placement. The gate reopens once
     * this value plus requestInterval is no later than now, so the code can store future or offset
     * times to stretch the wait.
     */
    private val lastRequestTimes = mutableMapOf<String, Long>()

    /**
     * Non-serial configs. Each of them can get its own request coroutine in the same preload pass.
     */
    private val singleConfigs = mutableListOf<AdItemConfig>()

    /**
     * The full list in the caller's order. getAvailableAd and countAvailableBefore treat this
     * order as priority.
     */
    private val allConfigs = mutableListOf<AdItemConfig>()
    /**
     * Serial configs with a blank serialGroup. They share defaultMutex and are handled as one
     * group.
     */
    private val ungroupedConfigs = mutableListOf<AdItemConfig>()
    private val serialConfigs = mutableMapOf<String, MutableList<AdItemConfig>>()
    private val defaultMutex by lazy { Mutex() }
    /**
     * One mutex per group key, created together with the group's list in setConfigs.
     * preloadNextAd2 relies on that pairing when it uses !!.
     */
    private val serialMutexes = mutableMapOf<String, Mutex>()
    /**
     * Searches every queue under the adsQueues lock and handles only the first queue that holds
     * the ad. The ad leaves the queue only while isAvailable() is true; attachActivity runs
     * whenever activity is non-null.
     */
    override fun markAdShown(activity: SplashActivity?, abstractAd: Ad2) {
        synchronized(adsQueues) {
            for (queue in adsQueues.values) {
                if (queue.contains(abstractAd)) {
                    // 从相应的配置列表中移除广告（如果需要）
                    if (abstractAd.isAvailable()) {
                        queue.remove(abstractAd)
                    }
                    activity?.let {
                        abstractAd.attachActivity(it)
                    }
                    Logger.logPrint("destroyAbstractAd($activity,$abstractAd)->removedAndDestoryAd=$abstractAd", "luckyGold_ad")
                    // 退出循环，已处理
                    break // 只处理一次广告
                }
            }
        }
    }

    /**
     * Scans placements in allConfigs order and returns the first isReady ad that filterOnShow does
     * not reject. A null filter rejects nothing. Within each scanned queue, ads that are not ready
     * but still isAvailable get attachActivity and are dropped, even after a match is found.
     */
    override fun getAvailableAd(
        activity: SplashActivity,
        preload: Boolean,
        filterOnShow: ((Ad2) -> Boolean)?
    ): Ad2? {
        if (allConfigs.isEmpty()) {
            return null
        }

        for (config in allConfigs) {
            val placementId = config.placementId
            if (placementId != null && adsQueues.containsKey(placementId)) {
                val queue = adsQueues[placementId]
                if (queue != null && queue.size > 0) {
                    var retItem: Ad2? = null
                    val iterator = queue.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.isReady()) {
                            // 第一个未被过滤的可用广告
                            if (filterOnShow?.invoke(item) != true && retItem == null) {
                                retItem = item
                            }
                        } else {
                            if (item.isAvailable()) {
                                item.attachActivity(activity)
                                iterator.remove()
                            }
                        }
                    }
                    if (retItem != null) {
                        if (preload) {
                            preloadNextAd2(activity)
                        }
                        return retItem
                    }
                }
            }
        }
        // Preloading is triggered whether or not an ad was found. The empty case is what refills
        // the queues.
        if (preload) {
            preloadNextAd2(activity)
        }
        return null
    }

    fun hasAd(activity: SplashActivity, preload: Boolean): Boolean {
        // Calls getAvailableAd, so with preload set this check can also start requests and prune
        // stale ads.
        return getAvailableAd(activity, preload) != null
    }

    /**
     * Calls attachActivity on every queued ad, then empties each queue. The map keys stay in
     * place.
     */
    fun destroyAllAds(activity: SplashActivity?) {
        synchronized(adsQueues) {
            for (queue in adsQueues.values) {
                queue.forEach { ad ->
                    ad.attachActivity(activity)
                }
                queue.clear()  // 清空当前配置的广告队列
            }
        }

    }

    /**
     * True as soon as any placement in the list has a non-empty queue. Ads count here even when
     * they are not ready.
     */
    private fun hasQueuedAds(list: List<AdItemConfig>?): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        for (conf in list) {
            val placementId = conf.placementId
            if (placementId != null) {
                val adsQueue = adsQueues[placementId]
                if (!adsQueue.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Counts ready ads in placements that come before placementId in allConfigs. With order A, B,
     * C, where A holds 2 ready ads and B holds 1, the count for C is 3 and for A is 0. If the id
     * is absent, every placement is counted.
     */
    private fun countAvailableBefore(placementId: String): Int {
        var count = 0
        for (config in allConfigs) {
            val id = config.placementId
            if (placementId == id) {
                break
            }
            if (id != null && adsQueues.containsKey(id)) {
                val queue = adsQueues[id]
                if (queue != null && queue.size > 0) {
                    for (ad in queue) {
                        if (ad.isReady()) {
                            count++
                        }
                    }
                }
            }
        }
        return count
    }


    fun preloadNextAd2(activity: SplashActivity) {
        if (allConfigs.isEmpty()) {
            return
        }
        // adEventPost.onReady is reported once per pass, before any placement is checked.
        adEventPost.onReady()
        Logger.logWarn("preloadNextAd($activity)", "luckyGold_ad")
        singleConfigs.forEach { conf ->
            val placementId = conf.placementId
            if (placementId.isNullOrBlank()) {
            } else {
                val adsQueue = adsQueues[placementId]
                // A placement is refilled only while its queue holds fewer than cacheCount ads. A
                // missing queue counts as empty.
                if (adsQueue.isNullOrEmpty() || adsQueue.size < conf.cacheCount) {
                    val count = countAvailableBefore(placementId)
                    // Skips the request when enough ready ads already sit at higher priority. For
                    // example, aheadCacheEnough 2 with a count of 3 skips it.
                    if (count >= conf.aheadCacheEnough) {
                        Logger.logPrint("placementId=${conf} 排在之前的可用广告数量够了，跳过此次并行请求", "luckyGold_ad")
                    } else {
                        if (!lastRequestTimes.containsKey(placementId)) {
                            lastRequestTimes[placementId] = 0
                        }
                        val currentTimeMillis = System.currentTimeMillis()
                        val lastRequestTime = lastRequestTimes[placementId]!!
                        // The gate needs two things: the stored base plus requestInterval has
                        // passed, and AdIntervalStore reports no cooldown for conf.platform and
                        // this placement.
                        if (lastRequestTime + conf.requestInterval <= currentTimeMillis
                            && !isInCooldown(currentTimeMillis, conf.platform, placementId)
                        ) {
                            // Stores a time ten minutes ahead before launching. While this request
                            // is in flight, later passes see the gate closed. With an interval of
                            // 60000 set at time t, it would reopen at t + 660000 unless finally or
                            // catch overwrites it.
                            lastRequestTimes[placementId] = currentTimeMillis + 10 * 60 * 1000

                            // Each parallel placement loads in its own coroutine, so several
                            // placements can request at once within one pass.
                            activity.launchWithTryCatch {
                                // adEventPost.onError is reported before the load starts, once per
                                // attempt.
                                adEventPost.onError(
                                    platform = conf.platform,
                                    placementId = placementId
                                )
                                // The catch block sets this only for the three backoff exception
                                // types. The finally block uses it to decide whether to overwrite
                                // the stored time.
                                var workFlag = false
                                try {
                                    Logger.logTrace("requestAd(${conf})", "luckyGold_ad")
                                    val loadStartMs = SystemClock.elapsedRealtime()
                                    val ad2 = requestAd2(activity, conf)
                                    // Load time is measured with elapsedRealtime, so wall-clock
                                    // changes do not skew the value passed to onShow.
                                    val loadCostMs = SystemClock.elapsedRealtime() - loadStartMs
                                    val mediationAdapter = ad2.getMediationAdapterClassName()
                                    adEventPost.onShow(mediationAdapter, loadCostMs, placementId)
                                    adEventPost.onLoad(
                                        adapterClassName = mediationAdapter,
                                        platform = conf.platform,
                                        placementId = placementId
                                    )
                                    // Creates and registers the queue on the first successful load
                                    // for this placement.
                                    val queue = adsQueues[placementId] ?: run {
                                        ArrayDeque<Ad2>().also {
                                            adsQueues[placementId] = it
                                        }
                                    }

                                    // The same Ad2 instance is never queued twice. A duplicate is
                                    // only logged.
                                    if (!queue.contains(ad2)) {
                                        queue.add(ad2)
                                    } else {
                                        Logger.logPrint("preloadNextAd->adsQueue2中已存在对象" + ad2.describeObject() + ",跳过add操作", "luckyGold_ad")
                                    }
                                    adLiveData.postValue(OnceValue(true))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Logger.logPrint("preloadNextAd->Exception:" + e.message, "luckyGold_ad")
                                    if (e is AdLoadTooFrequentError) {
                                        workFlag = true
                                        val time = System.currentTimeMillis()
                                        // The stored time subtracts requestInterval because the
                                        // gate adds it back. The next request is then allowed
                                        // exactly 30 minutes after the error. For example, with an
                                        // interval of 60000 this stores time + 1740000, which
                                        // reopens at time + 1800000.
                                        lastRequestTimes[placementId] = time + 30 * 60000 - conf.requestInterval
                                        // Records a 30-minute window that starts at the error
                                        // time. isInCooldown reads this record on later gate
                                        // checks.
                                        AdIntervalStore.saveAdInterval(
                                            AdIntervalModel(
                                                "facebook",
                                                minNextRequestInterval = 30 * 60000,
                                                adPlacementId = placementId,
                                                lastErrorTimes = time
                                            )
                                        )

                                    } else if (e is AdRequestCooldownError) {
                                        workFlag = true
                                        // Same offset trick as above: the placement reopens
                                        // requestErrorWait after now rather than
                                        // requestInterval.
                                        lastRequestTimes[placementId] = System.currentTimeMillis() + conf.requestErrorWait - conf.requestInterval
                                    } else if (e is AdErrorException) {
                                        workFlag = true
                                        lastRequestTimes[placementId] = System.currentTimeMillis() + conf.requestErrorWait - conf.requestInterval
                                    }
                                    // Every AppException is reported through onClick.
                                    // AdMessageError sends its errorMessage and other
                                    // AppExceptions send their numeric code. Exceptions of other
                                    // types are only logged.
                                    if (e is AppException) {
                                        if (e is AdMessageError) {
                                            adEventPost.onClick(
                                                platform = conf.platform,
                                                adCode = e.errorMessage,
                                                placementId = placementId
                                            )
                                        } else {
                                            adEventPost.onClick(
                                                platform = conf.platform,
                                                adCode = e.code.toString(),
                                                placementId = placementId
                                            )
                                        }

                                    }
                                } finally {
                                    // workFlag keeps the backoff times set in the catch block from
                                    // being overwritten. Without it, the placement would reopen
                                    // after requestInterval.
                                    if (!workFlag) {
                                        lastRequestTimes[placementId] = System.currentTimeMillis()
                                    }
                                }
                            }
                        } else {
                            Logger.logPrint("placementId=${conf} 和上次请求时间间隔没有超过限制 ${conf.requestInterval}，跳过此次请求", "luckyGold_ad")
                        }
                    }

                } else {
                    Logger.logPrint("preloadNextAd($activity)->placementId=${placementId},不满足条件跳过：（adsQueue.isNullOrEmpty() || adsQueue.size < conf.cacheCount） = adsQueue.size = ${adsQueue?.size}", "luckyGold_ad")
                }
            }


        }

        //并行配置执行完毕，再执行串行
        preloadSerialAds(activity, ungroupedConfigs, defaultMutex)
        // Each named group runs separately under its own mutex, so different groups can load at
        // the same time.
        serialConfigs.forEach {
            val mutex = serialMutexes[it.key]!!
            preloadSerialAds(activity, it.value, mutex)
        }

    }


    /**
     * Launches one coroutine that holds the group's mutex. Overlapping preload passes for the same
     * group therefore run one after another, not in parallel.
     */
    private fun preloadSerialAds(
        activity: SplashActivity,
        configs: List<AdItemConfig>?,
        mutex: Mutex
    ) {
        if (configs.isNullOrEmpty()) {
            return
        }
        Logger.logWarn("preloadNextAd($activity)", "luckyGold_ad")
        activity.launchWithTryCatch {
            mutex.withLock {
                // If any placement in the group already has a queued ad, ready or not, the whole
                // group is skipped this run.
                if (hasQueuedAds(configs)) {
                    Logger.logPrint("${configs.firstOrNull()?.serialGroup ?: ""} 已存在，跳过此次串行请求", "luckyGold_ad")
                } else {
                    // Tries the configs in list order and stops after the first successful load,
                    // so at most one ad is added per group per run.
                    main@ for (conf in configs) {
                        val placementId = conf.placementId
                        if (placementId.isNullOrBlank()) {
                            Logger.logPrint("preloadNextAd($activity)->placementId=${placementId},不满足条件跳过：placementId.isNullOrBlank() = true", "luckyGold_ad")
                        } else {
                            val count = countAvailableBefore(placementId)
                            if (count >= conf.aheadCacheEnough) {
                                Logger.logPrint("placementId=${conf} 排在之前的可用广告数量够了，跳过此次串行请求", "luckyGold_ad")
                                // This break ends the whole group run, not just this config, so
                                // later configs in the list are not tried.
                                break@main
                            } else {
                                if (!lastRequestTimes.containsKey(placementId)) {
                                    lastRequestTimes[placementId] = 0
                                }
                                val currentTimeMillis = System.currentTimeMillis()
                                val lastRequestTime = lastRequestTimes[placementId]!!
                                // When the gate is closed for this config, the loop moves on to
                                // the next config in the group.
                                if (lastRequestTime + conf.requestInterval <= currentTimeMillis
                                    && !isInCooldown(currentTimeMillis, conf.platform, placementId)
                                ) {
                                    // The same ten-minute hold as the parallel path. Here the
                                    // coroutine waits for the load inside the mutex, and finally
                                    // replaces the hold afterwards.
                                    lastRequestTimes[placementId] = currentTimeMillis + 10 * 60 * 1000
                                    adEventPost.onError(
                                        platform = conf.platform,
                                        placementId = placementId
                                    )
                                    try {
                                        Logger.logTrace("requestAd(${conf})", "luckyGold_ad")
                                        val loadStartMs = SystemClock.elapsedRealtime()
                                        val ad2 = requestAd2(activity, conf)
                                        val loadCostMs =
                                            SystemClock.elapsedRealtime() - loadStartMs
                                        val mediationAdapter = ad2.getMediationAdapterClassName()
                                        adEventPost.onShow(
                                            adapterClassName = mediationAdapter,
                                            clickMillis = loadCostMs,
                                            placementId = placementId
                                        )
                                        adEventPost.onLoad(
                                            adapterClassName = mediationAdapter,
                                            platform = conf.platform,
                                            placementId = placementId
                                        )

                                        val queue = adsQueues[placementId] ?: kotlin.run {
                                            ArrayDeque<Ad2>().also {
                                                adsQueues[placementId] = it
                                            }
                                        }

                                        if (!queue.contains(ad2)) {
                                            queue.add(ad2)
                                        } else {
                                            Logger.logPrint("preloadNextAd->adsQueue2中已存在对象" + ad2.describeObject() + ",跳过add操作", "luckyGold_ad")
                                        }

                                        adLiveData.postValue(OnceValue(true))
                                        // A success ends the group run. Lower configs are used
                                        // only when higher ones are skipped or fail.
                                        break@main
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Logger.logPrint("preloadNextAd->Exception:" + e.message, "luckyGold_ad")
                                        // Unlike the parallel path, errors here set no special
                                        // backoff. Reporting is the same as in the parallel path.
                                        if (e is AppException) {

                                            if (e is AdMessageError) {
                                                adEventPost.onClick(
                                                    platform = conf.platform,
                                                    adCode = e.errorMessage,
                                                    placementId = placementId
                                                )
                                            } else {
                                                adEventPost.onClick(
                                                    platform = conf.platform,
                                                    adCode = e.code.toString(),
                                                    placementId = placementId
                                                )
                                            }
                                        }

                                    } finally {
                                        // In this path the finally block always stores the current
                                        // time, so a failed placement can be retried after
                                        // requestInterval.
                                        lastRequestTimes[placementId] = System.currentTimeMillis()
                                    }
                                } else {
                                    Logger.logPrint("placementId=${conf} 和上次请求时间间隔没有超过限制 ${conf.requestInterval}，跳过此次请求", "luckyGold_ad")
                                }
                            }

                        }
                    }
                }
            }


        }

    }

    /**
     * The activity is passed through !!, so a null activity throws NullPointerException, which the
     * callers' catch blocks receive. The factory picks the worker from the config.
     */
    suspend fun requestAd2(activity: SplashActivity?, conf: AdItemConfig): Ad2 {
        return factory.createLoadWorker(activity, conf).loadAd2(
            conf, activity!!,
            adEventPost,
            adShowEventPost,
            this
        )
    }


    /**
     * Sets the lateinit dependencies. If a preload or requestAd2 runs first, it throws
     * UninitializedPropertyAccessException.
     */
    fun initialize(factory: AdLoadWorkerFactory, adEventPost: AdEventPost, adShowEventPost: AdEventPost2) {
        this.factory = factory
        this.adEventPost = adEventPost
        this.adShowEventPost = adShowEventPost

    }

    /**
     * Replaces all config lists. Null or empty input leaves everything cleared. Existing ad queues
     * and lastRequestTimes are kept.
     */
    fun setConfigs(configs: List<AdItemConfig>?) {
        singleConfigs.clear()
        ungroupedConfigs.clear()
        serialConfigs.clear()
        allConfigs.clear()
        if (configs.isNullOrEmpty()) {
            return
        }
        allConfigs.addAll(configs)
        configs.forEach { conf ->
            if (conf.isSerial) {
                val key = conf.serialGroup
                if (key.isNullOrBlank()) {
                    ungroupedConfigs.add(conf)
                } else {
                    var list = serialConfigs[key]
                    // Because serialConfigs was just cleared, every group gets a fresh list and a
                    // fresh Mutex the first time its key appears in this call.
                    if (list.isNullOrEmpty()) {
                        list = mutableListOf()
                        serialConfigs[key] = list
                        serialMutexes[key] = Mutex()
                    }
                    list.add(conf)
                }
            } else {
                singleConfigs.add(conf)
            }
        }
    }

    /**
     * Removes every registry entry whose key equals the activity's class name, so all instances of
     * that class match. Each removed ad gets attachActivity with this activity before removal.
     */
    fun destroyAdsForActivity(activity: SplashActivity) {
        val iterator = registry.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key == activity::class.java.name) {
                val ad = entry.value
                ad.attachActivity(activity)
                iterator.remove()  // 使用Iterator正确移除元素
                Logger.logPrint("onRewardedDestroy(${activity::class.java.simpleName})->removedAd=$ad", "luckyGold_ad")
            }
        }
    }

    /**
     * Calls releaseActivity with this activity on every registered ad, whatever its key.
     */
    fun pauseAds(activity: SplashActivity) {
        for ((_, ad) in registry) {
            ad.releaseActivity(activity)
        }

    }

    /**
     * Calls detachActivity with this activity on every registered ad, whatever its key.
     */
    fun resumeAds(activity: SplashActivity) {
        for ((_, ad) in registry) {
            ad.detachActivity(activity)
        }
    }
    /**
     * True while lastErrorTimes plus minNextRequestInterval is still after now. For example, an
     * error at 1000 with an interval of 1800000 blocks requests until 1801000. With no stored
     * record it is false.
     */
    fun isInCooldown(currentTimeStamp: Long, platform: String,unitId: String) = AdIntervalStore.findAdInterval(platform, unitId)?.let {
        it.lastErrorTimes + it.minNextRequestInterval > currentTimeStamp
    } ?: false
}

package com.solbeza

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.report.EventQueue
import analytics.report.EventReporter
import app.cache.AppBoxStoreHolder
import app.cache.CacheManager
import app.db.MyObjectBox
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException
import app.ext.showToast
import app.animation.CrashReporter
import app.util.DeepLinkManager
import java.io.File
import java.util.Locale

class SolbezaApplication : Application() {

    companion object {
        @get:JvmName("instance")
        lateinit var instance: SolbezaApplication
            private set

        @JvmStatic
        fun getInstance(): SolbezaApplication = instance
    }

    /**
     * True until the launch screen clears it, so a screen restored after the process died restarts
     * the app from the launch screen.
     */
    var isAppKilled = true

    val mainHandler = Handler(Looper.getMainLooper())

    /** The today countdown. */
    val primaryService = CountdownService()

    /** The lotto reveal countdown. */
    val secondaryService = CountdownService()

    val luckyDir: File by lazy { File(filesDir, "lucky").apply { mkdirs() } }

    /** The downloaded scratch card images, unzipped into its directory. */
    val sourceZipFile: File by lazy { File(luckyDir, "source/source.zip").apply { parentFile?.mkdirs() } }

    val country: String
        get() = Locale.getDefault().country

    val language: String
        get() = Locale.getDefault().language

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashReporter().install()
        AppBoxStoreHolder.appBoxStore = MyObjectBox.builder().androidContext(this).build()
        // Events saved by the last run go back on the queue before polling starts.
        EventReporter.restoreLeaveOver()
        EventQueue.startThread()
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) EventReporter.scheduleSaveLeaveOver()
        })
        registerActivityLifecycleCallbacks(ProcessLifecycleObserver())
        DeepLinkManager.uploadDeepLink()
        initVungle()
    }

    /** Starts Vungle; its ad code calls this again when the SDK reports it isn't initialised. */
    fun initVungle() {
        Vungle.init("YOUR_VUNGLE_APP_ID", this, object : InitCallback {
            override fun onSuccess() {}
            override fun onError(exception: VungleException?) { exception?.printStackTrace() }
        })
    }

    /** Forgets the signed-in user and everything cached for them. */
    fun resetAppData() {
        CacheManager.clearAll()
    }

    fun createShareImageFile(code: String): File =
        File(luckyDir, "share/share_$code.png").apply { parentFile?.mkdirs() }

    /** A content uri, through the app's file provider, of a fresh file for a taken photo. */
    fun getTempImageUri(): Uri {
        val file = File(luckyDir, "temp/${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() }
        return FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
    }

    fun copyToClipboard(text: String, toast: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
        showToast(toast)
    }

    fun startActivityByClass(clazz: Class<*>) {
        startActivity(Intent(this, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/*
 * Activity base that restarts the app from LaunchMainActivity when the application reports
 * isAppKilled, and cancels its main-dispatcher coroutine scope on destroy.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import com.solbeza.SolbezaApplication
import com.solbeza.launch.LaunchMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

@SuppressLint("Registered")
open class SplashActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    /**
     * This overload is final, so subclasses cannot override it. It only forwards to super.
     */
    final override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restart from the launch screen in a fresh task
        if ((application as SolbezaApplication).isAppKilled) {
            val intent = Intent(this, LaunchMainActivity::class.java)
            // CLEAR_TASK takes effect only together with NEW_TASK, and the two flags replace the
            // existing task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // finish only schedules the close. A subclass's onCreate code that runs after its call
            // to super still executes.
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}

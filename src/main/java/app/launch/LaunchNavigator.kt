/*
 * Builds intents that open LaunchLoginActivity, either plainly or as the root of a fresh task.
 */
package app.launch

import android.content.Context
import android.content.Intent
import com.solbeza.launch.LaunchLoginActivity

object LaunchNavigator {

    fun loginIntent(ctx: Context): Intent {
        val intent = Intent(ctx, LaunchLoginActivity::class.java)
        return intent
    }

    /**
     * 清空原任务栈后打开登录页
     */
    fun loginIntentNewTask(ctx: Context): Intent {
        val intent = Intent(ctx, LaunchLoginActivity::class.java)
        // CLEAR_TASK only works together with NEW_TASK, so the existing task's activities are
        // finished before login opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }
}

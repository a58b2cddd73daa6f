/*
 * Finds or adds a single PermissionFragment under a fixed tag in the host's fragment manager and
 * forwards permission requests to it. attachPermissionFragment must run before requestPermissions,
 * because the request path only looks the fragment up, and when it is missing it logs a debug
 * message instead of requesting. A Fragment host uses its child fragment manager; any other
 * LifecycleOwner is cast to AppCompatActivity, which throws for other types.
 */
package app.animation

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.log.Logger

/**
 * 权限帮助类
 */
object PermissionHelper {
    /**
     * 请求权限
     * @param fragmentOrActivity 系统管理的Fragment或Activity
     * @param permission 需要请求权限的数组
     * @param requestCode 请求权限的code
     * @param listener Callbacks配置
     */
    fun requestPermissions(
        fragmentOrActivity: LifecycleOwner,
        permission: Array<String>,
        requestCode: Int,
        listener: PermissionFragment.Callbacks.() -> Unit
    ) {
        val fragmentManager =
            if (fragmentOrActivity is Fragment) fragmentOrActivity.childFragmentManager else (fragmentOrActivity as AppCompatActivity).supportFragmentManager
        val fragmentExist =
            fragmentManager.findFragmentByTag("CheckPermissionFragment") as? PermissionFragment
        if (fragmentExist != null) {
            fragmentExist.requestPermissionsWithCallbacks(permission, requestCode, listener)
        } else {
            Logger.logDebug("通过findFragmentByTag查找CheckPermissionFragment失败")
        }
    }

    /**
     * 添加请求权限相关Fragment
     * @param fragmentOrActivity 调用的界面
     */
    fun attachPermissionFragment(fragmentOrActivity: LifecycleOwner) {
        val fragmentManager =
            if (fragmentOrActivity is Fragment) fragmentOrActivity.childFragmentManager else (fragmentOrActivity as AppCompatActivity).supportFragmentManager
        val fragmentExist =
            fragmentManager.findFragmentByTag("CheckPermissionFragment") as? PermissionFragment
        if (fragmentExist == null) {
            fragmentManager.beginTransaction()
                .add(PermissionFragment(), "CheckPermissionFragment")
                .commit()
            // executePendingTransactions makes the added fragment findable at once, so a request
            // made right after attaching finds it.
            fragmentManager.executePendingTransactions()
        } else {
            //如果没加进去，先加一下
            if (!fragmentExist.isAdded) {
                // An instance that is found but not added is added again under the same tag.
                fragmentManager.beginTransaction()
                    .add(fragmentExist, "CheckPermissionFragment")
                    .commit()
                fragmentManager.executePendingTransactions()
            }
        }
    }
}

/*
 * Requests runtime permissions and routes the result to a Callbacks object configured through a
 * DSL. requestPermissionsWithCallbacks builds and stores the callbacks before issuing the request,
 * and onRequestPermissionsResult reads them, so only the most recent request's callbacks receive a
 * result. retainInstance keeps the same instance, and its stored callbacks, across configuration
 * changes.
 */
package app.animation

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment

class PermissionFragment : Fragment() {
    /**
     * 回调
     */
    private var callbacks: PermissionFragment.Callbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty permissions array means the request was interrupted, so cancelBlock fires
        // instead of any grant or denial handling.
        if (permissions.isEmpty()) {
            //权限取消授权
            callbacks?.cancelBlock?.invoke(requestCode)
            return
        }
        val list = ArrayList<String>()

        //判断请求的所有权限是否都获取到了
        grantResults.forEachIndexed { index: Int, i: Int ->
            if (i != PackageManager.PERMISSION_GRANTED) {
                list.add(permissions[index]) //拒绝了授权
            }
        }

        // Success requires every result to be granted; e.g. two granted and one denied sends only
        // the denied name to deniedBlock.
        if (list.isEmpty()) {  //都获取到了，授权成功
            callbacks?.succeedBlock?.invoke(requestCode)
        } else { //没有都获取到，存在拒绝授权
            callbacks?.deniedBlock?.invoke(list.toTypedArray(), requestCode)
            list.forEach {
                // Rationale is reported only for denied permissions the system says merit an
                // explanation, with one call for each.
                if (shouldShowRequestPermissionRationale(it)) { //需要向用户说明申请原因
                    callbacks?.rationaleBlock?.invoke(it)
                }
            }
        }
    }

    /**
     * 请求权限
     * @param permission 需要请求权限的数组
     * @param requestCode 请求权限的code
     * @param listener Callbacks配置
     */
    fun requestPermissionsWithCallbacks(
        permission: Array<String>,
        requestCode: Int,
        listener: PermissionFragment.Callbacks.() -> Unit
    ) {
        val callbacks = PermissionFragment.Callbacks()
        listener(callbacks)
        this.callbacks = callbacks
        requestPermissions(permission, requestCode)
    }

    /**
     * DSL回调
     */
    class Callbacks {
        var succeedBlock: ((requestCode: Int) -> Unit) = {} //权限申请成功
        /**
         * Unset blocks do nothing, so callers configure only the outcomes they care about.
         */
        var deniedBlock: ((permission: Array<String>, requestCode: Int) -> Unit) = { _, _ -> onDefault() } //权限申请得到拒绝都会回调
        var cancelBlock: (requestCode: Int) -> Unit =
            { onDefault() } //权限申请取消授权（没有任何权限），部分快速点击权限会被直接拒绝
        var rationaleBlock: ((permission: String) -> Unit) =
            {} //再次启动权限的申请回调

        /**
         * 未设置拒绝、取消回调时的默认处理，不做任何事
         */
        fun onDefault() {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Launch steps form a chain, and each execute decides whether to run next.
 */
package app.launch

import app.ui.base.BaseViewModel

abstract class LaunchAction(val next: LaunchAction?) : BaseViewModel() {
    abstract fun execute()
}

package app.brinefen

import app.ui.base.BaseViewModel

/**
 * Activity-scoped holder that MainGameFragment only makes sure exists; nothing reads it.
 */
class HomeViewModel : BaseViewModel()

package app.brinefen

import app.dialog.GameFinishedDialog

/** The call form of GameFinishedDialog.isAutoClaimed that the game screens use. */
fun GameFinishedDialog.Companion.isAutoClaimed() = isAutoClaimed

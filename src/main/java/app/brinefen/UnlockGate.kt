package app.brinefen

import app.cache.CacheManager

/**
 * Balance-threshold unlocks.
 *
 * A missing conf (cache not yet populated) means the threshold cannot be
 * evaluated, so every lock fails closed.
 */
interface UnlockGate {

    /** Whether the balance reaches the conf's cash view minimum. */
    fun canRedeemCash(balance: Long): Boolean {
        val conf = CacheManager.confCache.get() ?: return false
        // Inclusive comparison: a balance exactly equal to the minimum already unlocks.
        return balance >= conf.cashViewMin
    }

    /** Whether the balance reaches the conf's token view minimum. */
    fun canRedeemTokens(balance: Long): Boolean {
        val conf = CacheManager.confCache.get() ?: return false
        // Same inclusive rule, against the token minimum.
        return balance >= conf.tokenViewMin
    }

    fun canPayCash(balance: Long) = canRedeemCash(balance)

    fun canPayTokens(balance: Long) = canRedeemTokens(balance)
}

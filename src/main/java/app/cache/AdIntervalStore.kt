/*
 * Finds and upserts ad interval rows in ObjectBox, keyed by ad platform and placement id.
 * saveAdInterval calls findAdInterval inside a transaction to decide whether to insert a new row
 * or overwrite the matching one. The box opens lazily from AppBoxStoreHolder.appBoxStore, which
 * must be set before the first call.
 */
package app.cache

import com.solbeza.dao.AdIntervalModel
import io.objectbox.Box

object AdIntervalStore {
    val adIntervalBox: Box<AdIntervalModel> by lazy {
        AppBoxStoreHolder.appBoxStore.boxFor(AdIntervalModel::class.java)
    }

    /**
     * A null placementId is matched as an empty string, so a null id and an empty id find the same
     * row.
     */
    fun findAdInterval(adPatform: String, placementId: String?): AdIntervalModel? {
        return adIntervalBox.query().apply {
            equal(AdIntervalModelProperties.adPlatform, adPatform)
            and()
            equal(AdIntervalModelProperties.adPlacementId, placementId ?: "")
        }.build().use { it.findFirst() }
    }

    fun saveAdInterval(model: AdIntervalModel?) {
        if (model != null) {
            AppBoxStoreHolder.appBoxStore.runInTx {
                val box = adIntervalBox
                // One row per platform and placement: reuse the stored row's id if there is one.
                if (box.isEmpty) {
                    model.id = 0
                    adIntervalBox.put(model)
                } else {
                    val existing = findAdInterval(model.adPatform, model.adPlacementId)
                    if (existing == null) {
                        model.id = 0
                        adIntervalBox.put(model)
                    } else {
                        // Example: the stored row has id 5 and the incoming model has id 9; the
                        // model takes id 5, so put replaces row 5.
                        model.id = existing.id
                        adIntervalBox.put(model)
                    }
                }
            }
        }
    }
}

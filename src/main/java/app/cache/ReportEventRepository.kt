package app.cache

import com.solbeza.event.ReportEvent

object ReportEventRepository : Repository<ReportEvent> {
    /**
     * Built when the object is first used, so the store must be set by then.
     */
    private val repository = BoxRepository(
        AppBoxStoreHolder.appBoxStore.boxFor(ReportEvent::class.java)
    )

    /**
     * Replaces all stored events in one transaction.
     */
    fun saveAll(events: List<ReportEvent>) {
        AppBoxStoreHolder.appBoxStore.runInTx {
            clear()
            // The old rows were removed, so each event must be inserted with a new id.
            events.forEach { event ->
                event.id = 0
            }
            getBox().put(events)
        }
    }

    fun getAll(): List<ReportEvent> = repository.getAll()
    override fun clear() = repository.clear()
    fun getBox() = repository.getBoxHandle()

    override fun findFirst(): ReportEvent? = repository.findFirst()

    override fun save(item: ReportEvent?) = repository.save(item)
}

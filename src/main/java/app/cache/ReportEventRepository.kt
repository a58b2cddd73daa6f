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
     * Adds the events to the stored ones in one transaction.
     */
    fun saveAll(events: List<ReportEvent>) {
        AppBoxStoreHolder.appBoxStore.runInTx {
            // Each event is inserted as a new row.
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

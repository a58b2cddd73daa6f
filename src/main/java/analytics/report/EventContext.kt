/*
 * Holds a page class in a mutable data holder compared by value.
 */
package analytics.report

data class EventContext(var pageCls: Class<*>)

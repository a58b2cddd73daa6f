/*
 * Posts IdleState on start, DoneState on stop, through a lazily created SingleLiveEvent.
 */
package app.animation

class EventPublisher {
    // 首次使用时才创建
    val subject: SingleLiveEvent<SealedState> by lazy { SingleLiveEvent<SealedState>() }

    fun postStart() {
        subject.value = IdleState
    }

    fun postStop() {
        subject.value = DoneState
    }
}

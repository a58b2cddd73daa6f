package app.animation

class EventPublisher {
    private var subject: SingleLiveEvent<SealedState>? = null

    // 首次使用时才创建
    private fun requireSubject(): SingleLiveEvent<SealedState> {
        // Created on the first post. Both posts then go to the same instance.
        if (subject == null) {
            subject = SingleLiveEvent()
        }
        return subject!!
    }

    fun postStart() {
        requireSubject().value = IdleState
    }

    fun postStop() {
        requireSubject().value = DoneState
    }
}

package event

/**
 * EventBus message asking the open calendar-library pickers (location, repeat) to close; each
 * subscribed activity finishes itself unless it is already finishing.
 */
class FinishRequestEvent

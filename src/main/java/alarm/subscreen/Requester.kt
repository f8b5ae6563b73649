package alarm.subscreen

/**
 * Screen-state handle of SubScreenHelper: it exists from SubScreenHelper.init() until
 * unregisterListeners(), and SubScreenReceiver passes screen on/off events to its target only
 * while it exists.
 */
class Requester(val target: SubScreenHelper)

package common

/**
 * Marks a class that holds a delegate object and forwards its work to it (LandingIntentFactory's
 * run-type handler).
 */
interface Wrapper

package app.repeat.holder

/**
 * The host the repeat option binders and the day grid report to; they reach it as the
 * RepeatActivity that implements it.
 */
interface OnSubOptionClickListener

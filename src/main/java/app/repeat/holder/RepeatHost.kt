package app.repeat.holder

/**
 * The screen that owns the repeat list; a RepeatItemViewHolder's click selects its row there
 * (RepeatClickListener reaches it as the RepeatActivity that implements it).
 */
interface RepeatHost

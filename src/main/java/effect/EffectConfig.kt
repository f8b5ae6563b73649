package effect

/**
 * Base of a visual effect's settings (RadialGradConfig); the subclasses hold the values and
 * define equality.
 */
abstract class EffectConfig

package app.placeholder;

/**
 * Empty final class with no members; it cannot be subclassed and adds nothing at runtime.
 */
public final class Placeholder {}

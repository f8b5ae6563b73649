/*
 * Six-entry lookup table: index 0 is empty, indexes 1 to 5 each hold one surrogate pair.
 */
package app.emoji;

public abstract class SkinToneModifiers {
    public static final String[] skinTones = {"", "\ud83c\udffb", "\ud83c\udffc", "\ud83c\udffd", "\ud83c\udffe", "\ud83c\udfff"};
}

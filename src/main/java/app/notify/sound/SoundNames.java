/*
 * Holds three sound names in one public static array that any code can read.
 */
package app.notify.sound;

public abstract class SoundNames {
    public static final String[] NAMES = {"Bubble", "Synth Bell", "Beep-Beep"};
}

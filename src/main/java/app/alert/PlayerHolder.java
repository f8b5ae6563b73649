/*
 * Holds one final AlertPlayer reference and adds no behaviour of its own.
 */
package app.alert;

public final class PlayerHolder {
    public final AlertPlayer player;

    public PlayerHolder(AlertPlayer player) {
        this.player = player;
    }
}

/*
 * Immutable pair of Bluetooth and Wi-Fi state codes, built by SessionUtils.parseState.
 */
package continuity;

public final class ConnectivityState
{
    public final int btState;
    public final int wifiState;

    public ConnectivityState( int btState, int wifiState )
    {
        this.btState = btState;
        this.wifiState = wifiState;
    }
}

/*
 * Device connection that exchanges raw command bytes for response bytes and reports its transport
 * and open state.
 */
package smartcard.apdu;

import com.yubico.yubikit.core.Transport;

import device.DeviceConnection;

import java.io.IOException;

public interface CardConnection extends DeviceConnection {
    boolean isOpen();

    byte[] transceive(byte[] command) throws IOException;

    Transport getTransport();
}

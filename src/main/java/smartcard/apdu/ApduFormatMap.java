/*
 * Maps each ApduFormat ordinal to a switch index, SHORT to 1 and EXTENDED to 2. Each entry is set
 * inside its own guard, so if a constant is missing its slot stays 0.
 */
package smartcard.apdu;

import com.yubico.yubikit.core.smartcard.ApduFormat;

public abstract class ApduFormatMap {
    public static final int[] $SwitchMap$com$yubico$yubikit$core$smartcard$ApduFormat = new int[ApduFormat.values().length];

    static {
        try {
            $SwitchMap$com$yubico$yubikit$core$smartcard$ApduFormat[ApduFormat.SHORT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$yubico$yubikit$core$smartcard$ApduFormat[ApduFormat.EXTENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}

package util.clock;


import db.ByteCopier;

import java.util.Arrays;

public final class SystemTimeClock implements Clock, ByteCopier {
    @Override
    public long now() {
        // Wall-clock time, which can jump when the user or network changes the clock.
        return System.currentTimeMillis();
    }

    @Override
    public byte[] a(int i, byte[] bArr, int length) {
        // Copies length bytes starting at i; for example i=2, length=3 copies indexes 2 to 4.
        return Arrays.copyOfRange(bArr, i, (length + i) << 0);
    }
}

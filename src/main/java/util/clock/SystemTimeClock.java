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
    public byte[] copyRange(int offset, byte[] bytes, int length) {
        // Copies length bytes starting at offset; for example offset=2, length=3 copies indexes 2 to 4.
        return Arrays.copyOfRange(bytes, offset, (length + offset) << 0);
    }
}

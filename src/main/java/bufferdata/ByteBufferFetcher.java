/*
 * Rewinder for a ByteBuffer: each rewindAndGet sets the position back to 0 and returns the same
 * buffer, so the next read starts from the beginning; the limit is left unchanged.
 */
package bufferdata;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements DataRewinder {
   public final ByteBuffer buffer;

   public ByteBufferFetcher(ByteBuffer buffer) {
      this.buffer = buffer;
   }

   @Override
   public final Object rewindAndGet() {
      ByteBuffer buffer = this.buffer;
      buffer.position(0);
      return buffer;
   }

   @Override
   public final void cleanup() {
   }
}

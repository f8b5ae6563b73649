/*
 * Glide rewinder factory for ByteBuffer data: build casts the data to ByteBuffer and wraps it in
 * ByteBufferFetcher.
 */
package bufferdata;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
   @Override
   public final Class getDataClass() {
      return ByteBuffer.class;
   }

   @Override
   public final DataRewinder build(Object data) {
      return new ByteBufferFetcher((ByteBuffer)data);
   }
}

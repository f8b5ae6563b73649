/*
 * Glide resource wrapping a byte array that must not be null. Its size is the array length, its
 * class is byte[], and get returns that same array every time.
 */
package bufferdata;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource {
   public final byte[] bytes;

   public ByteArrayResource(byte[] bytes) {
      Preconditions.checkNotNull(bytes, "Argument must not be null");
      this.bytes = bytes;
   }

   @Override
   public final int getSize() {
      return this.bytes.length;
   }

   /**
    * Nothing is released here; the array is simply kept by this object.
    */
   @Override
   public final void recycle() {
   }

   @Override
   public final Class getResourceClass() {
      return byte[].class;
   }

   @Override
   public final Object get() {
      return this.bytes;
   }
}

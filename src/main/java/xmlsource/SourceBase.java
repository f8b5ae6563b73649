/*
 * Base javax.xml.transform Source holding only a settable system id, which is null until set.
 */
package xmlsource;

import javax.xml.transform.Source;

public abstract class SourceBase implements Source {
   public String systemId;

   @Override
   public final String getSystemId() {
      return this.systemId;
   }

   @Override
   public final void setSystemId(String systemId) {
      this.systemId = systemId;
   }
}

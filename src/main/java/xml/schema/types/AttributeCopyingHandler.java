/*
 * SAX content handler built on BaseContentHandler; at each element start it copies the incoming
 * attributes into a new AttributesImpl.
 */
package xml.schema.types;

import handler.BaseContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

public final class AttributeCopyingHandler extends BaseContentHandler {
    @Override
    public final void finish() {
        throw null;
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        new AttributesImpl(attributes);
        throw null;
    }
}

/*
 * Source carrying only the inherited system id, with nothing added.
 */
package xmlsource;

public final class XmlOutputSource extends SourceBase {
}

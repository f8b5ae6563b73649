package xml.schema.types;

import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatype;

/**
 * Produces an XSDatatype on demand, given the shared ResolverContext.
 */
public interface DatatypeResolver {
    XSDatatype resolve(ResolverContext resolverContext);
}

/*
 * Resolves a list datatype lazily: resolve gets the item type from the stored item expression
 * through the context, then builds a ListType with the stored namespace and name over that type.
 * The anonymous constructor leaves namespace and name null. An ErrorType item passes straight
 * through, so a failing item yields that same ErrorType rather than a list of it.
 */
package xml.schema.types;

import com.ctc.wstx.shaded.msv_core.datatype.xsd.ConcreteType;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.ErrorType;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.ListType;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatype;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatypeImpl;
import com.ctc.wstx.shaded.msv_core.reader.datatype.xsd.XSDatatypeExp;

import java.util.HashMap;

public final class ListTypeResolver implements DatatypeResolver {
    public final Object namespaceUri;
    public final Object typeName;
    /**
     * Not final, so the anonymous form can have it assigned after construction; resolve casts it
     * to XSDatatypeExp.
     */
    public Object itemTypeExp;

    /**
     * An anonymous list type: no namespace and no name; the item expression is set before resolve.
     */
    public ListTypeResolver() {
        this.namespaceUri = null;
        this.typeName = null;
    }

    @Override // xml.schema.types.DatatypeResolver
    public XSDatatype resolve(ResolverContext resolverContext) {
        try {
            String str = (String) this.namespaceUri;
            String str2 = (String) this.typeName;
            XSDatatype type = ((XSDatatypeExp) this.itemTypeExp).getType(resolverContext);
            HashMap hashMap = com.ctc.wstx.shaded.msv_core.datatype.xsd.b_2.a;
            ConcreteType errorType = type instanceof ErrorType ? (ConcreteType) type : new ListType(str, str2, (XSDatatypeImpl) type);
            return errorType;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public ListTypeResolver(String str, String str2, XSDatatypeExp xSDatatypeExp) {
        this.namespaceUri = str;
        this.typeName = str2;
        this.itemTypeExp = xSDatatypeExp;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package xml.schema.types;

import com.ctc.wstx.shaded.msv_core.datatype.xsd.ErrorType;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.UnionType;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatype;
import com.ctc.wstx.shaded.msv_core.reader.datatype.xsd.XSDatatypeExp;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Resolves a union datatype lazily. resolve turns each member expression into a type through the
 * context and writes the results into the given array in iteration order. It then returns the
 * first ErrorType found, or else a UnionType over all members under the stored namespace and name.
 * The array is kept by reference and rewritten on every resolve.
 */
public final class UnionTypeResolver implements DatatypeResolver {
    public final Collection memberExps;
    public final XSDatatype[] memberTypes;
    public final String namespaceUri;
    public final String typeName;

    public UnionTypeResolver(Collection collection, XSDatatype[] xSDatatypeArr, String str, String str2) {
        this.memberExps = collection;
        this.memberTypes = xSDatatypeArr;
        this.namespaceUri = str;
        this.typeName = str2;
    }

    @Override // xml.schema.types.DatatypeResolver
    public final XSDatatype resolve(ResolverContext resolverContext) {
        try {
            Iterator it = this.memberExps.iterator();
            int i = 0;
            while (it.hasNext()) {
                // Precondition: the array is at least as long as the collection, or the write past
                // its end throws ArrayIndexOutOfBoundsException.
                this.memberTypes[i] = ((XSDatatypeExp) it.next()).getType(resolverContext);
                i++;
            }
            HashMap hashMap = com.ctc.wstx.shaded.msv_core.datatype.xsd.b_2.a;
            // Example: with members [int, ErrorType, string], the loop returns that ErrorType at
            // the second slot and no union is built.
            for (XSDatatype xSDatatype : this.memberTypes) {
                if (xSDatatype instanceof ErrorType) {
                    return xSDatatype;
                }
            }
            return new UnionType(this.namespaceUri, this.typeName, this.memberTypes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

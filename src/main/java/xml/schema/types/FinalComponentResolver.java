/*
 * Resolver that defers building a final-restricted datatype. On resolve it gets the base
 * expression's type through the context and wraps it in FinalComponent with the stored final
 * value.
 */
package xml.schema.types;

import com.ctc.wstx.shaded.msv_core.datatype.xsd.FinalComponent;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatype;
import com.ctc.wstx.shaded.msv_core.datatype.xsd.XSDatatypeImpl;
import com.ctc.wstx.shaded.msv_core.reader.datatype.xsd.XSDatatypeExp;

public final class FinalComponentResolver implements DatatypeResolver {
    public final XSDatatypeExp baseExp;
    public final int finalValue;

    public FinalComponentResolver(XSDatatypeExp xSDatatypeExp, int i) {
        this.baseExp = xSDatatypeExp;
        this.finalValue = i;
    }

    @Override // xml.schema.types.DatatypeResolver
    public final XSDatatype resolve(ResolverContext resolverContext) {
        // The base type must resolve to an XSDatatypeImpl, or the cast throws ClassCastException.
        return new FinalComponent((XSDatatypeImpl) this.baseExp.getType(resolverContext), this.finalValue);
    }
}

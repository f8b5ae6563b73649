/*
 * accept hands the payload and itself to the visitor, so the compiler picks the visit overload
 * that takes StringPayloadWriter.
 */
package com.samsung.scsp.framework.core.network.visitor;

import com.samsung.scsp.framework.core.ScspException;

import java.io.IOException;

public class StringPayloadWriter extends PayloadWriterVisitor.PayloadWriter {
    @Override
    public void accept(PayloadWriterVisitor.Payload payload, PayloadWriterVisitor payloadWriterVisitor) throws IOException, ScspException {
        payloadWriterVisitor.visit(payload, this);
    }
}

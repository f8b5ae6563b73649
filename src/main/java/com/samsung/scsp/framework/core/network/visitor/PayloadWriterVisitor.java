/*
 * Double dispatch over upload content. Each PayloadWriter subclass's accept calls the visit
 * overload for its own type, so a visitor gives separate handling to each of the three writer
 * types. Payload carries the content together with its request, type, length, typed output, stream
 * listener and a transferred count that starts at zero.
 */
package com.samsung.scsp.framework.core.network.visitor;

import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.network.HttpRequest;
import com.samsung.scsp.framework.core.network.Network;

import java.io.IOException;

public interface PayloadWriterVisitor<T> {

    public static abstract class PayloadWriter {
        public abstract void accept(Payload payload, PayloadWriterVisitor payloadWriterVisitor) throws IOException, ScspException;
    }

    public static class Payload<T> {
        public Object content;
        public String contentType;
        public HttpRequest httpRequest;
        public long length;
        public T output;
        public Network.StreamListener streamListener;
        public long transferred = 0;
    }

    void visit(Payload<T> payload, FileInputStreamPayloadWriter fileInputStreamPayloadWriter) throws IOException, ScspException;

    void visit(Payload<T> payload, FilePayloadWriter filePayloadWriter) throws IOException, ScspException;

    void visit(Payload<T> payload, StringPayloadWriter stringPayloadWriter) throws IOException, ScspException;
}

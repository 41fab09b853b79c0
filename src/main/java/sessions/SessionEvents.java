/*
 * Turns a SessionEvent into JSON text in two roles. The one-argument encode builds a
 * JsonDataWriter over a StringWriter and registers this class as the object encoder for
 * SessionEvent and a PrimitiveEncoder for String. The two-argument encode is the per-object step
 * that writes the event's three named fields into the context it is given.
 */
package sessions;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.HashMap;

import json.EntryEncoder;
import json.JsonDataWriter;
import json.ObjectEncoder;
import json.ObjectEncoderContext;
import json.PrimitiveEncoder;

import util.descriptor.FieldDescriptor;

/**
 * ENCODER writes a SessionEvent as one JSON object through json.JsonDataWriter.
 */
public final class SessionEvents implements ObjectEncoder {
    public static final SessionEvents ENCODER = new SessionEvents();

    private static final FieldDescriptor EVENT_TYPE = FieldDescriptor.withName("eventType");
    private static final FieldDescriptor SESSION_ID = FieldDescriptor.withName("sessionId");
    private static final FieldDescriptor TIMESTAMP_US = FieldDescriptor.withName("timestampUs");

    public String encode(Object value) {
        StringWriter out = new StringWriter();
        // Fresh maps are built on each call, so one encoding shares no writer state with another.
        HashMap objectEncoders = new HashMap();
        objectEncoders.put(SessionEvent.class, this);
        HashMap valueEncoders = new HashMap();
        valueEncoders.put(String.class, new PrimitiveEncoder(0));
        try {
            JsonDataWriter writer = new JsonDataWriter(out, objectEncoders, valueEncoders, new EntryEncoder(0), true);
            writer.writeValue(value);
            // Flushing before toString moves any output still held by the writer into the
            // StringWriter, so the returned text is complete.
            writer.writer.flush();
        } catch (IOException e) {
            // The checked exception is wrapped so the one-argument encode needs no throws clause.
            throw new UncheckedIOException(e);
        }
        return out.toString();
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        SessionEvent event = (SessionEvent) value;
        ObjectEncoderContext fields = (ObjectEncoderContext) context;
        // The fields are added in this order, eventType, sessionId and then timestampUs; the
        // timestamp goes through the long overload.
        fields.add(EVENT_TYPE, event.eventType);
        fields.add(SESSION_ID, event.sessionId);
        fields.add(TIMESTAMP_US, event.timestampUs);
    }
}

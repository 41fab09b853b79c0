/*
 * Tests JsonDataWriter, which streams a value to a Writer as JSON, picking for each value an
 * object encoder, a value encoder, or the fallback EntryEncoder. write sets up String and Boolean
 * value encoders, the object encoders given, a fallback kind and a null-skipping flag, then writes
 * one value, flushes and returns the text. The tests cover every value kind, null skipping, which
 * encoder wins, and both error messages.
 */
package json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringWriter;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.descriptor.FieldDescriptor;

@RunWith(RobolectricTestRunner.class)
public class JsonDataWriterTest {
    /**
     * Plain and Numbered separate enums written by name from those written as their NumberedEnum
     * number.
     */
    enum Plain { X }

    enum Numbered implements NumberedEnum {
        B;

        @Override
        public int number() {
            return 7;
        }
    }

    /**
     * A type that only itemEncoder knows how to write.
     */
    static final class Item {
        final Object payload;

        Item(Object payload) {
            this.payload = payload;
        }
    }

    /**
     * Raw map types match the writer's untyped encoder registries. With fallbackKind 1, maps and
     * entries with no encoder still get written; the failures test uses kind 0 to reach the
     * missing-encoder error.
     */
    private static String write(Object value, boolean skipNulls, int fallbackKind, Map objects) throws IOException {
        HashMap values = new HashMap();
        values.put(String.class, new PrimitiveEncoder(0));
        values.put(Boolean.class, new PrimitiveEncoder(1));
        StringWriter out = new StringWriter();
        JsonDataWriter writer = new JsonDataWriter(out, new HashMap(objects), values, new EntryEncoder(fallbackKind), skipNulls);
        writer.writeValue(value);
        // Flushes so that everything written has reached the StringWriter before its text is read.
        writer.writer.flush();
        return out.toString();
    }

    private static Map itemEncoder() {
        // Fields appear in the order they are added, one per JSON type; "o" nests the payload so
        // that it goes through the writer again.
        ObjectEncoder encoder = (value, context) -> ((ObjectEncoderContext) context)
                .add(FieldDescriptor.withName("b"), true)
                .add(FieldDescriptor.withName("d"), 1.5)
                .add(FieldDescriptor.withName("l"), 7L)
                .add(FieldDescriptor.withName("i"), 3)
                .add(FieldDescriptor.withName("o"), ((Item) value).payload);
        return Collections.singletonMap(Item.class, encoder);
    }

    private static Map payload() {
        // Insertion order fixes the field order of the expected JSON.
        Map payload = new LinkedHashMap();
        payload.put("n", null);
        payload.put("num", 5);
        // Byte arrays become a Base64 string ("AQID" for 1, 2, 3), while int arrays become JSON
        // arrays.
        payload.put("bytes", new byte[] {1, 2, 3});
        payload.put("ints", new int[] {1, 2});
        payload.put("list", Arrays.asList("x", null));
        // Numbered.B is written as 7 and Plain.X as "X"; the entry becomes an object with key and
        // value fields.
        payload.put("byNumber", Numbered.B);
        payload.put("byName", Plain.X);
        payload.put("entry", new AbstractMap.SimpleEntry("k", true));
        return payload;
    }

    @Test
    public void writesRegisteredObjectWithAllValueKinds() throws IOException {
        assertEquals("{\"b\":true,\"d\":1.5,\"l\":7,\"i\":3,\"o\":{\"n\":null,\"num\":5,\"bytes\":\"AQID\","
                + "\"ints\":[1,2],\"list\":[\"x\",null],\"byNumber\":7,\"byName\":\"X\","
                + "\"entry\":{\"key\":\"k\",\"value\":true}}}",
                write(new Item(payload()), false, 1, itemEncoder()));
    }

    @Test
    public void skipNullsDropsNullFieldsButKeepsNullElements() throws IOException {
        String json = write(new Item(payload()), true, 1, itemEncoder());
        // Skipping drops "n", so the nested object starts at "num", but the null inside the list
        // stays.
        assertTrue(json, json.contains("\"o\":{\"num\":5,"));
        assertTrue(json, json.contains("\"list\":[\"x\",null]"));
        // Without skipping, a null map value is written as null; with skipping, the field
        // disappears, leaving {}.
        assertEquals("{\"o\":null}", write(Collections.singletonMap("o", null), false, 1, Collections.emptyMap()));
        assertEquals("{}", write(Collections.singletonMap("o", null), true, 1, Collections.emptyMap()));
    }

    @Test
    public void encoderLookupOrder() throws IOException {
        // A Number never reaches an encoder; an object encoder wins over a value encoder.
        ObjectEncoder never = (value, context) -> fail();
        // Integer 4 is written directly; the encoder registered for Integer would fail the test if
        // it were called.
        assertEquals("[4]", write(Arrays.asList(4), false, 1, Collections.singletonMap(Integer.class, never)));
        ObjectEncoder asObject = (value, context) -> ((ObjectEncoderContext) context).add(FieldDescriptor.withName("s"), "t");
        // Boolean has a value encoder, yet the object encoder is used.
        assertEquals("[{\"s\":\"t\"}]", write(Arrays.asList(true), false, 1, Collections.singletonMap(Boolean.class, asObject)));
    }

    @Test
    public void failures() throws IOException {
        try {
            // The key 1 is an Integer, so the map is rejected with its value and class named in
            // the message.
            write(Collections.singletonMap(1, "v"), false, 1, Collections.emptyMap());
            fail();
        } catch (EncodingException e) {
            assertEquals("Only String keys are currently supported in maps, got 1 of type class java.lang.Integer instead.", e.getMessage());
        }
        try {
            // The nested class shows up with a dot, as in its canonical name.
            write(new Item(null), false, 0, Collections.emptyMap());
            fail();
        } catch (EncodingException e) {
            assertEquals("Couldn't find encoder for type json.JsonDataWriterTest.Item", e.getMessage());
        }
    }
}

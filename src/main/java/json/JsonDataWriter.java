/*
 * Writes objects as JSON through android.util.JsonWriter and serves as the context that encoders
 * write into. writeValue() dispatches on type in a fixed order: null, numbers, arrays (byte arrays
 * as Base64), collections, String-keyed maps, a per-class object encoder wrapped in a JSON object,
 * a per-class value encoder, enums, and finally the fallback encoder inside an object. Encoders
 * call back into the add() methods, which emit a field name followed by a value, so nesting
 * recurses through writeValue(). writeField() is where skipNulls takes effect.
 */
package json;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import util.descriptor.FieldDescriptor;

public final class JsonDataWriter implements ObjectEncoderContext, ValueEncoderContext {
  public final boolean active = true;
  public final ObjectEncoder fallbackEncoder;
  public final Map objectEncoders;
  public final boolean skipNulls;
  public final Map valueEncoders;
  public final JsonWriter writer;

  /**
   * The Writer is wrapped, and both maps are stored by reference rather than copied, so later
   * changes to them are seen here.
   */
  public JsonDataWriter(Writer writer, HashMap objectEncoders, HashMap valueEncoders, EntryEncoder fallbackEncoder, boolean skipNulls) {
    this.writer = new JsonWriter(writer);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
    this.skipNulls = skipNulls;
  }

  /**
   * Writes one name/value pair. With skipNulls set, a null value emits nothing, not even the name.
   * Otherwise a null becomes name:null. Non-null values go through writeValue(), so nested lists,
   * maps and objects recurse.
   */
  public final JsonDataWriter writeField(Object value, String str) throws IOException {
    if (this.skipNulls) {
      if (value == null) {
        return this;
      }
      checkActive();
      this.writer.name(str);
      writeValue(value);
    } else {
      checkActive();
      JsonWriter jsonWriter = this.writer;
      jsonWriter.name(str);
      if (value == null) {
        jsonWriter.nullValue();
      } else {
        writeValue(value);
      }
    }
    return this;
  }

  public final void checkActive() {
    if (!this.active) {
      throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
    String str = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(str);
    checkActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException {
    String str = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(str);
    checkActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
    String str = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(str);
    checkActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
    String str = fieldDescriptor.name;
    checkActive();
    JsonWriter jsonWriter = this.writer;
    jsonWriter.name(str);
    checkActive();
    jsonWriter.value(value);
    return this;
  }

  @Override
  public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
    writeField(obj, fieldDescriptor.name);
    return this;
  }

  @Override
  public final ValueEncoderContext add(String str) throws IOException {
    checkActive();
    this.writer.value(str);
    return this;
  }

  @Override
  public final ValueEncoderContext add(boolean value) throws IOException {
    checkActive();
    this.writer.value(value);
    return this;
  }

  /**
   * The order of checks matters. byte[] is tested before the general array branch, and Collection
   * and Map come before the encoder maps, so an encoder registered for a List or Map class is
   * never consulted.
   */
  public final JsonDataWriter writeValue(Object value) throws IOException {
    JsonWriter jsonWriter = this.writer;
    if (value == null) {
      jsonWriter.nullValue();
      return this;
    }
    if (value instanceof Number) {
      jsonWriter.value((Number) value);
      return this;
    }
    if (value.getClass().isArray()) {
      if (value instanceof byte[]) {
        checkActive();
        // With NO_WRAP a byte array becomes one unbroken string, not an array of numbers.
        jsonWriter.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        return this;
      }
      // Other arrays become a JSON array. Primitive arrays write their elements directly, for
      // example new int[]{1, 2} gives [1,2]. Object arrays recurse, so an element may be null, a
      // nested array or any encodable object.
      jsonWriter.beginArray();
      if (value instanceof int[]) {
        for (int item : (int[]) value) {
          jsonWriter.value(item);
        }
      } else if (value instanceof long[]) {
        for (long item : (long[]) value) {
          checkActive();
          jsonWriter.value(item);
        }
      } else if (value instanceof double[]) {
        // A NaN or infinite double makes JsonWriter throw IllegalArgumentException, because
        // nothing here sets it to lenient.
        for (double item : (double[]) value) {
          jsonWriter.value(item);
        }
      } else if (value instanceof boolean[]) {
        for (boolean item : (boolean[]) value) {
          jsonWriter.value(item);
        }
      } else if (value instanceof Number[]) {
        for (Object item : (Object[]) value) {
          writeValue(item);
        }
      } else {
        for (Object item : (Object[]) value) {
          writeValue(item);
        }
      }
      jsonWriter.endArray();
      return this;
    }
    if (value instanceof Collection) {
      Collection collection = (Collection) value;
      jsonWriter.beginArray();
      Iterator it = collection.iterator();
      while (it.hasNext()) {
        writeValue(it.next());
      }
      jsonWriter.endArray();
      return this;
    }
    if (value instanceof Map) {
      Map map = (Map) value;
      jsonWriter.beginObject();
      // Map keys must be Strings, and any other key type fails with an EncodingException that
      // names the key and its class. Values go through writeField, so skipNulls also drops null map
      // values.
      for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
        Object key = entry.getKey();
        try {
          String str = (String) key;
          writeField(entry.getValue(), str);
        } catch (ClassCastException e) {
          throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
        }
      }
      jsonWriter.endObject();
      return this;
    }
    // Strings and Booleans reach this point too, since no earlier check covers them. They are
    // written only if a value encoder is registered for their class.
    Map valueEncoderMap = this.valueEncoders;
    Map objectEncoderMap = this.objectEncoders;
    // Both lookups use the exact runtime class. A subclass of a registered type does not match and
    // falls through to the later branches.
    ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoderMap.get(value.getClass());
    if (objectEncoder != null) {
      jsonWriter.beginObject();
      objectEncoder.encode(value, this);
      jsonWriter.endObject();
      return this;
    }
    ValueEncoder valueEncoder = (ValueEncoder) valueEncoderMap.get(value.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(value, this);
      return this;
    }
    // An enum with no registered encoder is written as the int from number() if it implements
    // NumberedEnum, otherwise as its constant name.
    if (value instanceof Enum) {
      if (value instanceof NumberedEnum) {
        int number = ((NumberedEnum) value).number();
        checkActive();
        jsonWriter.value(number);
        return this;
      }
      String name = ((Enum) value).name();
      checkActive();
      jsonWriter.value(name);
      return this;
    }
    // Anything left is wrapped in a JSON object and handed to the fallback encoder. With
    // EntryEncoder kind 1 that means a cast to Map.Entry, and with any other kind an
    // EncodingException.
    jsonWriter.beginObject();
    this.fallbackEncoder.encode(value, this);
    jsonWriter.endObject();
    return this;
  }
}

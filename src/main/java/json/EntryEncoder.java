/*
 * Object encoder chosen by kind. Kind 1 writes a Map.Entry as two fields, key and value, through
 * the encoder context. Every other kind throws EncodingException naming the value's class.
 */
package json;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ObjectEncoder {
  // 1 encodes a Map.Entry as a key/value pair; any other value reports a missing encoder.
  public final int kind;

  public EntryEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    switch (this.kind) {
      case 0: {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }
      case 1: {
        // The casts assume a Map.Entry value and an ObjectEncoderContext. Any other type throws
        // ClassCastException.
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(MapEntryFields.KEY, entry.getKey());
        objectEncoderContext.add(MapEntryFields.VALUE, entry.getValue());
        break;
      }
      default:
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
  }
}

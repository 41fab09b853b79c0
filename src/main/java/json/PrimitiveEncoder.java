/*
 * Value encoder that writes a bare JSON scalar through the context. Kind 0 casts the value to
 * String and every other kind casts it to Boolean, so a value of the wrong type throws
 * ClassCastException.
 */
package json;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {
  // 0 writes a String, any other value writes a Boolean.
  public final int kind;

  public PrimitiveEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    switch (this.kind) {
      case 0: {
        ((ValueEncoderContext) context).add((String) value);
        break;
      }
      default: {
        ((ValueEncoderContext) context).add(((Boolean) value).booleanValue());
        break;
      }
    }
  }
}

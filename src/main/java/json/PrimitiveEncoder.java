package json;

import java.io.IOException;

public final class PrimitiveEncoder implements d6.f_2 {
  // 0 writes a String, any other value writes a Boolean.
  public final int kind;

  public PrimitiveEncoder(int kind) {
    this.kind = kind;
  }

  @Override
  public final void a(Object value, Object context) throws IOException {
    switch (this.kind) {
      case 0: {
        ((d6.g_2) context).f((String) value);
        break;
      }
      // Every kind other than 0 casts to Boolean, so any other value type throws
      // ClassCastException.
      default: {
        ((d6.g_2) context).g(((Boolean) value).booleanValue());
        break;
      }
    }
  }
}

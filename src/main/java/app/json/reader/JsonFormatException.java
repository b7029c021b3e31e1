/*
 * A checked IOException subtype that carries only a message.
 */
package app.json.reader;

import java.io.IOException;

public final class JsonFormatException extends IOException {
  public JsonFormatException(final String msg) {
    super(msg);
  }
}

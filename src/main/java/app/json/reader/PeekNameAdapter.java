/*
 * Turns the name a reader is about to return into a value token. TreeReader instances do this
 * themselves; any other reader has its cached peek code remapped in place.
 */
package app.json.reader;

import app.json.core.internal.ReaderAccess;
import app.json.core.internal.tree.TreeReader;

final class PeekNameAdapter extends ReaderAccess {

  @Override
  public void promoteNameToValue(final TokenReader reader) {
    if (reader instanceof TreeReader) {
      ((TreeReader) reader).promoteNameToValue();
      return;
    }
    int p = reader.peeked;
    // A cached code of zero makes doPeek compute one before the remap.
    if (p == 0)  p = reader.doPeek();
    // turn a pending name state into the matching value state
    if (p == 13) p = 9;
    else if (p == 12) p = 8;
    else if (p == 14) p = 10;
    else throw new IllegalStateException("Expected a name but was " + reader.peek() + reader.locationString());
    reader.peeked = p;
  }
}

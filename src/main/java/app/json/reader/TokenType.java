/*
 * Enumerates ten token kinds, from array and object bounds to document end.
 */
package app.json.reader;

public enum TokenType {
  BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}

/*
 * Static passthroughs to Gson's internal type utilities; each method returns exactly what the
 * matching $Gson$Types method returns for the same argument.
 */
package app.json.core.internal;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Type helpers, handed on to gson's own.
 */
public final class TypeSupport {

  public static Type canonicalize(final Type type) {
    return $Gson$Types.canonicalize(type);
  }

  /**
   * Gives the erased class of the type, as Gson resolves it.
   */
  public static Class<?> rawTypeOf(final Type type) {
    return $Gson$Types.getRawType(type);
  }

  public static boolean typesEqual(final Type a, final Type b) {
    return $Gson$Types.equals(a, b);
  }

  public static String typeToString(final Type type) {
    return $Gson$Types.typeToString(type);
  }
}

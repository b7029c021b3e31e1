package app.json.core.internal;

import com.google.gson.internal.$Gson$Preconditions;

/**
 * Argument checks, handed on to gson's own.
 */
public final class Checks {

  public static <T> T checkNotNull(final T obj) {
    return $Gson$Preconditions.checkNotNull(obj);
  }
}

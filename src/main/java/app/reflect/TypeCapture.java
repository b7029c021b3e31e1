/*
 * Holds a canonicalized reflective Type together with its raw class. The type comes either from
 * the type argument of an anonymous subclass or from a Type or Class passed to the static
 * factories. Equality compares the stored types through TypeSupport. The hash is computed once,
 * when the object is built, and every later call reuses it.
 */
package app.reflect;

import app.json.core.internal.Checks;
import app.json.core.internal.TypeSupport;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeCapture<T> {

  final Type type;

  final Class<? super T> rawType;

  /**
   * Cached at construction so hashCode returns a stored value instead of rehashing the type.
   */
  final int typeHash;

  /**
   * Only usable through a subclass that names its type argument, for example new
   * TypeCapture<List<String>>() {}.
   */
  protected TypeCapture() {
    // the type argument is read from the anonymous subclass' generic superclass
    this.type = resolveSuperclassArgument(getClass());
    this.rawType = (Class<? super T>) TypeSupport.rawTypeOf(this.type);
    this.typeHash = this.type.hashCode();
  }

  TypeCapture(final Type type) {
    Checks.checkNotNull(type);
    this.type = TypeSupport.canonicalize(type);
    this.rawType = (Class<? super T>) TypeSupport.rawTypeOf(this.type);
    this.typeHash = this.type.hashCode();
  }

  public static <T> TypeCapture<T> of(final Class<T> type) {
    return new TypeCapture<T>((Type) type);
  }

  public static TypeCapture<?> of(final Type type) {
    return new TypeCapture<Object>(type);
  }

  static Type resolveSuperclassArgument(final Class<?> subclass) {
    final Type superclassArg = subclass.getGenericSuperclass();
    // A plain Class superclass means the subclass named no type argument, so there is nothing to
    // capture.
    if (superclassArg instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    // Only the first type argument is taken, and it is canonicalized the same way as the other
    // constructor's input.
    return TypeSupport.canonicalize(((ParameterizedType) superclassArg).getActualTypeArguments()[0]);
  }

  public final Class<? super T> getRawType() {
    return this.rawType;
  }

  public final Type getType() {
    return this.type;
  }

  @Override
  public final boolean equals(final Object cap) {
    return cap instanceof TypeCapture
        && TypeSupport.typesEqual(this.type, ((TypeCapture<?>) cap).type);
  }

  @Override
  public final int hashCode() {
    return this.typeHash;
  }

  @Override
  public final String toString() {
    return TypeSupport.typeToString(this.type);
  }
}

/*
 * Converts UnitSystem to and from the JSON strings metric and english. Serialization names
 * IMPERIAL english and METRIC metric. Deserialization strips the quotes, compares
 * case-insensitively and returns null for empty or unmatched text.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.UnitSystem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class UnitSystemAdapter implements JsonDeserializer, JsonSerializer {

  private static final String SERIALIZED_NAME_METRIC = "metric";
  /**
   * IMPERIAL's JSON name is english, not imperial.
   */
  private static final String SERIALIZED_NAME_IMPERIAL = "english";

  public JsonElement serializeUnitSystem(UnitSystem unitSystem, Type type, JsonSerializationContext context) {
    String unitSystemString = null;
    // Only IMPERIAL and METRIC are mapped; each case sets the name written below.
    switch (unitSystem) {
      case IMPERIAL:
        unitSystemString = SERIALIZED_NAME_IMPERIAL;
        break;
      case METRIC:
        unitSystemString = SERIALIZED_NAME_METRIC;
        break;
    }

    return new JsonPrimitive(unitSystemString);
  }

  public UnitSystem deserializeUnitSystem(JsonElement json, Type type, JsonDeserializationContext context) {
    String unitSystemString = json.toString();
    // A quoted empty string has length 2, so it, like any raw value of two or fewer characters,
    // gives null.
    if (unitSystemString.length() <= 2) {
      return null;
    }
    unitSystemString = unitSystemString.substring(1, unitSystemString.length() - 1);
    // equalsIgnoreCase also accepts forms such as English or METRIC, though serialization writes
    // lowercase.
    if (SERIALIZED_NAME_IMPERIAL.equalsIgnoreCase(unitSystemString)) {
      return UnitSystem.IMPERIAL;
    }
    if (SERIALIZED_NAME_METRIC.equalsIgnoreCase(unitSystemString)) {
      return UnitSystem.METRIC;
    }
    // If unitSystemString is not either METRIC or IMPERIAL, return null.
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return deserializeUnitSystem(json, type, context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    return serializeUnitSystem((UnitSystem) src, typeOfSrc, context);
  }

}

/*
 * Gson deserializer that builds a Geometry by passing the element's JSON text to
 * Geometry.fromJson. deserialize forwards to parseGeometry, whose type and context arguments go
 * unused.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.geometry.Geometry;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses geometry from JSON.
 */
public final class GeometryAdapter implements JsonDeserializer {

  /**
   * Parses geometry from JSON.
   */
  public Geometry parseGeometry(JsonElement json, Type type, JsonDeserializationContext context) {
    // The element is turned back into text because fromJson accepts a string, not a JsonElement.
    return Geometry.fromJson(json.toString());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parseGeometry(json, type, context);
  }

}

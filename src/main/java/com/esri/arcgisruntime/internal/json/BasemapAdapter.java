/*
 * Gson deserializer that builds a Basemap by passing the element's JSON text to Basemap.fromJson.
 * deserialize only forwards to parseBasemap, which ignores its type and context arguments.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.mapping.Basemap;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses basemap from JSON.
 */
public final class BasemapAdapter implements JsonDeserializer {

  /**
   * Parses basemap from JSON.
   */
  public Basemap parseBasemap(JsonElement json, Type type, JsonDeserializationContext context) {
    // toString re-serializes the whole subtree, so nested objects reach fromJson intact.
    return Basemap.fromJson(json.toString());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parseBasemap(json, type, context);
  }

}

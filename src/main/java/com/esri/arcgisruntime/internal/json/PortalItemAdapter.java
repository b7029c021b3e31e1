/*
 * Gson deserializer that builds a PortalItem from a JSON element and binds each item to the Portal
 * supplied at construction. deserialize just forwards to parsePortalItem.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses portal item from JSON.
 */
public final class PortalItemAdapter implements JsonDeserializer {

  /**
   * Stored as given, with no null check, and passed to every PortalItem this adapter creates.
   */
  private final Portal mPortal;

  /**
   * Initialises a new adapter.
   */
  public PortalItemAdapter(Portal portal) {
    mPortal = portal;
  }

  /**
   * Parses portal item from JSON.
   */
  public PortalItem parsePortalItem(JsonElement json, Type type, JsonDeserializationContext context) {
    // fromJson takes text, so the element is re-serialized first.
    return PortalItem.fromJson(json.toString(), mPortal);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parsePortalItem(json, type, context);
  }

}

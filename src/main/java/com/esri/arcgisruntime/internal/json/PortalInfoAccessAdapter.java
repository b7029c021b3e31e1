/*
 * Gson deserializer that maps a JSON string to the PortalInfo.Access constant whose toString
 * equals its unquoted text, falling back to UNKNOWN. deserialize forwards to parseAccess.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.portal.PortalInfo;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses portal access level from JSON.
 */
public final class PortalInfoAccessAdapter implements JsonDeserializer {

  /**
   * Parses portal access level from JSON.
   */
  public PortalInfo.Access parseAccess(JsonElement json, Type type, JsonDeserializationContext context) {
    String accessString = json.toString();

    // toString keeps the quotes of a JSON string, so an empty JSON string has length 2 and goes
    // straight to UNKNOWN.
    if (accessString.length() > 2) {
      // Drops the first and last characters, which are the quotes, before the case-sensitive
      // comparison.
      accessString = accessString.substring(1, accessString.length() - 1);

      for (PortalInfo.Access access : PortalInfo.Access.values()) {
        if (access.toString().equals(accessString)) {
          return access;
        }
      }
    }

    return PortalInfo.Access.UNKNOWN;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parseAccess(json, type, context);
  }

}

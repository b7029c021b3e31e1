/*
 * Gson deserializer that resolves a JSON string to a PortalUser.Access constant by exact match of
 * its unquoted text against each constant's toString, defaulting to UNKNOWN. deserialize delegates
 * to parseUserAccess.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses portal user access level from JSON.
 */
public final class PortalUserAccessAdapter implements JsonDeserializer {

  /**
   * Parses portal user access level from JSON.
   */
  public PortalUser.Access parseUserAccess(JsonElement json, Type type, JsonDeserializationContext context) {
    String accessString = json.toString();

    // The quoted empty string has length 2; it and shorter raw values skip matching.
    if (accessString.length() > 2) {
      // Strips the surrounding quote characters before the case-sensitive comparison.
      accessString = accessString.substring(1, accessString.length() - 1);

      for (PortalUser.Access access : PortalUser.Access.values()) {
        if (access.toString().equals(accessString)) {
          return access;
        }
      }
    }

    return PortalUser.Access.UNKNOWN;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parseUserAccess(json, type, context);
  }

}

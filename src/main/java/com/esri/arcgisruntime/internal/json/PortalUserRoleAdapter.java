/*
 * Gson deserializer that resolves a JSON string to the PortalUser.Role constant whose toString
 * equals the unquoted text, or to UNKNOWN if none does. deserialize delegates to parseUserRole.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Parses portal user role from JSON.
 */
public final class PortalUserRoleAdapter implements JsonDeserializer {

  /**
   * Parses portal user role from JSON.
   */
  public PortalUser.Role parseUserRole(JsonElement json, Type type, JsonDeserializationContext context) {
    String roleString = json.toString();

    // Quotes count toward the length, so an empty JSON string, with length 2, returns UNKNOWN
    // without matching.
    if (roleString.length() > 2) {
      roleString = roleString.substring(1, roleString.length() - 1);

      for (PortalUser.Role role : PortalUser.Role.values()) {
        // The comparison is case-sensitive and the first equal constant wins.
        if (role.toString().equals(roleString)) {
          return role;
        }
      }
    }

    return PortalUser.Role.UNKNOWN;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return parseUserRole(json, type, context);
  }

}

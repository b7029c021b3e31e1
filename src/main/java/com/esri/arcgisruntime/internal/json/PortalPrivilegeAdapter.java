/*
 * Converts PortalPrivilege to and from a JSON string of three colon-separated tokens: realm, role
 * and type. Serialization joins the string forms of the three values. Deserialization strips the
 * quotes, splits the text into at most three tokens and matches each token against its enum's
 * constants by toString. It keeps UNKNOWN for any unmatched token, or for all three when the split
 * gives fewer than three tokens.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class PortalPrivilegeAdapter implements JsonDeserializer, JsonSerializer {

  private static final String TOKEN_SEPARATOR = ":";

  public JsonElement serializePrivilege(PortalPrivilege portalPrivilege, Type type,
      JsonSerializationContext jsonSerializationContext) {
    // For example, realm R, role X and type T give R:X:T. Role and type are appended through
    // StringBuilder.append, so a null one is written as the text null.
    StringBuilder jsonStringBuilder = new StringBuilder(portalPrivilege.getRealm().toString())
        .append(TOKEN_SEPARATOR)
        .append(portalPrivilege.getRole())
        .append(TOKEN_SEPARATOR)
        .append(portalPrivilege.getType());
    return new JsonPrimitive(jsonStringBuilder.toString());
  }

  public PortalPrivilege deserializePrivilege(JsonElement json, Type type,
      JsonDeserializationContext jsonDeserializationContext) {
    // These UNKNOWN defaults remain whenever a token is missing or matches no constant.
    PortalPrivilege.Realm tempRealm = PortalPrivilege.Realm.UNKNOWN;
    PortalPrivilege.Role tempRole = PortalPrivilege.Role.UNKNOWN;
    PortalPrivilege.Type tempPrivilegeType = PortalPrivilege.Type.UNKNOWN;

    String privilegeString = json.toString();
    // Limit 3 keeps extra colons in the last token, so a:b:c:d splits into a, b and c:d. An empty
    // JSON string yields a single empty token.
    String[] tokens = privilegeString.substring(1, privilegeString.length() - 1).split(TOKEN_SEPARATOR, 3);
    // Fewer than three tokens leaves all three values UNKNOWN.
    if (tokens.length == 3) {
      // Each loop stops at the first constant whose toString equals its token, and the comparison
      // is case-sensitive.
      for (PortalPrivilege.Realm realm : PortalPrivilege.Realm.values()) {
        if (realm.toString().equals(tokens[0])) {
          tempRealm = realm;
          break;
        }
      }
      for (PortalPrivilege.Role role : PortalPrivilege.Role.values()) {
        if (role.toString().equals(tokens[1])) {
          tempRole = role;
          break;
        }
      }
      for (PortalPrivilege.Type privilegeType : PortalPrivilege.Type.values()) {
        if (privilegeType.toString().equals(tokens[2])) {
          tempPrivilegeType = privilegeType;
          break;
        }
      }
    }
    // The raw third token, if any, is passed along, so a type with no matching constant still keeps
    // its text.
    return new PortalPrivilege(tempRealm, tempRole, tempPrivilegeType, tokens.length == 3 ? tokens[2] : null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return deserializePrivilege(json, type, context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    return serializePrivilege((PortalPrivilege) src, typeOfSrc, context);
  }

}

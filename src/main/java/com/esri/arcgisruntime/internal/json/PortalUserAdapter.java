/*
 * Converts PortalUser to and from JSON. Deserialization reads each recognised top-level key into a
 * local, decoding access, role, privileges, units, tags and groups through the caller's context.
 * Other keys are left to JsonHelper.splitProperties with UNSUPPORTED_PROPERTY_NAMES. The values
 * then go to populateProperties on the PortalUser given at construction, or on a new one when that
 * was null. Serialization uses a private Gson configured in the constructor and lets JsonHelper
 * add properties to the result.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.UnitSystem;
import com.esri.arcgisruntime.internal.convert.adapter.ExtraTypeAdapterFactory;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalPrivilege;
import com.esri.arcgisruntime.portal.PortalUser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Converts between {@link PortalUser} and its JSON representation.
 */
public final class PortalUserAdapter implements JsonDeserializer, JsonSerializer {

  /**
   * Known property names that have no dedicated field and are split out of the extra properties.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = {
      "availableCredits",
      "assignedCredits",
      "firstName",
      "lastName",
      "preferredView",
      "idpUsername",
      "lastLogin",
      "mfaEnabled",
      "storageUsage",
      "storageQuota",
      "roleId",
      "disabled",
      "culture",
      "region",
      "provider"
  };

  /**
   * Used only for serialization; parsing uses the context Gson supplies.
   */
  private final Gson mGson;
  /**
   * When non-null, every parse fills and returns this same instance instead of creating a new
   * user.
   */
  private final PortalUser mPortalUser;

  /**
   * Initialises a new adapter.
   */
  public PortalUserAdapter(PortalUser portalUser) {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(new ExtraTypeAdapterFactory());
    gsonBuilder.registerTypeAdapter(PortalGroup.class, new PortalGroupAdapter());
    gsonBuilder.registerTypeAdapter(PortalPrivilege.class, new PortalPrivilegeAdapter());
    // These adapters apply only to this private Gson's serialization output.
    gsonBuilder.registerTypeAdapter(UnitSystem.class, new UnitSystemAdapter());
    mGson = gsonBuilder.create();
    mPortalUser = portalUser;
  }

  public JsonElement serializePortalUser(PortalUser portalUser, Type type, JsonSerializationContext context) {
    // portalUser must be non-null, since toJsonTree of null gives JsonNull and the cast to
    // JsonObject fails.
    JsonObject object = (JsonObject) mGson.toJsonTree(portalUser);
    // Comes after toJsonTree because it adds to the object built there.
    JsonHelper.addProperties(portalUser, object);
    return object;
  }

  /**
   * Parses portal user from JSON.
   */
  public PortalUser deserializePortalUser(JsonElement json, Type type, JsonDeserializationContext context) {
    // Defaults for absent keys are null objects, empty privilege, tag and group lists, and
    // Long.MIN_VALUE for missing timestamps.
    String username = null;
    String fullName = null;
    String description = null;
    String email = null;
    String favoriteGroupId = null;
    String orgId = null;
    String thumbnail = null;
    PortalUser.Access access = null;
    PortalUser.Role role = null;
    UnitSystem unit = null;
    List<PortalPrivilege> privileges = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    long created = Long.MIN_VALUE;
    long modified = Long.MIN_VALUE;
    List<PortalGroup> groups = new ArrayList<>();

    // Throws IllegalStateException unless the element is a JSON object.
    Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
    // JSON null values arrive as JsonNull, not Java null, so the Hashtable accepts them.
    Map<String, JsonElement> extraProperties = new Hashtable<>(entrySet.size());

    // Read the JSON.
    for (Map.Entry<String, JsonElement> entry : entrySet) {
      if (entry.getKey().equals("username")) {
        username = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("fullName")) {
        fullName = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("description")) {
        description = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("email")) {
        email = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("favGroupId")) {
        // The JSON key is favGroupId, stored as favoriteGroupId.
        favoriteGroupId = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("access")) {
        // Access and role are resolved by the adapters that the caller's context holds for those
        // types.
        access = context.deserialize(entry.getValue(), PortalUser.Access.class);
      } else if (entry.getKey().equals("orgId")) {
        orgId = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("role")) {
        role = context.deserialize(entry.getValue(), PortalUser.Role.class);
      } else if (entry.getKey().equals("privileges")) {
        // Each array element is decoded by the context's PortalPrivilege adapter and appended in
        // order.
        PortalPrivilege[] passedPrivileges = context.deserialize(entry.getValue(), PortalPrivilege[].class);
        for (PortalPrivilege privilege : passedPrivileges) {
          privileges.add(privilege);
        }
      } else if (entry.getKey().equals("units")) {
        // The JSON key is units; the value comes from the context's adapter for UnitSystem.
        unit = context.deserialize(entry.getValue(), UnitSystem.class);
      } else if (entry.getKey().equals("tags")) {
        // The raw List type carries no element type, so Gson decodes elements by their JSON kind,
        // with strings becoming Strings. The result replaces the empty default list.
        tags = context.deserialize(entry.getValue(), List.class);
      } else if (entry.getKey().equals("thumbnail")) {
        thumbnail = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("created")) {
        created = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("modified")) {
        modified = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("groups")) {
        PortalGroup[] passedGroups = context.deserialize(entry.getValue(), PortalGroup[].class);
        for (PortalGroup group : passedGroups) {
          groups.add(group);
        }
      } else {
        // Every unmatched key goes to the leftovers for the split below.
        extraProperties.put(entry.getKey(), entry.getValue());
      }

    }

    // Split the extra properties into named and unnamed ones.
    Map<String, Object> mappedNamedProperties = new HashMap<>(extraProperties.size());
    Map<String, Object> mappedUnnamedProperties = new HashMap<>(extraProperties.size());
    // JsonHelper decides which leftovers are named or unnamed and how their values become Objects.
    JsonHelper.splitProperties(UNSUPPORTED_PROPERTY_NAMES, extraProperties, mappedNamedProperties,
        mappedUnnamedProperties);

    // Create the portal user.
    PortalUser user = (mPortalUser == null) ? new PortalUser() : mPortalUser;
    // With mPortalUser set, every call returns that one instance, so earlier results share it with
    // later parses.
    user.populateProperties(username, fullName, description, email, favoriteGroupId, orgId, thumbnail, access, role,
        unit, privileges, tags, created, modified, groups, mappedNamedProperties, mappedUnnamedProperties);
    return user;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    return deserializePortalUser(json, type, context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // Throws ClassCastException if this adapter is registered for a type other than PortalUser.
    return serializePortalUser((PortalUser) src, typeOfSrc, context);
  }
}

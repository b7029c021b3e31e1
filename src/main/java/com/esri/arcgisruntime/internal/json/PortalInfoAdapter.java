/*
 * Converts PortalInfo to and from JSON. Deserialization walks the top-level object once, assigning
 * each recognised key to a local that starts at a default and putting every other key into a
 * leftover map. JsonHelper.splitProperties then divides that map using UNSUPPORTED_PROPERTY_NAMES,
 * and the locals, both resulting maps and the raw JSON text go to the PortalInfo constructor.
 * Nested values are decoded through the caller's deserialization context, so they use the adapters
 * registered where that context comes from. Serialization instead uses a private Gson built in the
 * constructor and lets JsonHelper add properties to the resulting tree.
 */
package com.esri.arcgisruntime.internal.json;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.convert.adapter.ExtraTypeAdapterFactory;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.portal.HelperServices;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalGroup;
import com.esri.arcgisruntime.portal.PortalInfo;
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
 * Converts between <code>PortalInfo</code> and its JSON representation.
 */
public final class PortalInfoAdapter implements JsonDeserializer, JsonSerializer {

  /**
   * Known property names that have no dedicated field and are split out of the extra properties.
   */
  private static final String[] UNSUPPORTED_PROPERTY_NAMES = {
      "analysisLayersGroupQuery",
      "appInfo",
      "authorizedCrossOriginDomains",
      "availableCredits",
      "backgroundImage",
      "canListApps",
      "canListData",
      "canListPreProvisionedItems",
      "canProvisionDirectPurchase",
      "canSignInArcGIS",
      "canSignInIDP",
      "colorSetsGroupQuery",
      "creditAssignments",
      "defaultUserCreditAssignment",
      "galleryTemplatesGroupQuery",
      "helpBase",
      "httpPort",
      "httpsPort",
      "layerTemplatesGroupQuery",
      "livingAtlasGroupQuery",
      "maxTokenExpirationMinutes",
      "metadataEditable",
      "metadataFormats",
      "orgEmail",
      "orgPhone",
      "orgUrl",
      "portalHostname",
      "portalProperties",
      "region",
      "rotatorPanels",
      "stylesGroupQuery",
      "supportsHostedServices",
      "symbolSetsGroupQuery",
      "templatesGroupQuery",
      "units",
      "updateUserProfileDisabled",
      "useStandardizedQuery",
      "mfaAdmins",
      "contacts",
      "mfaEnabled",
      "user",
      "subscriptionInfo"
  };

  /**
   * Used only by serialization; deserialization relies on the context Gson passes in, not on this
   * instance.
   */
  private final Gson mGson;

  /**
   * Initialises a new adapter.
   */
  public PortalInfoAdapter() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // These registrations affect only this private Gson, that is, the output of
    // serializePortalInfo.
    gsonBuilder.registerTypeAdapterFactory(new ExtraTypeAdapterFactory());
    gsonBuilder.registerTypeAdapter(Basemap.class, new BasemapAdapter());
    gsonBuilder.registerTypeAdapter(Geometry.class, new GeometryAdapter());
    gsonBuilder.registerTypeAdapter(PortalGroup.class, new PortalGroupAdapter());
    // Built once per adapter and reused by every serialization call.
    mGson = gsonBuilder.create();
  }

  /**
   * Serializes <code>PortalInfo</code> into JSON.
   */
  public JsonElement serializePortalInfo(PortalInfo portalInfo, Type type, JsonSerializationContext context) {
    // portalInfo must be non-null, because toJsonTree of null returns JsonNull, which cannot be
    // cast to JsonObject.
    JsonObject object = (JsonObject) mGson.toJsonTree(portalInfo);
    // Runs after toJsonTree because it adds to the object that call built.
    JsonHelper.addProperties(portalInfo, object);
    return object;
  }

  /**
   * Deserializes <code>PortalInfo</code> from JSON.
   */
  public PortalInfo deserializePortalInfo(JsonElement json, Type type, JsonDeserializationContext context) {
    // Each local holds the value used when its key is absent: null for objects, an empty
    // featured-group list and zero for the count. For booleans the default is true for
    // canSearchPublic, canSharePublic and commentsEnabled, and false for the others.
    String bingKey = null;
    Portal.Mode portalMode = null;
    String culture = null;
    List<PortalGroup> featuredGroups = new ArrayList<>();
    String basemapGalleryGroupQuery = null;
    HelperServices helperServices = null;
    String id = null;
    String name = null;
    String description = null;
    String portalName = null;
    boolean allSSL = false;
    boolean canSearchPublic = true;
    boolean canShareBingPublic = false;
    boolean canSharePublic = true;
    boolean commentsEnabled = true;
    String customBaseUrl = null;
    Basemap defaultBasemap = null;
    Geometry defaultExtent = null;
    boolean isPortal = false;
    PortalInfo.Access access = null;
    // Long.MIN_VALUE marks a missing timestamp, since zero is a valid epoch time.
    long created = Long.MIN_VALUE;
    long modified = Long.MIN_VALUE;
    String portalThumbnail = null;
    String featuredItemsGroupQuery = null;
    String homePageFeaturedContent = null;
    int homePageFeaturedContentCount = 0;
    boolean showHomePageDescription = false;
    boolean supportsOAuth = false;
    String thumbnail = null;
    String urlKey = null;
    String ipCntryCode = null;
    Basemap defaultVectorBasemap = null;
    boolean useVectorBasemaps = false;
    String vectorBasemapGalleryGroupQuery = null;

    // getAsJsonObject throws IllegalStateException unless the element is a JSON object, so only
    // objects can be parsed.
    Set<Map.Entry<String, JsonElement>> entrySet = json.getAsJsonObject().entrySet();
    // Hashtable rejects null, but JsonObject entries hold JsonNull rather than Java null for JSON
    // null values, so the puts below succeed.
    Map<String, JsonElement> extraProperties = new Hashtable<>(entrySet.size());

    // Read the JSON.
    for (Map.Entry<String, JsonElement> entry : entrySet) {
      // Keys match exactly and case-sensitively. A JsonObject holds each key once, so every local
      // is set at most once.
      if (entry.getKey().equals("access")) {
        // Decoded through the caller's context, so the result depends on the adapter registered
        // there for PortalInfo.Access.
        access = context.deserialize(entry.getValue(), PortalInfo.Access.class);
      } else if (entry.getKey().equals("allSSL")) {
        // getAsBoolean throws on JSON null, arrays and objects; the getAsLong and getAsInt reads
        // below behave the same way.
        allSSL = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("basemapGalleryGroupQuery")) {
        basemapGalleryGroupQuery = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("bingKey")) {
        bingKey = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("canSearchPublic")) {
        canSearchPublic = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("canShareBingPublic")) {
        canShareBingPublic = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("canSharePublic")) {
        canSharePublic = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("commentsEnabled")) {
        commentsEnabled = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("created")) {
        // Read as a raw long; no unit conversion is applied.
        created = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("culture")) {
        culture = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("customBaseUrl")) {
        customBaseUrl = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("defaultBasemap")) {
        // Basemap, Geometry and HelperServices values are likewise resolved by the context's
        // adapters, not by this class's private Gson.
        defaultBasemap = context.deserialize(entry.getValue(), Basemap.class);
      } else if (entry.getKey().equals("defaultExtent")) {
        defaultExtent = context.deserialize(entry.getValue(), Geometry.class);
      } else if (entry.getKey().equals("description")) {
        description = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("featuredGroups")) {
        // The array is copied element by element into the mutable featuredGroups list, keeping
        // JSON order.
        PortalGroup[] groups = context.deserialize(entry.getValue(), PortalGroup[].class);
        for (PortalGroup group : groups) {
          featuredGroups.add(group);
        }
      } else if (entry.getKey().equals("featuredItemsGroupQuery")) {
        featuredItemsGroupQuery = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("helperServices")) {
        helperServices = context.deserialize(entry.getValue(), HelperServices.class);
      } else if (entry.getKey().equals("homePageFeaturedContent")) {
        homePageFeaturedContent = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("homePageFeaturedContentCount")) {
        // An absent count stays zero; getAsInt reads the JSON number as an int.
        homePageFeaturedContentCount = entry.getValue().getAsInt();
      } else if (entry.getKey().equals("id")) {
        id = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("ipCntryCode")) {
        ipCntryCode = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("isPortal")) {
        isPortal = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("modified")) {
        modified = entry.getValue().getAsLong();
      } else if (entry.getKey().equals("name")) {
        name = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("portalMode")) {
        // Portal.Mode is also decoded by whatever adapter the context has for that type.
        portalMode = context.deserialize(entry.getValue(), Portal.Mode.class);
      } else if (entry.getKey().equals("portalName")) {
        portalName = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("portalThumbnail")) {
        portalThumbnail = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("showHomePageDescription")) {
        showHomePageDescription = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("supportsOAuth")) {
        supportsOAuth = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("thumbnail")) {
        thumbnail = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("urlKey")) {
        urlKey = JsonHelper.getString(entry);
      } else if (entry.getKey().equals("defaultVectorBasemap")) {
        defaultVectorBasemap = context.deserialize(entry.getValue(), Basemap.class);
      } else if (entry.getKey().equals("useVectorBasemaps")) {
        useVectorBasemaps = entry.getValue().getAsBoolean();
      } else if (entry.getKey().equals("vectorBasemapGalleryGroupQuery")) {
        vectorBasemapGalleryGroupQuery = JsonHelper.getString(entry);
      } else {
        // Any unrecognised key, including one whose value is JSON null, is kept for the split
        // below.
        extraProperties.put(entry.getKey(), entry.getValue());
      }
    }

    // Split the extra properties into named and unnamed ones.
    Map<String, Object> mappedNamedProperties = new HashMap<>(extraProperties.size());
    Map<String, Object> mappedUnnamedProperties = new HashMap<>(extraProperties.size());
    // Fills the two empty maps from the leftovers. JsonHelper decides which keys land in which map
    // and how values become Objects.
    JsonHelper.splitProperties(UNSUPPORTED_PROPERTY_NAMES, extraProperties, mappedNamedProperties,
        mappedUnnamedProperties);

    // Create the portal info.
    return new PortalInfo(access, allSSL, basemapGalleryGroupQuery, bingKey, canSearchPublic, canShareBingPublic,
        canSharePublic, commentsEnabled, created, culture, customBaseUrl, defaultBasemap, defaultExtent, description,
        featuredGroups, featuredItemsGroupQuery, helperServices, homePageFeaturedContent, homePageFeaturedContentCount,
        id, ipCntryCode, isPortal, modified, name, portalMode, portalName, portalThumbnail, showHomePageDescription,
        supportsOAuth, thumbnail, urlKey, defaultVectorBasemap, useVectorBasemaps, vectorBasemapGalleryGroupQuery,
        mappedNamedProperties, mappedUnnamedProperties, json.toString());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    // Gson entry point for the raw JsonDeserializer interface; the arguments pass through
    // unchanged.
    return deserializePortalInfo(json, type, context);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
    // The cast throws ClassCastException if this adapter is registered for a type other than
    // PortalInfo.
    return serializePortalInfo((PortalInfo) src, typeOfSrc, context);
  }

}

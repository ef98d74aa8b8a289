/*
 * Process-wide static map from a network name to its platform object. Platforms are added directly
 * or by class name through reflection. createAdapter looks up the platform first and then the ad
 * type, and it returns null when either one is missing.
 */
package com.qb.adsdk.internal.adapter;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdPlatformRegistry {

  private static Map<String, AdPlatform> platforms = new HashMap<>();

  public static AdAdapter createAdapter(String adn, String adType) {
    AdPlatform platform = getPlatform(adn);
    if (platform == null) {
      return null;
    }
    return platform.createAdapter(adType);
  }

  private static AdPlatform instantiatePlatform(String className)
      throws ClassNotFoundException, InstantiationException, IllegalAccessException {
    // The class needs an accessible no-argument constructor; lookup and construction errors go to
    // the caller.
    Class<?> clazz = Class.forName(className);
    return (AdPlatform) clazz.newInstance();
  }

  public static void registerPlatformByName(final String className)
      throws InstantiationException, IllegalAccessException, ClassNotFoundException {
    AdPlatform platform = instantiatePlatform(className);
    // The key is the platform's own name, for example "bd" for BdAdPlatform.
    registerPlatform(platform.platformName(), platform);
  }

  public boolean hasAnyAdActivity(String activityClassName) {
    // An empty name or an empty registry gives false without asking any platform.
    if (!TextUtils.isEmpty(activityClassName) && (platforms != null && !platforms.isEmpty())) {
      boolean is = false;
      for (String key : AdPlatformRegistry.platforms.keySet()) {
        AdPlatform adPlatform = AdPlatformRegistry.platforms.get(key);
        if (adPlatform != null) {
          is = is || adPlatform.hasAdActivity(activityClassName);
          if (is) {
            // 只要一个渠道是true就ok
            break;
          }
        }
      }
      return is;
    }
    return false;
  }

  public static AdPlatform getPlatform(String adn) {
    return platforms.get(adn);
  }

  public static void registerPlatform(String adn, AdPlatform platform) {
    // A second platform with the same name replaces the first.
    platforms.put(adn, platform);
  }
}

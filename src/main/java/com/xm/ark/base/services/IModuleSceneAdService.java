/*
 * isDisableAndroidId returns true when the host turns off reading the Android ID.
 */
package com.xm.ark.base.services;

/** The scene-ad module's service: the app's privacy settings for the SDK. */
public interface IModuleSceneAdService {
    boolean isDisableAndroidId();
}

/*
 * Sets the feature key and the plugin id that the inherited click handler uses to open settings
 * for, or else install, Docker.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.openapi.extensions.PluginId

/**
 * Installs Docker plugin.
 */
internal class GoWelcomeScreenFallbackDockerFeatureBackend : GoWelcomeScreenInstallPluginFeatureBackend() {
  override val featureKey: String = "docker.toolwindow"

  override val pluginId: PluginId = PluginId.getId(DOCKER_PLUGIN_ID)

  companion object {
    private const val DOCKER_PLUGIN_ID = "Docker"
  }
}

/*
 * Names the feature key and the plugin id that the inherited click handler uses to open settings
 * for, or else install, the database plugin.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.openapi.extensions.PluginId

/**
 * Installs the database plugin.
 */
internal class GoWelcomeScreenFallbackDatabaseFeatureBackend : GoWelcomeScreenInstallPluginFeatureBackend() {
  override val featureKey: String = "database.toolwindow"

  override val pluginId: PluginId = PluginId.getId(DATABASE_PLUGIN_ID)

  companion object {
    private const val DATABASE_PLUGIN_ID = "com.intellij.database"
  }
}

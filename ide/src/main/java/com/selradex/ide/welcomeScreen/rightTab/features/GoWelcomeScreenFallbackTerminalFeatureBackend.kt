/*
 * Names the feature key and the plugin id that the inherited click handler uses to open settings
 * for, or else install, the Terminal plugin.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.openapi.extensions.PluginId

/**
 * Installs Terminal plugin.
 */
internal class GoWelcomeScreenFallbackTerminalFeatureBackend : GoWelcomeScreenInstallPluginFeatureBackend() {
  override val featureKey: String = "terminal.toolwindow"

  override val pluginId: PluginId = PluginId.getId(TERMINAL_PLUGIN_ID)

  companion object {
    private const val TERMINAL_PLUGIN_ID = "org.jetbrains.plugins.terminal"
  }
}

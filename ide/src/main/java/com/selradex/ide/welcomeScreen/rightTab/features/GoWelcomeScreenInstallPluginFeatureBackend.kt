/*
 * Shared click handler for welcome-screen features that depend on a plugin; subclasses supply only
 * featureKey and pluginId. A plugin the platform knows gets its settings page; any other is
 * installed and enabled.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project
import com.intellij.openapi.updateSettings.impl.pluginsAdvertisement.PluginsAdvertiser
import com.intellij.platform.ide.nonModalWelcomeScreen.backend.WelcomeScreenFeatureBackend

/**
 * Triggers installation of a plugin with given plugin id.
 */
internal abstract class GoWelcomeScreenInstallPluginFeatureBackend : WelcomeScreenFeatureBackend() {
  /**
   * Corresponding plugin id.
   */
  abstract val pluginId: PluginId

  fun onClick(project: Project) {
    // A non-null descriptor means the platform already has this plugin, so the user goes to its
    // settings page instead of through a second install.
    val installedButDisabled = PluginManagerCore.getPlugin(pluginId) != null
    if (installedButDisabled) {
      PluginManagerConfigurable.showPluginConfigurable(project, listOf(pluginId))
    }
    else {
      // The trailing empty lambda is the completion callback and does nothing here.
      PluginsAdvertiser.installAndEnable(project, setOf(pluginId), true) {}
    }
  }
}

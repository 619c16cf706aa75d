/*
 * Opens the Settings dialog on the plugin management page for the given project.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project
import com.intellij.platform.ide.nonModalWelcomeScreen.backend.WelcomeScreenFeatureBackend
import com.intellij.util.getApplication

/**
 * Opens plugins user interface.
 */
internal class GoWelcomeScreenPluginsFeatureBackend : WelcomeScreenFeatureBackend() {
  override val featureKey: String = "plugins.settings"

  fun onClick(project: Project) {
    // Deferred with invokeLater so the dialog opens on the event dispatch thread after the current
    // click handling returns.
    getApplication().invokeLater {
      ShowSettingsUtil.getInstance().showSettingsDialog(project, PluginManagerConfigurable::class.java)
    }
  }
}

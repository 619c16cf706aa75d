// Stand-in for the plug-in marketplace, a server this host cannot reach: installing records the plug-in as installed
// and enabled in the settings, then calls back.
package com.intellij.openapi.updateSettings.impl.pluginsAdvertisement

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project

object PluginsAdvertiser {
  fun installAndEnable(project: Project?, pluginIds: Set<PluginId>, showDialog: Boolean, onSuccess: Runnable) {
    for (id in pluginIds) {
      PropertiesComponent.options.setValue("plugin.${id.idString}", "installed, enabled")
      println("Plugin installed and enabled: ${id.idString}")
    }
    onSuccess.run()
  }
}

// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide.plugins

import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.project.Project

class IdeaPluginDescriptor(pluginId: PluginId)

/** Installed plug-ins are kept in the settings as "plugin.ID". */
object PluginManagerCore {
  fun getPlugin(id: PluginId): IdeaPluginDescriptor? =
    PropertiesComponent.options.getValue("plugin.${id.idString}")?.let { IdeaPluginDescriptor(id) }
}

class PluginManagerConfigurable {
  companion object {
    fun showPluginConfigurable(project: Project?, pluginIds: Collection<PluginId>) =
      println("Settings shown: Plugins, selected ${pluginIds.joinToString { it.idString }}")
  }
}

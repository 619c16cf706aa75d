/*
 * Names the feature key and the plugin id that the inherited click handler uses to open settings
 * for, or else install, the Kubernetes plugin.
 */
package com.selradex.ide.welcomeScreen.rightTab.features

import com.intellij.openapi.extensions.PluginId

/**
 * Installs Kubernetes plugin.
 */
internal class GoWelcomeScreenFallbackKubernetesFeatureBackend : GoWelcomeScreenInstallPluginFeatureBackend() {
  override val featureKey: String = "kubernetes.toolwindow"

  override val pluginId: PluginId = PluginId.getId(KUBERNETES_PLUGIN_ID)

  companion object {
    private const val KUBERNETES_PLUGIN_ID = "com.intellij.kubernetes"
  }
}

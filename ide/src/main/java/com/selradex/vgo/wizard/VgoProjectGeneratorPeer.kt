/*
 * The wizard peer for Go modules, which returns a new, empty VgoNewProjectSettings on every
 * getSettings call.
 */
package com.selradex.vgo.wizard

import com.intellij.platform.GeneratorPeerImpl

class VgoProjectGeneratorPeer(newProject: Boolean) : GeneratorPeerImpl<VgoNewProjectSettings>() {
  override fun getSettings(): VgoNewProjectSettings = VgoNewProjectSettings()
}

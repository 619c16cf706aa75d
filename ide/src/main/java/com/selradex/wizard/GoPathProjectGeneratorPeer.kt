package com.selradex.wizard

import com.selradex.i18n.GoBundle
import com.intellij.platform.ProjectGeneratorPeer
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * A panel with the "Index entire GOPATH" check box; the settings follow it.
 */
class GoPathProjectGeneratorPeer : ProjectGeneratorPeer<GoPathNewProjectSettings> {
  private val indexCheckBox = JCheckBox(GoBundle.message("go.wizard.index.entire.gopath"))
  private val panel = JPanel().apply { add(indexCheckBox) }

  override fun getComponent(): JComponent = panel

  override fun getSettings(): GoPathNewProjectSettings =
    GoPathNewProjectSettings().apply { indexEntireGoPath = indexCheckBox.isSelected }
}

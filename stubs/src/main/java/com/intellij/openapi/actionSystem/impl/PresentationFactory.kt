// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

class PresentationFactory {
  fun getPresentation(action: AnAction?) = Presentation()
}

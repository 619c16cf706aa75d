package com.selradex.ide

import com.selradex.ide.wizard.empty.GoEmptyProjectGenerator
import com.selradex.ide.wizard.gopath.GoPathProjectGenerator
import com.selradex.ide.wizard.vgo.VgoProjectGenerator
import com.intellij.ide.util.projectWizard.AbstractNewProjectStep
import com.intellij.ide.util.projectWizard.ProjectSettingsStepBase

/**
 * The New Project wizard's steps: Go modules, GOPATH and empty, in that order.
 */
class GoNewProjectStep<T> : AbstractNewProjectStep<T>() {
  init {
    add(ProjectSettingsStepBase(VgoProjectGenerator()))
    add(ProjectSettingsStepBase(GoPathProjectGenerator()))
    add(ProjectSettingsStepBase(GoEmptyProjectGenerator()))
  }
}

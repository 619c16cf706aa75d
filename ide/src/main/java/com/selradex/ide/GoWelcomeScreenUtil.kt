/*
 * Tells whether a project is the platform's welcome-screen project by asking
 * WelcomeScreenProjectProvider.
 */
package com.selradex.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ex.WelcomeScreenProjectProvider

object GoWelcomeScreenUtil {
  fun isWelcomeScreenProject(project: Project): Boolean = WelcomeScreenProjectProvider.isWelcomeScreenProject(project)
}

// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()

object SystemProperties {
  @JvmStatic
  fun getUserHome(): String = System.getProperty("user.home")
}

package com.selradex.project

import com.intellij.openapi.project.Project

class GoProjectLibrariesService {
  /**
   * Whether the whole GOPATH is indexed as the project's libraries.
   */
  var isIndexEntireGopath: Boolean = false

  companion object {
    @JvmStatic
    fun getInstance(project: Project): GoProjectLibrariesService = project.getService(GoProjectLibrariesService::class.java)
  }
}

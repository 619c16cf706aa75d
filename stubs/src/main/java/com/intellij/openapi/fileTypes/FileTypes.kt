// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.fileTypes

import com.intellij.ide.util.PropertiesComponent

class FileType internal constructor(val name: String)

object FileTypes {
  @JvmField
  val PLAIN_TEXT = FileType("PLAIN_TEXT")
}

class ExactFileNameMatcher(val fileName: String)

/** Each file type's file names are kept in the settings as "fileType.NAME" (a comma-separated list). */
class FileTypeManager {
  fun removeAssociation(type: FileType, matcher: ExactFileNameMatcher) {
    val key = "fileType.${type.name}"
    val names = PropertiesComponent.options.getValue(key)?.split(",").orEmpty() - matcher.fileName
    PropertiesComponent.options.setValue(key, names.joinToString(","), "")
  }

  companion object {
    @JvmStatic
    fun getInstance() = FileTypeManager()
  }
}

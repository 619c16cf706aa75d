// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.ide.scratch

import com.intellij.lang.Language
import com.intellij.lang.LanguageExtension
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import java.nio.file.Files

abstract class ScratchFileService {
  enum class Option { existing_only, create_if_missing }
}

/** Scratch files live in the config folder's scratches/. */
class ScratchRootType {
  private val root = PathManager.configDir.resolve("scratches")

  fun findFile(project: Project?, pathName: String, option: ScratchFileService.Option): VirtualFile? {
    val file = root.resolve(pathName)
    if (option == ScratchFileService.Option.create_if_missing && !Files.exists(file)) {
      Files.createDirectories(file.parent)
      Files.createFile(file)
    }
    return LocalFileSystem.getInstance().findFileByIoFile(file.toFile())
  }

  fun createScratchFile(project: Project?, fileName: String, language: Language?, text: String, option: ScratchFileService.Option): VirtualFile? {
    val file = findFile(project, fileName, option) ?: return null
    // Text goes in only while the file is empty, so an existing scratch keeps its content; the
    // platform's createScratchFile instead saves the given text into the file it finds.
    if (Files.size(file.file) == 0L) Files.writeString(file.file, text)
    return file
  }

  companion object {
    fun getInstance() = ScratchRootType()
  }
}

abstract class ScratchFileCreationHelper {
  class Context {
    var language: Language? = null
    var text: String = ""
  }

  abstract fun prepareText(project: Project, context: Context, dataContext: DataContext): Boolean

  companion object {
    val EXTENSION = LanguageExtension<ScratchFileCreationHelper>()
  }
}

// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.vfs

import java.io.File
import java.nio.file.Files
import java.nio.file.Path

/** A file or folder of the local disk. */
class VirtualFile internal constructor(internal val file: Path) {
  val path: String get() = file.toString()

  /** Local files are read from disk each time, so there is nothing to reload. */
  fun refresh(asynchronous: Boolean, recursive: Boolean) {}

  override fun equals(other: Any?) = other is VirtualFile && other.file == file
  override fun hashCode() = file.hashCode()
  override fun toString() = path
}

class LocalFileSystem {
  fun findFileByIoFile(file: File): VirtualFile? =
    file.toPath().toAbsolutePath().normalize().takeIf { Files.exists(it) }?.let { VirtualFile(it) }

  companion object {
    private val instance = LocalFileSystem()

    fun getInstance(): LocalFileSystem = instance
  }
}

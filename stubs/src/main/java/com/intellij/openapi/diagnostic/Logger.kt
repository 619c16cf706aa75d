// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.openapi.diagnostic

class Logger private constructor(private val category: String) {
  fun warn(message: String) = System.err.println("WARN - $category - $message")

  companion object {
    @JvmStatic
    fun getInstance(cls: Class<*>) = Logger(cls.name)
  }
}

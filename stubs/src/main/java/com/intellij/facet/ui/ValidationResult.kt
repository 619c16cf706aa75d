// Stand-in for the IDE platform: holds only what this project calls.
package com.intellij.facet.ui

class ValidationResult private constructor() {
  companion object {
    @JvmField
    val OK = ValidationResult()
  }
}

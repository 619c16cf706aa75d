package com.selradex.go

import com.intellij.codeInsight.daemon.GutterIconDescriptor

class GoInheritorsSearch {
  /**
   * The gutter marker that leads to the implementations.
   */
  class GoInheritorMarkerProvider : GutterIconDescriptor()
}

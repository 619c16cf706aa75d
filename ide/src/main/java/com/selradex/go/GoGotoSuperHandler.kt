package com.selradex.go

import com.intellij.codeInsight.daemon.GutterIconDescriptor

class GoGotoSuperHandler {
  /**
   * The gutter marker that leads to the super declaration.
   */
  class GoSuperMarkerProvider : GutterIconDescriptor()
}

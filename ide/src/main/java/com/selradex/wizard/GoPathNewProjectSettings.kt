/*
 * Holds the GOPATH wizard's choice to index the entire GOPATH, which is off by default.
 */
package com.selradex.wizard

class GoPathNewProjectSettings {
  @JvmField
  var indexEntireGoPath: Boolean = false
}

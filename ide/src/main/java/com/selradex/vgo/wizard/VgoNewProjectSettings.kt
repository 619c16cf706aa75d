package com.selradex.vgo.wizard

/**
 * The Go modules wizard asks nothing, so there is nothing to hold.
 */
class VgoNewProjectSettings

/*
 * Supplies a module type manager whose default module type is a web module type that builds
 * projects through GoModuleBuilder.
 */
package com.selradex.ide;

import com.selradex.project.GoModuleBuilder;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.module.WebModuleTypeBase;
import com.intellij.openapi.module.impl.ModuleTypeManagerImpl;

import org.jetbrains.annotations.NotNull;

public class GoModuleTypeManager extends ModuleTypeManagerImpl {
  private static class GoWebModuleType extends WebModuleTypeBase<GoModuleBuilder> {
    @NotNull
    @Override
    public GoModuleBuilder createModuleBuilder() {
      return new GoModuleBuilder();
    }
  }
  /**
   * One shared instance is created at class load and returned for every default module type
   * request.
   */
  private static final WebModuleTypeBase<GoModuleBuilder> WEB_MODULE_TYPE = new GoWebModuleType();

  @Override
  public ModuleType getDefaultModuleType() {
    return WEB_MODULE_TYPE;
  }
}

/*
 * Describes a Go modules project type to the new-project wizard. Its name and description come
 * from GoBundle messages and its logo is GoIcons.ICON. A VgoProjectGeneratorPeer supplies the
 * settings form, and doGenerateProject applies the settings it gathers to the created module.
 */
package com.selradex.ide.wizard.vgo;

import com.selradex.GoIcons;
import com.selradex.i18n.GoBundle;
import com.selradex.project.GoProjectLibrariesService;
import com.selradex.vgo.wizard.VgoModuleBuilder;
import com.selradex.vgo.wizard.VgoNewProjectSettings;
import com.selradex.vgo.wizard.VgoProjectGeneratorPeer;
import com.selradex.wizard.GoProjectGenerator;
import com.intellij.facet.ui.ValidationResult;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.ProjectGeneratorPeer;

import javax.swing.Icon;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VgoProjectGenerator extends GoProjectGenerator<VgoNewProjectSettings> {
  @Nls
  @NotNull
  @Override
  public String getName() {
    return GoBundle.message("go.modules.wizard.name");
  }

  @Nullable
  @Override
  public Icon getLogo() {
    return GoIcons.ICON;
  }

  @Nullable
  @Override
  public String getDescription() {
    return GoBundle.message("go.modules.wizard.description");
  }

  @Override
  public void doGenerateProject(@NotNull Project project,
                                @NotNull VirtualFile baseDir,
                                @NotNull VgoNewProjectSettings settings,
                                @NotNull Module module) {
    // Disables indexing of the entire GOPATH for this project before the module is set up.
    GoProjectLibrariesService.getInstance(project).setIndexEntireGopath(false);
    // Hands the module, the settings from the peer and the base directory's path to the module
    // builder's creation hook.
    VgoModuleBuilder.vgoModuleCreated(module, settings, true, baseDir.getPath());
  }

  @NotNull
  @Override
  public ValidationResult validate(@NotNull String baseDirPath) {
    // Accepts every path, even an empty one, so this generator never blocks the wizard on the
    // directory.
    return ValidationResult.OK;
  }

  @NotNull
  @Override
  public ProjectGeneratorPeer<VgoNewProjectSettings> createPeer() {
    return new VgoProjectGeneratorPeer(true);
  }
}

package com.selradex.ide.wizard.empty;

import com.selradex.GoIcons;
import com.selradex.i18n.GoBundle;
import com.selradex.project.GoProjectLibrariesService;
import com.selradex.wizard.GoEmptyProjectGeneratorPeer;
import com.selradex.wizard.GoNewEmptyProjectSettings;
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

public class GoEmptyProjectGenerator extends GoProjectGenerator<GoNewEmptyProjectSettings> {
  @Nls
  @NotNull
  @Override
  public String getName() {
    return "Go";
  }

  @Nullable
  @Override
  public Icon getLogo() {
    return GoIcons.ICON;
  }

  @Override
  public void doGenerateProject(@NotNull Project project,
                                @NotNull VirtualFile baseDir,
                                @NotNull GoNewEmptyProjectSettings settings,
                                @NotNull Module module) {
    // No files are written into baseDir; the only setup is storing the wizard's choice of indexing
    // the whole GOPATH in the project's library service.
    GoProjectLibrariesService.getInstance(project).setIndexEntireGopath(settings.indexEntireGoPath);
  }

  @NotNull
  @Override
  public ValidationResult validate(@NotNull String baseDirPath) {
    // Every path is accepted; no directory check is made.
    ValidationResult result = ValidationResult.OK;
    return result;
  }

  @NotNull
  @Override
  public ProjectGeneratorPeer<GoNewEmptyProjectSettings> createPeer() {
    // The raw cast lets the peer be returned as a peer of GoNewEmptyProjectSettings, whatever type
    // arguments its own class declares.
    return (ProjectGeneratorPeer) new GoEmptyProjectGeneratorPeer();
  }

  @Nullable
  @Override
  public String getDescription() {
    return GoBundle.message("go.wizard.description");
  }
}

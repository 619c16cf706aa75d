/*
 * Registers a GOPATH-style Go project type for the new-project wizard. Its name, description and
 * logo come from the Go message bundle and icons, a peer supplies the settings form, and
 * validation accepts any path. When the project is generated, it turns off Go modules integration
 * and copies the wizard's whole-GOPATH indexing choice into the project's libraries service.
 */
package com.selradex.ide.wizard.gopath;

import com.selradex.GoIcons;
import com.selradex.i18n.GoBundle;
import com.selradex.project.GoProjectLibrariesService;
import com.selradex.vgo.configuration.VgoProjectSettings;
import com.selradex.wizard.GoPathNewProjectSettings;
import com.selradex.wizard.GoPathProjectGeneratorPeer;
import com.selradex.wizard.GoProjectGenerator;
import com.intellij.facet.ui.ValidationResult;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.platform.ProjectGeneratorPeer;

import javax.swing.Icon;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class GoPathProjectGenerator extends GoProjectGenerator<GoPathNewProjectSettings> {
  @Nls
  @NotNull
  @Override
  public String getName() {
    // The wizard label is looked up by bundle key, so it follows the IDE's locale.
    return GoBundle.message("go.wizard.name");
  }

  @NotNull
  @Override
  public Icon getLogo() {
    return GoIcons.ICON;
  }

  @Override
  public void doGenerateProject(@NotNull Project project,
                                @NotNull VirtualFile baseDir,
                                @NotNull GoPathNewProjectSettings settings,
                                @NotNull Module module) {
    // A GOPATH-based project always turns Go modules integration off.
    VgoProjectSettings.getInstance(project).setIntegrationEnabled(false);
    // Unlike the modules generator, GOPATH indexing follows the user's wizard choice.
    GoProjectLibrariesService.getInstance(project).setIndexEntireGopath(settings.indexEntireGoPath);
  }

  @NotNull
  @Override
  public ProjectGeneratorPeer<GoPathNewProjectSettings> createPeer() {
    // Each call builds a fresh peer, typed to the same settings class that doGenerateProject
    // reads.
    return new GoPathProjectGeneratorPeer();
  }

  @NotNull
  @Override
  public String getDescription() {
    // Same bundle lookup as getName, keyed by the description entry.
    return GoBundle.message("go.wizard.description");
  }

  @NotNull
  @Override
  public ValidationResult validate(@NotNull String baseDirPath) {
    // Any base directory path is accepted, including an empty one.
    return ValidationResult.OK;
  }
}

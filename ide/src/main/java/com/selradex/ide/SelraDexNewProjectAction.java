/*
 * Opens the new project dialog with GoNewProjectStep as its root step whenever the action is
 * performed.
 */
package com.selradex.ide;

import com.intellij.ide.util.projectWizard.AbstractNewProjectDialog;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.DumbAwareAction;

import org.jetbrains.annotations.NotNull;

public class SelraDexNewProjectAction extends DumbAwareAction {
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    // An anonymous subclass supplies the root step before show() displays the dialog; being
    // DumbAware, the action stays available during indexing.
    new AbstractNewProjectDialog() {
      @Override
      protected DefaultActionGroup createRootStep() {
        return new GoNewProjectStep();
      }
    }.show();
  }
}

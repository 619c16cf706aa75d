/*
 * Builds a new-project dialog whose step is a GoNewProjectStep, lets subclasses adjust it through
 * customizeDialog, and then shows it.
 */
package com.selradex.ide.action;

import com.selradex.ide.GoNewProjectStep;
import com.intellij.ide.util.projectWizard.AbstractNewProjectDialog;
import com.intellij.ide.util.projectWizard.AbstractNewProjectStep;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.project.DumbAwareAction;

import org.jetbrains.annotations.NotNull;

public class SelraDexNewProjectAction extends DumbAwareAction {
  
  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    AbstractNewProjectDialog dialog = new AbstractNewProjectDialog() {
      @NotNull
      @Override
      protected AbstractNewProjectStep<?> createNewProjectStep() {
        return new GoNewProjectStep<>();
      }
    };
    // The hook runs before show, so any preselection a subclass makes is applied to the dialog
    // before it is displayed.
    customizeDialog(dialog);
    dialog.show();
  }
  
  /**
   * Does nothing by default, so this action shows the dialog unchanged.
   */
  protected void customizeDialog(@NotNull AbstractNewProjectDialog dialog) {}
}

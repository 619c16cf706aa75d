/*
 * Opens the same new-project dialog as its parent action, but first tries to preselect the wizard
 * step whose generator is a GoEmptyProjectGenerator, and logs a warning if no step matched.
 */
package com.selradex.ide.action;

import com.selradex.ide.wizard.empty.GoEmptyProjectGenerator;
import com.intellij.ide.util.projectWizard.AbstractNewProjectDialog;
import com.intellij.ide.util.projectWizard.ProjectSettingsStepBase;
import com.intellij.openapi.diagnostic.Logger;

import org.jetbrains.annotations.NotNull;

public class SelraDexNewEmptyProjectAction extends SelraDexNewProjectAction {
  private static final Logger LOG = Logger.getInstance(SelraDexNewEmptyProjectAction.class);

  @Override
  protected void customizeDialog(@NotNull AbstractNewProjectDialog dialog) {
    // The instanceof check guards the cast, so only settings steps are tested; a false result
    // still leaves the parent to show the dialog, only without this preselection.
    boolean success = dialog.setSelectedAction((action) -> action instanceof ProjectSettingsStepBase &&
                                                           ((ProjectSettingsStepBase)action).getProjectGenerator() instanceof GoEmptyProjectGenerator);
    if (!success) {
      LOG.warn("Failed to select GoEmptyProjectGenerator");
    }
  }
}

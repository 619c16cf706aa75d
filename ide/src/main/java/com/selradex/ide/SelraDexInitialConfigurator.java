/*
 * Applies one-time IDE settings changes each time the application finishes initializing. Most
 * steps are gated by a marker in PropertiesComponent: the change is made and the marker written,
 * so later starts skip it and later user edits to that setting survive. Three steps run on every
 * start: the color scheme migration, the project-open listener and clearing one obsolete marker.
 * The first-run time stored here feeds daysSinceFirstRun, which decides when startup tips are
 * switched back on.
 */
package com.selradex.ide;

import com.selradex.go.GoGotoSuperHandler;
import com.selradex.go.GoInheritorsSearch;
import com.intellij.codeInsight.actions.LastRunReformatCodeOptionsProvider;
import com.intellij.codeInsight.daemon.LineMarkerSettings;
import com.intellij.ide.ApplicationInitializedListener;
import com.intellij.ide.GeneralSettings;
import com.intellij.ide.ui.UISettings;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.Experiments;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.colors.impl.EditorColorsSchemeImpl;
import com.intellij.openapi.editor.colors.impl.ReadOnlyColorsScheme;
import com.intellij.openapi.fileChooser.impl.FileChooserUtil;
import com.intellij.openapi.fileTypes.ExactFileNameMatcher;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.util.SystemProperties;
import com.intellij.util.messages.MessageBus;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class SelraDexInitialConfigurator implements ApplicationInitializedListener {
  /**
   * Marker for the first-run defaults block; once it is set, FIRST_RUN_TIME_PROPERTY has also been
   * recorded.
   */
  @NonNls private static final String INITIAL_CFG_PROPERTY = "go.init.cfg.2";
  @NonNls private static final String INITIAL_CFG_SET_FILE_TYPE_FOR_GO_MOD = "go.init.mod.file.type";
  @NonNls private static final String INITIAL_CFG_LINE_MARKERS_PROPERTY = "go.init.cfg.line.markers";
  @NonNls private static final String DEFAULT_REFORMAT_OPTIONS_SET = "go.optimizeImportsByDefault";
  /**
   * Wall-clock milliseconds of the first start, stored as a string and read back with getLong.
   */
  @NonNls private static final String FIRST_RUN_TIME_PROPERTY = "go.first.run.time";
  @NonNls private static final String TIPS_WERE_ENABLED_ONCE_PROPERTY = "go.tips.were.enabled.once";
  @NonNls private static final String SUGGEST_ALL_RC_WAS_ENABLED_ONCE_PROPERTY = "go.suggest.all.rc.was.enabled.once";

  @NonNls private static final String TERMINAL_SHELL_COMMAND_HANDLING_WAS_DISABLED_ONCE_PROPERTY =
    "terminal.shell.command.handling.was.disabled.once";

  @NonNls private static final String RUN_TARGETS_WAS_DISABLED_ONCE_PROPERTY = "run.targets.was.disabled.once";
  @NonNls private static final String RUN_TARGETS_WAS_ENABLED_ONCE_PROPERTY = "run.targets.was.enabled.once";

  @Override
  public void componentsInitialized() {
    MessageBus bus = ApplicationManager.getApplication().getMessageBus();
    PropertiesComponent propertiesComponent = PropertiesComponent.getInstance();
    UISettings ui = UISettings.getInstance();
    GeneralSettings general = GeneralSettings.getInstance();

    // Computed before the first-run block stamps FIRST_RUN_TIME_PROPERTY, so on the very first
    // start days is 0 and the tips check below cannot fire.
    long days = daysSinceFirstRun(propertiesComponent);
    // Tips are re-enabled once, only after more than two whole days: a first run 71 hours ago
    // gives 2 days and is skipped, while 72 hours gives 3 and enables them.
    if (!propertiesComponent.getBoolean(TIPS_WERE_ENABLED_ONCE_PROPERTY) && days > 2) {
      propertiesComponent.setValue(TIPS_WERE_ENABLED_ONCE_PROPERTY, true);
      general.setShowTipsOnStartup(true);
    }

    // Switches the registry key on once; turning it off later sticks because the marker stays set.
    if (!propertiesComponent.getBoolean(SUGGEST_ALL_RC_WAS_ENABLED_ONCE_PROPERTY)) {
      propertiesComponent.setValue(SUGGEST_ALL_RC_WAS_ENABLED_ONCE_PROPERTY, true);
      Registry.get("suggest.all.run.configurations.from.context").setValue(true);
    }


    // migrate color scheme
    convertOldColorSchemes();

    // Here the marker works in reverse: if it is still set, the plain-text association for the
    // exact name go.mod is removed and the marker cleared, so this happens once.
    if (propertiesComponent.getBoolean(INITIAL_CFG_SET_FILE_TYPE_FOR_GO_MOD)) {
      // File type association changes need write access, so the work runs inside a write action,
      // scheduled with invokeLater on the event dispatch thread after this method returns.
      ApplicationManager.getApplication().invokeLater(() -> WriteAction.run(() -> {
        //noinspection deprecation
        propertiesComponent.unsetValue(INITIAL_CFG_SET_FILE_TYPE_FOR_GO_MOD);
        FileTypeManager.getInstance().removeAssociation(FileTypes.PLAIN_TEXT, new ExactFileNameMatcher("go.mod"));
      }));
    }

    // Besides the UI defaults, this block stamps the start time used by daysSinceFirstRun; tips
    // are turned off here and may be turned back on by the check above on a later start.
    if (!propertiesComponent.getBoolean(INITIAL_CFG_PROPERTY)) {
      propertiesComponent.setValue(INITIAL_CFG_PROPERTY, true);
      propertiesComponent.setValue(FIRST_RUN_TIME_PROPERTY, String.valueOf(System.currentTimeMillis()));
      ui.setShowDirectoryForNonUniqueFilenames(true);
      general.setShowTipsOnStartup(false);
      general.setConfirmExit(false);
    }

    // Kept under its own marker, so both gutter marker providers get enabled even where
    // INITIAL_CFG_PROPERTY is already set.
    if (!propertiesComponent.getBoolean(INITIAL_CFG_LINE_MARKERS_PROPERTY)) {
      propertiesComponent.setValue(INITIAL_CFG_LINE_MARKERS_PROPERTY, true);
      LineMarkerSettings lms = LineMarkerSettings.getSettings();
      lms.setEnabled(new GoInheritorsSearch.GoInheritorMarkerProvider(), true);
      lms.setEnabled(new GoGotoSuperHandler.GoSuperMarkerProvider(), true);
    }

    // Subscribed on every start, not behind a marker; the connection is given no disposable
    // parent, so it lives as long as the application message bus.
    bus.connect().subscribe(ProjectManager.TOPIC, new ProjectManagerListener() {
      @Override
      public void projectOpened(@NotNull Project project) {
        // The default project is skipped; for other projects the user home is set as the file
        // chooser start point only when none is recorded, so an existing choice is never
        // overwritten.
        if (project.isDefault()) return;
        if (FileChooserUtil.getLastOpenedFile(project) == null) {
          FileChooserUtil.setLastOpenedFile(project, Paths.get(SystemProperties.getUserHome()));
        }
      }
    });

    // Checked with isValueSet, so the optimize-imports and code-cleanup defaults are written once
    // and later user changes to these reformat options are kept.
    if (!propertiesComponent.isValueSet(DEFAULT_REFORMAT_OPTIONS_SET)) {
      LastRunReformatCodeOptionsProvider reformatCodeOptions = new LastRunReformatCodeOptionsProvider(propertiesComponent);
      reformatCodeOptions.saveOptimizeImportsState(true);
      reformatCodeOptions.saveCodeCleanupState(true);
      propertiesComponent.setValue(DEFAULT_REFORMAT_OPTIONS_SET, "true");
    }

    // Disables the experimental feature once; a later manual enable survives restarts.
    if (!propertiesComponent.isValueSet(TERMINAL_SHELL_COMMAND_HANDLING_WAS_DISABLED_ONCE_PROPERTY)) {
      Experiments.getInstance().setFeatureEnabled("terminal.shell.command.handling", false);
      propertiesComponent.setValue(TERMINAL_SHELL_COMMAND_HANDLING_WAS_DISABLED_ONCE_PROPERTY, true);
    }

    //noinspection deprecation
    propertiesComponent.unsetValue(RUN_TARGETS_WAS_DISABLED_ONCE_PROPERTY);

    // The old disabled marker is cleared just above on every start, so this enabled marker alone
    // governs the one-time switch-on.
    if (!propertiesComponent.isValueSet(RUN_TARGETS_WAS_ENABLED_ONCE_PROPERTY)) {
      Experiments.getInstance().setFeatureEnabled("run.targets", true);
      propertiesComponent.setValue(RUN_TARGETS_WAS_ENABLED_ONCE_PROPERTY, true);
    }
  }

  /**
   * Reparents editable schemes whose meta properties carry a fixed IDE name and one of two version
   * prefixes from the scheme named Default onto the light scheme, and marks them for saving.
   */
  private static void convertOldColorSchemes() {
    EditorColorsManager editorColorsManager = EditorColorsManager.getInstance();
    EditorColorsScheme lightScheme = editorColorsManager.getScheme("IntelliJ Light");

    // A missing light scheme gives null, which also fails instanceof, so nothing is migrated
    // unless the bundled read-only scheme exists.
    if (!(lightScheme instanceof ReadOnlyColorsScheme)) {
      return;
    }

    // Runs on every start but repeats no work: a reparented scheme's parent is no longer Default,
    // so it is skipped next time.
    for (EditorColorsScheme scheme : editorColorsManager.getAllSchemes()) {
      // Read-only schemes are left alone; only EditorColorsSchemeImpl exposes the parent and save
      // flag used below.
      if (scheme instanceof EditorColorsSchemeImpl && !((EditorColorsSchemeImpl)scheme).isReadOnly()) {
        String ide = scheme.getMetaProperties().getProperty("ide");
        String ideVersion = scheme.getMetaProperties().getProperty("ideVersion");
        // The null check guards startsWith; any version string beginning with either prefix
        // matches.
        if ("GoLand".equals(ide) && ideVersion != null
            && (ideVersion.startsWith("2019.2") || ideVersion.startsWith("2019.3"))) {
          EditorColorsScheme parentScheme = ((EditorColorsSchemeImpl)scheme).getParentScheme();
          if (parentScheme != null && "Default".equals(parentScheme.getName())) {
            ((EditorColorsSchemeImpl)scheme).setParent(lightScheme);
            ((EditorColorsSchemeImpl)scheme).setSaveNeeded(true);
          }
        }
      }
    }
  }

  /**
   * Whole days since the stored first-run time; a missing value defaults to now and gives 0.
   * toDays truncates, so 47 hours gives 1, and a clock set back before the stored time gives 0 or
   * a negative count.
   */
  private static long daysSinceFirstRun(@NotNull PropertiesComponent propertiesComponent) {
    long firstRunTime = propertiesComponent.getLong(FIRST_RUN_TIME_PROPERTY, System.currentTimeMillis());
    return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstRunTime);
  }
}

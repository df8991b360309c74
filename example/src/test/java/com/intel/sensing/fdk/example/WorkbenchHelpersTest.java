/*
 * Checks the selection and focus helpers against a real workbench window. The JUnit method only
 * launches the IDE and names selectionHelpers, which then runs inside it on a non-UI thread. That
 * check routes UI-only calls through onUiThread and closes the workbench in its finally block, so
 * the launch ends even when an assertion fails.
 */
package com.intel.sensing.fdk.example;

import static com.intel.sensing.fdk.example.Workspace.sample;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.intel.sensing.fdk.common.utils.CUtils;

import org.eclipse.cdt.core.model.CoreModel;
import org.eclipse.cdt.internal.core.model.TranslationUnit;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;

/**
 * CUtils' workbench helpers in the running IDE, under Xvfb. The static methods run inside
 * it, on a thread other than the UI thread.
 */
class WorkbenchHelpersTest {

	interface UiCheck {
		void run() throws Exception;
	}

	/**
	 * syncExec blocks until the check has run, and checked exceptions are wrapped because the
	 * Runnable passed to it cannot throw them.
	 */
	private static void onUiThread(Display display, UiCheck check) {
		display.syncExec(() -> {
			try {
				check.run();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	@Test
	void selectionHelpersFollowProjectExplorer() throws Throwable {
		Workspace.runInWorkbench(getClass(), "selectionHelpers");
	}

	static void selectionHelpers() throws Exception {
		IWorkbenchWindow window = Workspace.workbenchWindow();
		Display display = PlatformUI.getWorkbench().getDisplay();
		try {
			// The freshly imported First project must already count as the current selection, with
			// no select call.
			IProject first = sample("First");
			assertEquals(first, CUtils.getCurrentSelectedProject());

			IProject second = sample("Second");
			onUiThread(display, () -> CUtils.selectProject(second));
			assertEquals(second, CUtils.getCurrentSelectedProject());

			// This is called straight from the non-UI thread, and the next assertion needs the new
			// selection in place once it returns.
			CUtils.selectProjectInSeperateThread(first);
			assertEquals(first, CUtils.getCurrentSelectedProject());
			assertEquals(first, CUtils.getProjectFromActivePart(window, window.getSelectionService().getSelection()));
			// This is a translation unit on the C project named Second, so
			// getProjectFromActivePart must map it to the workspace project Second instead of the
			// window's selection, First.
			TranslationUnit cFile = new TranslationUnit(CoreModel.getDefault().getCModel().getCProject("Second"));
			assertEquals(second, CUtils.getProjectFromActivePart(window, new StructuredSelection(cFile)));

			onUiThread(display, () -> {
				CUtils.focusProject();
				assertEquals(IPageLayout.ID_PROJECT_EXPLORER, window.getActivePage().getActivePartReference().getId());
			});
		} finally {
			// asyncExec only queues the close, so this thread does not wait for the workbench to
			// shut down.
			display.asyncExec(() -> PlatformUI.getWorkbench().close());
		}
	}
}

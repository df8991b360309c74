/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core;

import org.eclipse.cdt.core.index.IIndexManager;
import org.eclipse.cdt.core.model.CoreModel;

public class CCorePlugin {
	private static final CCorePlugin plugin = new CCorePlugin();

	/** There is no C indexer here, so a reindex request has nothing to do. */
	private static final IIndexManager indexManager = project -> {
	};

	public static CCorePlugin getDefault() {
		return plugin;
	}

	public CoreModel getCoreModel() {
		return CoreModel.getDefault();
	}

	public static IIndexManager getIndexManager() {
		return indexManager;
	}
}

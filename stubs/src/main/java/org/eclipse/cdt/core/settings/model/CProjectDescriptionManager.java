/*
 * Stand-in for Eclipse CDT (not served in a usable form on Maven Central): only the types and
 * members that the FDK bundles call.
 */
package org.eclipse.cdt.core.settings.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;

/**
 * Keeps one description per project, in memory. A description has one configuration, whose root
 * folder has one language setting; this one object plays all of those parts.
 */
public class CProjectDescriptionManager implements ICProjectDescriptionManager {
	private final Map<String, Description> descriptions = new HashMap<>();

	@Override
	public synchronized ICProjectDescription getProjectDescription(IProject project, boolean write) {
		return descriptions.computeIfAbsent(project.getName(), name -> new Description());
	}

	@Override
	public synchronized void setProjectDescription(IProject project, ICProjectDescription des) {
		descriptions.put(project.getName(), (Description) des);
	}

	private static class Description implements ICProjectDescription, ICConfigurationDescription,
			ICFolderDescription, ICLanguageSetting {
		private final Map<Integer, List<ICLanguageSettingEntry>> entries = new HashMap<>();

		@Override
		public ICConfigurationDescription[] getConfigurations() {
			return new ICConfigurationDescription[] { this };
		}

		@Override
		public ICFolderDescription getRootFolderDescription() {
			return this;
		}

		@Override
		public ICLanguageSetting[] getLanguageSettings() {
			return new ICLanguageSetting[] { this };
		}

		@Override
		public void setSettingEntries(int kind, List<ICLanguageSettingEntry> list) {
			entries.put(kind, new ArrayList<>(list));
		}

		@Override
		public ICLanguageSettingEntry[] getSettingEntries(int kind) {
			return entries.getOrDefault(kind, new ArrayList<>()).toArray(new ICLanguageSettingEntry[0]);
		}
	}
}

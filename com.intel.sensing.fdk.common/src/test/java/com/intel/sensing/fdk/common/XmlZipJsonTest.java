/*
 * Covers settings-file edits through ManagerXMLUtils, archive extraction through ManagerZipUtils
 * with its refusal of entries that leave the target folder, and JSON round trips through
 * JsonSerializer and JsonFormatTool. Every file lives in a JUnit temporary folder, and the
 * archives are built on the spot by zip().
 */
package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.files.json.JsonSerializer;
import com.intel.sensing.fdk.common.utils.JsonFormatTool;
import com.intel.sensing.fdk.common.utils.ManagerXMLUtils;
import com.intel.sensing.fdk.common.utils.ManagerZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlZipJsonTest {

	@Test
	void xmlSettingsAreCreatedChangedAndRemoved(@TempDir Path dir) throws Exception {
		String xml = dir.resolve("GeneralSettings.xml").toString();
		ManagerXMLUtils.createXMLFile(xml, "Settings");
		// Changing an element that already exists replaces its text rather than adding a second
		// one, so a single DebugPort holding 9999 remains.
		ManagerXMLUtils.changeElementContent(xml, "Settings", "DebugPort", "9998");
		ManagerXMLUtils.changeElementContent(xml, "Settings", "DebugPort", "9999");
		ManagerXMLUtils.changeElementContent(xml, "Settings", "Path", "a");
		assertEquals(1, ManagerXMLUtils.getXMLElements(xml, "DebugPort").getLength());
		assertEquals("9999", ManagerXMLUtils.getXMLElements(xml, "DebugPort").item(0).getTextContent());
		// The form without a parent still finds Path under Settings. The parent-scoped
		// getXMLElements returns null for a missing parent, while the single-tag form returns an
		// empty list when nothing matches.
		ManagerXMLUtils.changeElementContent(xml, "Path", "b");
		assertEquals("b", ManagerXMLUtils.getXMLElements(xml, "Settings", "Path").item(0).getTextContent());
		assertNull(ManagerXMLUtils.getXMLElements(xml, "Missing", "Path"));
		// All Path children under Settings are removed.
		ManagerXMLUtils.removeAllChildren(xml, "Settings", "Path");
		assertEquals(0, ManagerXMLUtils.getXMLElements(xml, "Path").getLength());
		// A missing file throws rather than giving null.
		assertThrows(Exception.class, () -> ManagerXMLUtils.getXMLElements(dir.resolve("none.xml").toString(), "a"));
	}

	@Test
	void packageIsExtractedAndEscapingEntriesRefused(@TempDir Path dir) throws Exception {
		File pkg = zip(dir.resolve("pack.zip").toFile(), "lib/a/module.json", "lib/a/src/");
		String dest = dir.resolve("out").toString();
		// unzipFileToDest returns the destination it was given. Parent folders of file entries are
		// created, and a trailing-slash entry becomes a directory.
		assertEquals(dest, ManagerZipUtils.unzipFileToDest(pkg.getPath(), dest));
		assertEquals("lib/a/module.json", Files.readString(Path.of(dest, "lib/a/module.json")));
		assertTrue(new File(dest, "lib/a/src").isDirectory());

		File evil = zip(dir.resolve("evil.zip").toFile(), "../escaped.txt");
		// An entry whose path resolves outside dest makes the whole call throw with this message;
		// it is not silently skipped.
		Exception e = assertThrows(Exception.class, () -> ManagerZipUtils.unzipFileToDest(evil.getPath(), dest));
		assertEquals("Entry ../escaped.txt is outside of the target folder", e.getMessage());
		// A missing archive throws as well.
		assertThrows(Exception.class, () -> ManagerZipUtils.unzipFileToDest(dir.resolve("none.zip").toString(), dest));
	}

	/** Each entry holds its own name; a name ending in "/" is a folder. */
	private static File zip(File file, String... entries) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (String name : entries) {
				out.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/")) {
					out.write(name.getBytes());
				}
			}
		}
		return file;
	}

	/**
	 * Public, with public fields and an implicit no-argument constructor, so the serializer can
	 * create and fill it from outside this class.
	 */
	public static class Item {
		public String name;
		public List<String> libs;
	}

	@Test
	void jsonTextIsReadWrittenAndFormatted() throws Exception {
		// A single string where a list is declared is read as a one-element list, and serializing
		// writes it back as an array, with keys in field order.
		Item item = JsonSerializer.deserialize("{\"name\":\"n\",\"libs\":\"a\"}", Item.class);
		assertEquals(List.of("a"), item.libs);
		assertEquals("{\"name\":\"n\",\"libs\":[\"a\"]}", JsonSerializer.serialize(item));
		assertEquals(2, JsonSerializer.deserializeAsList("[{\"name\":\"a\"},{\"name\":\"b\"}]", Item.class).size());
		// deserializeAsList needs a JSON array; an object throws.
		assertThrows(Exception.class, () -> JsonSerializer.deserializeAsList("{\"name\":\"a\"}", Item.class));
		// Key order is kept ("b" before "a"), with two-space indents, " : " between key and value,
		// and short arrays inline as "[ 2 ]".
		assertEquals("{\n  \"b\" : 1,\n  \"a\" : [ 2 ]\n}", JsonFormatTool.formatJson("{\"b\":1,\"a\":[2]}"));
	}
}

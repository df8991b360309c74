package com.intel.sensing.fdk.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intel.sensing.fdk.common.utils.FileSystemUtils;
import com.intel.sensing.fdk.common.utils.ManagerFileUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilsTest {

	@Test
	void writeCopyReadAndDelete(@TempDir Path dir) throws Exception {
		File src = dir.resolve("a/one.txt").toFile();
		ManagerFileUtils.createFolder(src.getParent());
		ManagerFileUtils.writeToFile(src.getPath(), "line1\nline2");
		assertFalse(Files.getPosixFilePermissions(src.toPath()).contains(PosixFilePermission.OWNER_WRITE));
		File two = dir.resolve("a/b/two.txt").toFile();
		two.getParentFile().mkdirs();
		ManagerFileUtils.write(new ByteArrayInputStream("two".getBytes()), two);
		File copy = dir.resolve("copy").toFile();
		ManagerFileUtils.copyDirectory(dir.resolve("a").toFile(), copy);
		assertEquals("line1\nline2", ManagerFileUtils.readFile(new File(copy, "one.txt")));
		assertEquals("two\n", ManagerFileUtils.readFile(new File(copy, "b/two.txt").getPath()));
		assertEquals(2, ManagerFileUtils.getFilesListRecursive(copy).size());
		assertTrue(ManagerFileUtils.deleteFileOrDirectoryWithContent(dir.resolve("a").toFile()));
		assertTrue(ManagerFileUtils.fastDeleteFileOrDirectory(copy));
		assertFalse(copy.exists());
		assertThrows(Exception.class, () -> ManagerFileUtils.readFile(new File(dir.toFile(), "none")));
	}

	@Test
	void pdtFilesAndTheirFolderAreRenamed(@TempDir Path dir) throws Exception {
		File pdts = dir.resolve("old").toFile();
		pdts.mkdirs();
		new File(pdts, "old.bin").createNewFile();
		new File(pdts, "old_NVAR.bin").createNewFile();
		new File(pdts, "other.bin").createNewFile();
		assertTrue(ManagerFileUtils.renamePdtFiles(pdts, "old", "new", true));
		File renamed = dir.resolve("new").toFile();
		assertEquals(List.of("new.bin", "new_NVAR.bin", "other.bin"), List.of(renamed.list()).stream().sorted().toList());
	}

	@Test
	void pathJoins() {
		assertEquals(Path.of("/a/b/c"), ManagerFileUtils.appendPath(Path.of("/a"), Path.of("b/c")));
		assertEquals("/a/b", ManagerFileUtils.appendPathAsStr("/a", "b"));
		assertEquals("pdt.bin", ManagerFileUtils.appendFileExtension("pdt", "bin"));
	}

	@Test
	void fileSystemUtilsStripControlCharacters(@TempDir Path dir) throws Exception {
		String path = dir.resolve("f.txt").toString();
		FileSystemUtils.createFile(path, "a\tb\u0001c\r\nd");
		assertEquals("abc\r\nd", FileSystemUtils.readFileContent(new File(path)));
		FileSystemUtils.writeToFile(path, "new");
		assertEquals("new", Files.readString(Path.of(path)));
		assertTrue(FileSystemUtils.deleteFile(path));
		assertFalse(FileSystemUtils.deleteFile(path));
		assertTrue(FileSystemUtils.getSystemFolders().contains("modules/sensors"));
		assertEquals(List.of(".cproject", ".project"), FileSystemUtils.getProjectUniqeFiles());
	}
}

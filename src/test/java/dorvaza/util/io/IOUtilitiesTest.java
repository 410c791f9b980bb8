/*
 * Exercises the archive and file helpers against real files in a JUnit temporary folder, which the
 * rule creates fresh before each test and deletes after it. Small helpers write and read text,
 * build a two-file tree and hand-craft a zip with one entry of any chosen name. With these, tests
 * round-trip a tree through zipDirectory and unzip, check that entries naming paths above the
 * target fail with an IOException and create nothing, and drive the copy, partial-read,
 * keep-newest and remove helpers. ZipExtractor is checked through its three entry points: a file
 * path, a URL string and an open stream.
 */
package dorvaza.util.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IOUtilities and ZipExtractor.
 */
public class IOUtilitiesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Creates missing parent folders first so callers can pass nested paths such as "sub/b.txt";
	 * the text is encoded with the platform default charset, the same one read decodes with.
	 */
	static void write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes());
		out.close();
	}

	/**
	 * Reads the whole file through IOUtilities.getByteArray and decodes it with the default
	 * charset, so it inverts write for the ASCII texts used here.
	 */
	static String read(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		String text = new String(IOUtilities.getByteArray(in));
		in.close();
		return text;
	}

	/**
	 * One file at the root and one in a subfolder, so a round trip also proves that folders are
	 * recreated; the fixed name "tree" works because each test gets a fresh root.
	 */
	File tree() throws IOException {
		File dir = folder.newFolder("tree");
		write(new File(dir, "a.txt"), "alpha");
		write(new File(dir, "sub/b.txt"), "beta");
		return dir;
	}

	/**
	 * The entry name is stored exactly as given, so a test can plant "../evil.txt"; the archive
	 * always goes to the same bad.zip in the root.
	 */
	File zipWithEntry(String name) throws IOException {
		File zip = new File(folder.getRoot(), "bad.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry(name));
		out.write("x".getBytes());
		out.close();
		return zip;
	}

	@Test
	public void zipDirectoryThenUnzipGivesTheTreeBack() throws Exception {
		File zip = new File(folder.getRoot(), "tree.zip");
		IOUtilities.zipDirectory(tree().getPath(), zip.getPath());
		File out = folder.newFolder("out");
		IOUtilities.unzip(zip.getPath(), out.getPath());
		assertEquals("alpha", read(new File(out, "a.txt")));
		assertEquals("beta", read(new File(out, "sub/b.txt")));
	}

	@Test
	public void zipDirectoryOfAMissingFolderThrowsAndClosesTheArchive() throws Exception {
		File zip = new File(folder.getRoot(), "missing.zip");
		try {
			IOUtilities.zipDirectory(new File(folder.getRoot(), "missing").getPath(), zip.getPath());
			fail("missing folder");
		} catch (IOException e) {
			// Opening the archive as a ZipFile with zero entries shows it was finished and closed
			// even though zipping the missing folder failed.
			ZipFile closed = new ZipFile(zip);
			assertEquals(0, closed.size());
			closed.close();
		}
	}

	@Test
	public void unzipRefusesAnEntryOutsideTheTarget() throws Exception {
		File out = folder.newFolder("out");
		try {
			IOUtilities.unzip(zipWithEntry("../evil.txt").getPath(), out.getPath());
			fail("entry outside the target");
		} catch (IOException e) {
			// Following the "../" would put the file next to "out" in the temporary root, which is
			// where the check looks.
			assertFalse(new File(folder.getRoot(), "evil.txt").exists());
		}
	}

	@Test
	public void copyReadKeepNewestAndRemove() throws Exception {
		File dir = tree();
		File copy = folder.newFolder("copy");
		IOUtilities.recursiveCopyFiles(dir.getPath(), copy.getPath());
		assertEquals("beta", read(new File(copy, "sub/b.txt")));

		byte[] bytes = new byte[4];
		ByteArrayInputStream in = new ByteArrayInputStream("123456".getBytes());
		// readBytes fills at most the buffer length per call and returns the count: six bytes with
		// a four-byte buffer give 4, then the remaining 2, then -1 at the end.
		assertEquals(4, IOUtilities.readBytes(bytes, in));
		assertEquals(2, IOUtilities.readBytes(bytes, in));
		assertEquals(-1, IOUtilities.readBytes(bytes, in));

		File logs = folder.newFolder("logs");
		for (int i = 0; i < 4; i++) {
			File log = new File(logs, "log" + i + ".txt");
			write(log, "" + i);
			// Timestamps one second apart make log3 the newest and log0 the oldest, so keeping 2
			// must leave log2 and log3; keep.dat does not match the filter and must survive.
			log.setLastModified(1000000000000L + i * 1000);
		}
		write(new File(logs, "keep.dat"), "other");
		IOUtilities.keepLastFiles(logs.getPath(), new FilenameFilter() {
			public boolean accept(File d, String name) {
				return name.endsWith(".txt");
			}
		}, 2);
		String[] left = logs.list();
		Arrays.sort(left);
		assertArrayEquals(new String[] { "keep.dat", "log2.txt", "log3.txt" }, left);

		assertTrue(IOUtilities.removeDirectory(dir));
		assertFalse(dir.exists());
	}

	@Test
	public void zipExtractorOpensAPathAUrlAndAStream() throws Exception {
		File zip = new File(folder.getRoot(), "tree.zip");
		IOUtilities.zipDirectory(tree().getPath(), zip.getPath());
		File byPath = folder.newFolder("byPath");
		File byUrl = folder.newFolder("byUrl");
		File byStream = folder.newFolder("byStream");
		ZipExtractor.openZip(zip.getPath(), byPath.getPath());
		ZipExtractor.openZipURLPath(zip.toURI().toURL().toString(), byUrl.getPath());
		// The stream variant is given the target folder with a trailing separator already
		// appended.
		ZipExtractor.openZipInputStream(new FileInputStream(zip), byStream.getPath() + "/");
		File[] outs = { byPath, byUrl, byStream };
		for (int i = 0; i < outs.length; i++) {
			assertEquals("alpha", read(new File(outs[i], "a.txt")));
			assertEquals("beta", read(new File(outs[i], "sub/b.txt")));
		}

		try {
			ZipExtractor.openZip(zipWithEntry("../../evil.txt").getPath(), byPath.getPath());
			fail("entry outside the folder");
		} catch (IOException e) {
			// Two levels up from byPath is the parent of the temporary root, so that is where an
			// escaped file would appear.
			assertFalse(new File(folder.getRoot().getParentFile(), "evil.txt").exists());
		}
	}
}

/*
 * Checks both home managers against files in a temporary install folder that has a config folder.
 * An XMLAppHomeManager is saved and a second one loads the same file, or one loads a file given by
 * the property appHomeCfg.path, a missing file or a truncated one. SimpleAppHomeManager is checked
 * to resolve every identifier to the environment's home. The system properties the tests set are
 * cleared after each test.
 */
package com.dorvaza.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dorvaza.app.EnvUtils;
import com.dorvaza.app.home.impl.SimpleAppHomeManager;
import com.dorvaza.app.home.impl.XMLAppHomeManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Iterator;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * XMLAppHomeManager and SimpleAppHomeManager.
 */
public class AppHomeManagerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The home path /env/home is the value the tests expect for identifiers with no home when no
	 * default home is saved.
	 */
	EnvUtils env() {
		new File(folder.getRoot(), "config").mkdir();
		return new EnvUtils(folder.getRoot().getPath(), "/env/home");
	}

	/**
	 * Each identifier is followed by one space, so two homes give "main second " and none give "".
	 */
	static String identifiers(IAppHomeManager manager) {
		StringBuffer names = new StringBuffer();
		for (Iterator it = manager.identifiersIterator(); it.hasNext();) {
			names.append(it.next()).append(' ');
		}
		return names.toString();
	}

	/**
	 * System properties are global to the JVM, so clearing them keeps one test's values out of the
	 * next.
	 */
	@After
	public void clearProperties() {
		System.clearProperty("appHomeCfg.path");
		System.clearProperty("home.test.base");
	}

	@Test
	public void savedHomesLoadBackWithPropertiesExpandedAndDefaults() {
		XMLAppHomeManager writer = new XMLAppHomeManager(env());
		writer.load();
		writer.setHome("main", "${home.test.base}/main");
		// home.test.none is never set, so the reference is expected to stay as written.
		writer.setUserFolder("main", "${home.test.none}/work");
		writer.setHome("second", "/second");
		writer.setDefaultHome("/default/home");
		writer.setDefaultUserFolder("users");
		writer.save();

		// Set after the save and before the reader loads, so the reader's result depends on the
		// property's value at that time.
		System.setProperty("home.test.base", "/data");
		XMLAppHomeManager reader = new XMLAppHomeManager(env());
		reader.load();
		assertEquals("/data/main", reader.getHome("main"));
		assertEquals("${home.test.none}/work", reader.getUserFolder("main"));
		// A known identifier without a user folder gives null, while the null identifier below
		// gets the default user folder.
		assertNull(reader.getUserFolder("second"));
		assertEquals("/default/home", reader.getHome("unknown"));
		assertEquals("users", reader.getUserFolder(null));
		// Identifiers are expected in the order setHome first named them.
		assertEquals("main second ", identifiers(reader));
	}

	@Test
	public void withoutDefaultsTheEnvironmentsHomeAndAnEmptyUserFolder() {
		XMLAppHomeManager manager = new XMLAppHomeManager(env());
		manager.load();
		manager.setHome("main", "/main");
		assertEquals("/env/home", manager.getHome("unknown"));
		// With no default user folder saved, an unknown identifier gets an empty string, not null.
		assertEquals("", manager.getUserFolder("unknown"));
	}

	@Test
	public void loadReadsTheFileNamedByAppHomeCfgPath() throws Exception {
		File file = folder.newFile("homes.xml");
		FileWriter out = new FileWriter(file);
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?><app-home><default-home-path>/x</default-home-path>"
				+ "<home><name>other</name><home-path>/other</home-path></home></app-home>");
		out.close();
		// Points load at this file instead of config/homeSpec.xml under the install folder.
		System.setProperty("appHomeCfg.path", file.getPath());
		XMLAppHomeManager manager = new XMLAppHomeManager(env());
		manager.load();
		assertEquals("/other", manager.getHome("other"));
		assertEquals("/x", manager.getHome("unknown"));
	}

	@Test
	public void missingOrBrokenFileLeavesAnEmptyConfiguration() throws Exception {
		XMLAppHomeManager missing = new XMLAppHomeManager(env());
		missing.load();
		assertEquals("", identifiers(missing));
		assertEquals("/env/home", missing.getHome("main"));

		FileWriter out = new FileWriter(new File(folder.getRoot(), "config/homeSpec.xml"));
		// Truncated XML: load is expected to leave an empty configuration instead of throwing.
		out.write("<app-home><home>");
		out.close();
		XMLAppHomeManager broken = new XMLAppHomeManager(env());
		broken.load();
		assertEquals("", identifiers(broken));
		assertEquals("/env/home", broken.getHome("main"));
	}

	@Test
	public void simpleManagerGivesTheEnvironmentsHomeForAnyIdentifier() {
		SimpleAppHomeManager manager = new SimpleAppHomeManager(env());
		manager.load();
		assertEquals("/env/home", manager.getHome("main"));
		assertEquals("/env/home", manager.getHome(null));
		assertEquals("", manager.getUserFolder("main"));
		assertFalse(manager.identifiersIterator().hasNext());
	}
}

/*
 * Saves the homes of an application with one XMLAppHomeManager, then loads them with a second
 * manager over the same environment and prints what it resolves. The writer loads before it
 * changes anything, and the reader only sees the homes after the writer's save. The tests of these
 * managers expect main's ${user.home} to be expanded. They also expect the unknown identifier
 * other to get the default user folder and the environment's home.
 */
import com.dorvaza.app.EnvUtils;
import com.dorvaza.app.home.impl.XMLAppHomeManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;

/**
 * Keeps the homes of an application in config/homeSpec.xml under a new install folder, then
 * reads them back in a second manager.
 */
public class HomeExample {
	public static void main(String[] args) throws Exception {
		File install = Files.createTempDirectory("homes").toFile();
		new File(install, "config").mkdir();
		// The home path, the temporary folder here, is what the managers are expected to return
		// when no home matches and no default home is set.
		EnvUtils env = new EnvUtils(install.getPath(), System.getProperty("java.io.tmpdir"));

		XMLAppHomeManager writer = new XMLAppHomeManager(env);
		writer.load();
		writer.setHome("main", "${user.home}/main");
		writer.setDefaultUserFolder("work");
		writer.save();

		XMLAppHomeManager reader = new XMLAppHomeManager(env);
		reader.load();
		System.out.println("home of main:        " + reader.getHome("main"));
		// The identifier other is never set, so this prints the default user folder work.
		System.out.println("user folder (other): " + reader.getUserFolder("other"));
		System.out.println("home of other:       " + reader.getHome("other"));
		for (Iterator it = reader.identifiersIterator(); it.hasNext();) {
			System.out.println("identifier:          " + it.next());
		}
	}
}

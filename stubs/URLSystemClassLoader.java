// Stand-in for the system class loader of the Java the code was written for, not the game's code:
// a URLClassLoader over the class path, so that ApiModManager.addURL can add mod jars to it.

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class URLSystemClassLoader extends URLClassLoader {

	/** Called by the JVM for -Djava.system.class.loader; the class path is loaded here, not by parent. */
	public URLSystemClassLoader(ClassLoader parent) throws MalformedURLException {
		super(classPath(), parent.getParent());
	}

	private static URL[] classPath() throws MalformedURLException {
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[entries.length];
		for (int i = 0; i < entries.length; i++) {
			urls[i] = new File(entries[i]).toURI().toURL();
		}
		return urls;
	}
}

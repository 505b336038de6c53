/*
 * Tests how CommonClientLicensingInterface picks its root folder and loads native libraries, both
 * driven by the flexera.home system property. The property's starting value is saved, the static
 * loader runs once before any test changes it, and it is restored after each test. Each test gets
 * a fresh temporary directory as root.
 */
package msi.cll;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The loading rules of CommonClientLicensingInterface
 */
public class LibraryLoadingTest
{
	/**
	 * Read once at class initialisation, before any test changes the property.
	 */
	private static final String HOME = System.getProperty("flexera.home");

	/**
	 * JUnit supplies a new temporary directory for each test and deletes it afterwards.
	 */
	@TempDir
	Path root;

	/**
	 * Runs the static loader with the build's own flexera.home before any test changes it.
	 */
	@BeforeAll
	static void loadOnce()
	{
		CommonClientLicensingInterface.getLibraries();
	}

	@AfterEach
	void restoreHome()
	{
		// System.setProperty throws on a null value, so a property that started unset has to be
		// cleared instead.
		if (HOME == null)
			System.clearProperty("flexera.home");
		else
			System.setProperty("flexera.home", HOME);
	}

	@Test
	void rootFolderIsFlexeraHomeWhenItIsADirectory()
	{
		// An existing directory is returned as given, while a path that does not exist falls back
		// to user.dir.
		System.setProperty("flexera.home", root.toString());
		assertEquals(root.toString(), CommonClientLicensingInterface.getRootFolder());
		System.setProperty("flexera.home", new File(root.toFile(), "missing").getPath());
		assertEquals(System.getProperty("user.dir"), CommonClientLicensingInterface.getRootFolder());
	}

	@Test
	void missingLibraryIsOnlyLogged()
	{
		System.setProperty("flexera.home", root.toString());
		// A library that is not found must not throw.
		assertDoesNotThrow(() -> CommonClientLicensingInterface.loadLibrary("Missing.dll"));
	}

	@Test
	void libraryIsFoundInTheFlexeraSubfolder() throws Exception
	{
		String library = "JNICommonClientLicensingInterface.dll";
		Files.createDirectory(root.resolve("Flexera"));
		// The real library is copied from the build's home into root/Flexera, so loading can only
		// succeed through that subfolder.
		Files.copy(Paths.get(HOME, library), root.resolve("Flexera").resolve(library));
		System.setProperty("flexera.home", root.toString());
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output is captured to read the loader's message and is restored in finally,
		// even if loading throws.
		System.setOut(new PrintStream(log, true));
		try
		{
			CommonClientLicensingInterface.loadLibrary(library);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(log.toString().contains("load " + library + " successfully"));
	}

	@Test
	void loadedLibrariesNeedTheFieldOfOlderJava()
	{
		// The field read by getLoadedLibraries is absent on the Java running the test, so the
		// lookup must throw NoSuchFieldException.
		assertThrows(NoSuchFieldException.class,
				() -> CommonClientLicensingInterface.getLoadedLibraries(getClass().getClassLoader()));
	}
};

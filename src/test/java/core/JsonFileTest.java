/*
 * Checks that JsonFile gives defaults for absent keys and that what set writes is read back by a
 * new JsonFile on the same path.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class JsonFileTest {

	@TempDir
	File dir;

	@Test
	public void absentKeysGiveTheDefaultAndSetValuesAreReadBackByTheNextRun() {
		// The files folder doesn't exist yet in the fresh temporary directory, so the first set
		// has to create it.
		String path = new File(dir, "files/settings.rpc").getPath();
		JsonFile file = new JsonFile(path);
		assertEquals("made by brightwave", file.get("details", "made by brightwave"));
		assertNull(file.get("details"));

		file.set("details", "Playing");
		file.set("showtimer", false);
		file.set("custom_images", new ArrayList<>(List.of("mine")));

		JsonFile next = new JsonFile(path);
		assertEquals("Playing", next.get("details", "made by brightwave"));
		assertEquals(false, next.get("showtimer", true));
		// The list comes back as the parser's JSON array, which equals List.of("mine") as a list.
		assertEquals(List.of("mine"), next.get("custom_images", new ArrayList<>()));
	}

	@Test
	public void aBareFileNameIsSavedInTheWorkingDirectory() {
		new JsonFile("settings.rpc").set("details", "Playing");
		assertEquals("Playing", new JsonFile("settings.rpc").get("details"));
		new File("settings.rpc").delete();
	}

}

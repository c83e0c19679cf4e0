/*
 * Holds settings as one JSON object in memory, read from the file when it is constructed if the
 * file exists and written back whole by each set, so a later JsonFile on the same path sees every
 * value set before.
 */
package core;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class JsonFile {

	private File file;
	private JSONObject json = new JSONObject();

	public JsonFile(String path) {
		file = new File(path);
		if (file.exists()) {
			try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
				json = (JSONObject) new JSONParser().parse(reader);
			} catch (IOException | ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public Object get(String key, Object def) {
		return json.getOrDefault(key, def);
	}

	public Object get(String key) {
		return json.get(key);
	}

	public void set(String key, Object value) {
		json.put(key, value);
		// Creates missing parent folders first; getAbsoluteFile makes this work for a bare file
		// name, whose own parent is null.
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			json.writeJSONString(writer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

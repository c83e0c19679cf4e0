/*
 * Works the program inside the test JVM as a user would, then checks the settings file and what
 * the DiscordClient process printed for each handshake and activity. A daemon thread copies that
 * process's output into received, and next consumes it in order; each test starts with no settings
 * file and ends by draining the queue past a marker handshake.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.intellij.uiDesigner.core.GridLayoutManager;

import utils.Static;

// Each job as a user does it, with the Discord stand-in from stubs/ in place of the Discord client.
public class JobsTest {

	/**
	 * Relative to the working directory, the same path Main reads its saved presence from, as the
	 * first test shows.
	 */
	static final String SETTINGS = "files/settings.rpc";
	static final String CUSTOM_ID = "123456789012345678";
	/**
	 * Every output line of the DiscordClient process, in order, shared by all tests; lines one
	 * test leaves behind would be seen by the next if disconnect did not drain them.
	 */
	static final BlockingQueue<String> received = new LinkedBlockingQueue<>();
	static Process discord;

	@BeforeAll
	static void startDiscord() throws Exception {
		// Runs the single-file source with the same JVM as the tests; the basedir system property
		// must name the folder holding stubs, and merged stderr lets compile errors show up in
		// received too.
		discord = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", System.getProperty("basedir") + "/stubs/DiscordClient.java").redirectErrorStream(true).start();
		Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(discord.getInputStream())).lines().forEach(received::add));
		reader.setDaemon(true);
		reader.start();
		// Waits until the socket is bound, because DiscordRPC.connect only tries socket files that
		// already exist.
		next("listening on ");
	}

	@AfterAll
	static void stopDiscord() {
		discord.destroy();
	}

	@BeforeEach
	void noSettings() {
		new File(SETTINGS).delete();
	}

	// what the stand-in printed up to a last connection of its own is this test's, and is dropped
	@AfterEach
	void disconnect() throws InterruptedException {
		// The DiscordClient serves one connection at a time, so the test's connection is closed
		// first, or the new handshake would wait behind it.
		Main.lib.Discord_Shutdown();
		Main.lib.Discord_Initialize("end of test", Main.handlers, true, "");
		Main.lib.Discord_Shutdown();
		next("handshake end of test");
	}

	@Test
	public void startOpensTheWindowAndPublishesTheSavedPresence() throws Exception {
		new JsonFile(SETTINGS).set("details", "Saved details");
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Captures standard output to watch for Ready; the loop below waits up to 100 × 100 ms,
		// about 10 s, for it.
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[0]);
			assertEquals(Static.APP_ID, next("handshake "));
			assertEquals("Saved details", activity().get("details"));
			for (int i = 0; i < 100 && !out.toString().contains("Ready"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString().contains("Ready"));
		JFrame frame = frame();
		JTabbedPane tabs = find(frame, JTabbedPane.class).get(0);
		assertEquals(List.of("General", "Settings"), List.of(tabs.getTitleAt(0), tabs.getTitleAt(1)));
		// Disposed so frame() in a later test can't pick up this window, which has the same title.
		frame.dispose();
	}

	@Test
	public void updateSavesAndPublishesThePresence() throws Exception {
		GUI gui = gui();
		// Connects with the default id so the Update clicks below have a connection to publish on.
		Main.lib.Discord_Initialize(Static.APP_ID, Main.handlers, true, "");
		field(gui, "Details").setText("Playing");
		field(gui, "State").setText("In a match");
		field(gui, "Current Players").setText("3");
		field(gui, "Max Players").setText("5");
		// Clicks both Enabled boxes, big image first then small, turning both image sections on
		// from their default off state.
		buttons(gui.panel, "Enabled").forEach(AbstractButton::doClick);
		combos(gui).get(0).setSelectedItem("pubg");
		combos(gui).get(1).setSelectedItem("xbox");
		field(gui, "Big Image text").setText("Big one");
		buttons(gui.panel, "Update").get(0).doClick();
		JSONObject activity = activity();
		assertEquals("Playing", activity.get("details"));
		assertEquals("In a match", activity.get("state"));
		assertTrue(activity.containsKey("timestamps"));
		assertEquals(List.of(3L, 5L), ((JSONObject) activity.get("party")).get("size"));
		// No small_text, since the small image's text was left empty and empty texts are not sent.
		assertEquals(Map.of("large_image", "pubg", "large_text", "Big one", "small_image", "xbox"), activity.get("assets"));

		buttons(gui.panel, "Show Timer").get(0).doClick();
		// A current player count that isn't a number leaves the activity without a party, though
		// Max Players is still 5.
		field(gui, "Current Players").setText("three");
		// A blank text, even a single space, counts as empty, so large_text goes away.
		field(gui, "Big Image text").setText(" ");
		buttons(gui.panel, "Update").get(0).doClick();
		activity = activity();
		assertFalse(activity.containsKey("timestamps"));
		assertNull(activity.get("party"));
		assertFalse(((JSONObject) activity.get("assets")).containsKey("large_text"));

		// A fresh GUI on the same settings file shows what the last Update saved; the unparseable
		// player count comes back empty.
		GUI restarted = gui();
		assertEquals("Playing", field(restarted, "Details").getText());
		assertEquals("", field(restarted, "Current Players").getText());
		assertEquals("5", field(restarted, "Max Players").getText());
		assertFalse(buttons(restarted.panel, "Show Timer").get(0).isSelected());
		assertTrue(buttons(restarted.panel, "Enabled").get(1).isSelected());
		assertEquals("xbox", combos(restarted).get(1).getSelectedItem());
	}

	@Test
	public void enabledBoxesEnableTheirImageControls() {
		GUI gui = gui();
		List<JLabel> previews = previews(gui);
		for (int i = 0; i < 2; i++) {
			JTextField text = field(gui, i == 0 ? "Big Image text" : "Small Image text");
			AbstractButton enabled = buttons(gui.panel, "Enabled").get(i);
			// Each box is off at first: the first click enables its own combo, text field and
			// preview, the second disables them again.
			for (boolean expected : new boolean[] {true, false}) {
				enabled.doClick();
				assertEquals(expected, combos(gui).get(i).isEnabled());
				assertEquals(expected, text.isEnabled());
				assertEquals(expected, previews.get(i).isEnabled());
			}
		}
	}

	@Test
	public void choosingAnImageKeyShowsItsPreview() throws Exception {
		GUI gui = gui();
		String[] keys = {"pubg", "xbox"};
		for (int i = 0; i < 2; i++) {
			combos(gui).get(i).setSelectedItem(keys[i]);
			// The preview is painted at the origin of a 50 × 50 image and its centre pixel
			// compared with the same pixel of the bundled PNG for that key.
			BufferedImage shown = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
			previews(gui).get(i).getIcon().paintIcon(null, shown.getGraphics(), 0, 0);
			assertEquals(ImageIO.read(getClass().getResource("/images/" + keys[i] + ".png")).getRGB(25, 25), shown.getRGB(25, 25));
		}
	}

	@Test
	public void customApplicationIdUsesItsOwnImagesUntilUseDefault() throws Exception {
		new JsonFile(SETTINGS).set("custom_images", new ArrayList<>(List.of("mine")));
		GUI gui = gui();
		// Typing the id is enough, with no button pressed: it is saved as app_id and the program
		// reconnects with it.
		gui.applicationIdField.setText(CUSTOM_ID);
		assertEquals(CUSTOM_ID, new JsonFile(SETTINGS).get("app_id"));
		assertEquals(CUSTOM_ID, next("handshake "));
		assertEquals(List.of("mine"), items(combos(gui).get(0)));
		assertEquals(List.of("mine"), items(combos(gui).get(1)));
		assertTrue(buttons(gui.panel, "Add Image").get(0).isEnabled());
		assertTrue(buttons(gui.panel, "Remove Image").get(0).isEnabled());
		assertFalse(previews(gui).get(0).isVisible() || previews(gui).get(1).isVisible());

		buttons(gui.panel, "Use Default").get(0).doClick();
		assertEquals(Static.APP_ID, next("handshake "));
		assertEquals(Arrays.asList(Static.IMAGE_KEYS), items(combos(gui).get(0)));
		assertFalse(buttons(gui.panel, "Add Image").get(0).isEnabled());
		assertTrue(previews(gui).get(0).isVisible() && previews(gui).get(1).isVisible());
	}

	@Test
	public void addAndRemoveCustomImages() {
		GUI gui = gui();
		gui.applicationIdField.setText(CUSTOM_ID);
		// answer is armed before each click, since the click returns only once the dialog it shows
		// is answered; the message list is filled when the timer answers.
		List<String> message = answer(null, "OK");
		buttons(gui.panel, "Remove Image").get(0).doClick();
		assertTrue(message.contains("You haven't set any custom images yet!"));

		answer("mine", "OK");
		buttons(gui.panel, "Add Image").get(0).doClick();
		assertEquals(List.of("mine"), items(combos(gui).get(0)));
		assertEquals(List.of("mine"), items(combos(gui).get(1)));
		assertEquals(List.of("mine"), new JsonFile(SETTINGS).get("custom_images"));

		// The remove dialog offers each custom image as a button, so pressing mine removes it from
		// the combos and the file.
		answer(null, "mine");
		buttons(gui.panel, "Remove Image").get(0).doClick();
		assertEquals(List.of(), items(combos(gui).get(0)));
		assertEquals(List.of(), new JsonFile(SETTINGS).get("custom_images"));
	}

	@Test
	public void keepRunningLeavesTheProgramConnectedAfterTheWindowCloses() throws Exception {
		Main.main(new String[0]);
		// Takes the startup publish out of received, so the poll below can only see the activity
		// from the later Update click.
		next("activity ");
		JFrame frame = frame();
		buttons(frame, "Keep App running after Window close").get(0).doClick();
		frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		assertFalse(frame.isShowing());
		buttons(frame, "Update").get(0).doClick();
		assertTrue(received.poll(10, TimeUnit.SECONDS).startsWith("activity "));
	}

	@Test
	public void windowShowsItsFrame() {
		Main.file = new JsonFile(SETTINGS);
		PrintStream err = System.err;
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		new core.Window().create();
		System.setErr(err);
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.isShowing() && f.getTitle().equals("Rich Presence")));
	}

	@Test
	public void parseIntGivesMinusOneForWhatIsNotANumber() {
		assertEquals(7, GUI.parseInt("7"));
		assertEquals(-1, GUI.parseInt(""));
	}

	static GUI gui() {
		Main.file = new JsonFile(SETTINGS);
		return new GUI();
	}

	// the next line the Discord stand-in printed that starts with prefix, without it
	static String next(String prefix) throws InterruptedException {
		// Waits up to 20 s for each line; lines that don't match are dropped, and a timeout ends
		// the loop.
		for (String line; (line = received.poll(20, TimeUnit.SECONDS)) != null;) {
			if (line.startsWith(prefix)) {
				return line.substring(prefix.length());
			}
		}
		return fail("the Discord stand-in printed no " + prefix);
	}

	static JSONObject activity() throws Exception {
		return (JSONObject) new JSONParser().parse(next("activity "));
	}

	static JFrame frame() {
		return (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals("Discord Rich Presence by Brightwave")).findFirst().get();
	}

	/**
	 * Searches depth first, each component before its children, so results come in getComponents
	 * order; combos relies on that order.
	 */
	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static List<AbstractButton> buttons(Container root, String text) {
		return find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).toList();
	}

	// the text field in the label's row
	static JTextField field(GUI gui, String label) {
		JLabel l = find(gui.panel, JLabel.class).stream().filter(c -> label.equals(c.getText())).findFirst().get();
		GridLayoutManager layout = (GridLayoutManager) l.getParent().getLayout();
		// Only direct siblings of the label in the same grid row count, because find also searches
		// nested panels.
		return find(l.getParent(), JTextField.class).stream().filter(f -> f.getParent() == l.getParent() && layout.getConstraintsForComponent(f).getRow() == layout.getConstraintsForComponent(l).getRow()).findFirst().get();
	}

	// the big image's first, then the small image's
	static List<JComboBox> combos(GUI gui) {
		return find(gui.panel, JComboBox.class);
	}

	static List<JLabel> previews(GUI gui) {
		return find(gui.panel, JLabel.class).stream().filter(l -> l.getIcon() != null).toList();
	}

	static List<Object> items(JComboBox<?> box) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < box.getItemCount(); i++) {
			items.add(box.getItemAt(i));
		}
		return items;
	}

	// answers the next dialog: types the text, if any, and presses the button; gives back the dialog's labels
	static List<String> answer(String typed, String button) {
		List<String> labels = new ArrayList<>();
		// A repeating 100 ms Swing timer, so its action runs on the event thread while the test
		// thread is blocked in the click.
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					timer.stop();
					Container dialog = ((JDialog) window).getContentPane();
					find(dialog, JLabel.class).forEach(l -> labels.add(l.getText()));
					if (typed != null) {
						find(dialog, JTextField.class).get(0).setText(typed);
					}
					buttons(dialog, button).get(0).doClick();
				}
			}
		});
		timer.start();
		return labels;
	}

}

/*
 * Opens a Swing window holding the GUI panel, connects to Discord Rich Presence through the native
 * library, and publishes a presence built from the saved settings file. The settings live in the
 * shared static `file`, which `createPresence` reads key by key, falling back to a default for
 * each key. `lib` and `handlers` are static so other classes can push updates through the same
 * connection. Closing the window ends the process only when the keep-running box is unchecked;
 * otherwise the frame's default close behaviour just hides it.
 */
package core;

import club.minnced.discord.rpc.DiscordEventHandlers;
import club.minnced.discord.rpc.DiscordRPC;
import club.minnced.discord.rpc.DiscordRichPresence;

import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Timestamp;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import utils.Static;

public class Main {
	
	public static JsonFile file;
	public static DiscordEventHandlers handlers = new DiscordEventHandlers();
	public static DiscordRPC lib = DiscordRPC.INSTANCE;
	
	public static void main(String[] args) {
		file = new JsonFile("files/settings.rpc");
		JFrame frame = new JFrame("Discord Rich Presence by Brightwave");
		try {
			Image img = ImageIO.read(Main.class.getResource("/icon.png"));
			frame.setIconImage(img);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		GUI gui = new GUI();
		frame.add(gui.panel);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (!gui.keepRunningCheckBox.isSelected()) {
					lib.Discord_Shutdown();
					System.exit(0);
				}
			}
		});
		frame.setSize(1000, 1000);
		frame.setVisible(true);
		handlers.ready = (user) -> {
			System.out.println("Ready");
		};
		handlers.errored = (i, s) -> {
			System.out.println("An error ocurred");
		};
		// Uses the GUI's application id when a custom one is chosen, else the constant.
		// Initialization must come before `createPresence`, since updates go through this
		// connection.
		lib.Discord_Initialize(gui.isCustom() ? gui.applicationIdField.getText() : Static.APP_ID, handlers, true, "");
		createPresence();
	}
	
	public static void createPresence() {
		DiscordRichPresence presence = new DiscordRichPresence();
		// Converts milliseconds to the seconds the presence expects, e.g. 1700000000123 / 1000 =
		// 1700000000. When the timer is off, the field stays 0 and the next line prints the epoch
		// start.
		if ((boolean) file.get("showtimer", true)) {presence.startTimestamp = new Date().getTime() / 1000;}
		System.out.println(new Timestamp(presence.startTimestamp * 1000).toString());
		presence.details = (String) file.get("details", "made by brightwave");
		presence.state = (String) file.get("state", "https://brightwave.example/");
		// `equals(true)` compares against a boxed Boolean, so only a stored Boolean true enables
		// the image.
		if (file.get("bigimageenabled", false).equals(true)) {
			presence.largeImageKey = (String) file.get("bigimagekey", "smile");
			// Blank or whitespace-only text leaves the hover text unset, so no empty tooltip is
			// sent.
			if (!((String) file.get("bigimagetext", "")).trim().equals("")) {
				presence.largeImageText = (String) file.get("bigimagetext");
			}
		}
		if (file.get("smallimageenabled", false).equals(true)) {
			presence.smallImageKey = (String) file.get("smallimagekey", "smile");
			if (!((String) file.get("smallimagetext", "")).trim().equals("")) {
				presence.smallImageText = (String) file.get("smallimagetext");
			}
		}
		int playerscur = GUI.parseInt((String) file.get("playerscur", "-1"));
		int playersmax = GUI.parseInt((String) file.get("playersmax", "-1"));
		// Party size is sent only when both values are zero or more; the "-1" defaults keep it
		// off.
		if (playerscur > -1 && playersmax > -1) {
			presence.partySize = playerscur;
			presence.partyMax = playersmax;
		}
		lib.Discord_UpdatePresence(presence);
	}

}

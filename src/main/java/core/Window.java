/*
 * Builds a small frame for editing the presence details and state lines, prefilled from the
 * settings file. Submitting saves both values and pushes a new presence through the connection in
 * `Main`. It reads `Main.file` and `Main.lib`, so `Main.main` must have set them up first.
 */
package core;

import club.minnced.discord.rpc.DiscordRichPresence;

import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Window {
		
	public void create() {
		JFrame frame = new JFrame("Rich Presence");
		frame.setLayout(new FlowLayout());
		JLabel details_l = new JLabel("Details");
		JLabel state_l = new JLabel("State");
		final JTextField details = new JTextField(15);
		final JTextField state = new JTextField(15);
		JButton submit = new JButton("submit");
		details.setText((String) Main.file.get("details", "Doing cool shit"));
		state.setText((String) Main.file.get("state", ""));
		submit.addActionListener(new ActionListener() {			
			@Override
			public void actionPerformed(ActionEvent e) {
				DiscordRichPresence presence = new DiscordRichPresence();
				presence.details = details.getText();
				presence.state = state.getText();
				Main.file.set("details", details.getText());
				Main.file.set("state", state.getText());
				presence.largeImageKey = "smile";
				// The presence is built from scratch, so timer, party size and small image are not
				// carried over from `Main.createPresence`.
				Main.lib.Discord_UpdatePresence(presence);
			}
		});
		frame.add(details_l);
		frame.add(details);
		frame.add(state_l);
		frame.add(state);
		
		try {
			// If the image cannot be loaded, the catch below skips the picture button and the rest
			// of the frame is still built.
			Image myPicture = ImageIO.read(getClass().getResource("../test.jpg")).getScaledInstance(75, 75, Image.SCALE_DEFAULT);
			JButton picLabel = new JButton(new ImageIcon(myPicture));
			picLabel.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The picture button only relabels the submit button; it changes no presence
					// data.
					submit.setText("wele");
				}
			});
			picLabel.setBorder(BorderFactory.createEmptyBorder());
			picLabel.setContentAreaFilled(false);
			frame.add(picLabel);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		frame.add(submit);
		// From here on, anything written to the error stream goes to standard output.
		System.err.close();
		System.setErr(System.out);
		frame.setIconImage(new ImageIcon(getClass().getResource("../icon.png")).getImage());
		frame.setSize(260, 500);
		frame.setVisible(true);
	}
	
}

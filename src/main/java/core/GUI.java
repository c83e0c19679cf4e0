/*
 * Builds a two-tab Swing form that edits the settings of a Discord-style rich presence and keeps
 * them in Main.file under string keys. The constructor first builds every component in
 * $$$setupUI$$$, then loads the stored values into the form, then attaches the listeners, so
 * loading the values does not fire them. The Update button writes the form back to Main.file and
 * calls Main.createPresence(). Typing an application ID of full length stores it, refills both
 * image combo boxes and restarts Main.lib with that ID. The image-key list offered in the combos
 * comes from Static.IMAGE_KEYS for the default ID and from customImages for any other ID.
 */
package core;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import utils.Static;

public class GUI {
	public JPanel panel;
	private JTabbedPane tabbedPane1;
	private JTextField detailsField;
	private JTextField stateField;
	private JComboBox bigImageBox;
	private JButton updateButton;
	private JLabel bigImage;
	private JCheckBox enabledCheckBox;
	private JTextField bigImageTextField;
	private JLabel smallImage;
	private JCheckBox enabledCheckBoxSmall;
	private JComboBox smallImageBox;
	private JTextField smallImageTextField;
	private JLabel smallImageTextLabel;
	private JLabel bigImageTextLabel;
	private JTextField currentPlayersField;
	private JTextField maxPlayersField;
	public JTextField applicationIdField;
	private JButton addImageButton;
	private JButton removeImageButton;
	public JCheckBox keepRunningCheckBox;
	/**
	 * Image keys the user has added. Both combo boxes show them only while isCustom() is true.
	 * After each add or remove the list is written to Main.file under "custom_images".
	 */
	public List<String> customImages;

	/**
	 * Keeps the big-image combo, text field, preview and label enabled exactly when the big-image
	 * checkbox is ticked. It ignores its event, so the constructor can call it with null.
	 */
	ActionListener bigOne = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean enabled = enabledCheckBox.isSelected();
			bigImageBox.setEnabled(enabled);
			bigImageTextField.setEnabled(enabled);
			bigImage.setEnabled(enabled);
			bigImageTextLabel.setEnabled(enabled);
		}
	};
	/**
	 * Same as bigOne, but for the small-image checkbox and its four components.
	 */
	ActionListener smallOne = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			boolean enabled = enabledCheckBoxSmall.isSelected();
			System.out.println(enabled);
			smallImageBox.setEnabled(enabled);
			smallImageTextField.setEnabled(enabled);
			smallImage.setEnabled(enabled);
			smallImageTextLabel.setEnabled(enabled);
		}
	};
	/**
	 * Shows a 50x50 preview of the selected big-image key from the bundled /images resources. It
	 * does nothing for a custom ID, because only the default keys have bundled pictures and the
	 * previews are hidden then.
	 */
	ActionListener bigImageBoxListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if(!isCustom()) {
				// The selection can be null while the box is empty, for example between
				// removeAllItems and the first addItem in updateComboBox, so the first default key
				// is used instead.
				String image = (bigImageBox.getSelectedItem() != null) ? (String)bigImageBox.getSelectedItem() : Static.IMAGE_KEYS[0];
				Image img = null;
				try {
					// The PNG is tried first. If there is no such resource, getResource returns
					// null and ImageIO.read throws IllegalArgumentException, which leads to the
					// JPG attempt below.
					img = ImageIO.read(getClass().getResource("/images/" + image + ".png"))
							.getScaledInstance(50,50,Image.SCALE_DEFAULT);
				} catch (Exception ex) {
					// Only a missing PNG leads to the JPG attempt; any other failure of the PNG
					// read is swallowed here. For example, for the key "smile" with only smile.jpg
					// bundled, the PNG lookup finds nothing and the JPG is loaded.
					if (ex instanceof IllegalArgumentException) {
						try {
							System.out.println(image);
							img = ImageIO.read(getClass().getResource("/images/" + image + ".jpg"))
									.getScaledInstance(50,50,Image.SCALE_DEFAULT);
						} catch (Exception exc) {
							exc.printStackTrace();
						}
					}
				}
				bigImage.setIcon(new ImageIcon(img));
			}
		}
	};
	/**
	 * Mirror of bigImageBoxListener for the small-image combo and its preview label.
	 */
	ActionListener smallImageBoxListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			if(!isCustom()) {
				String image = (smallImageBox.getSelectedItem() != null) ? (String)smallImageBox.getSelectedItem() : Static.IMAGE_KEYS[0];
				Image img = null;
				try {
					img = ImageIO.read(getClass().getResource("/images/" + image + ".png"))
							.getScaledInstance(50,50,Image.SCALE_DEFAULT);
				} catch (Exception ex) {
					if (ex instanceof IllegalArgumentException) {
						try {
							img = ImageIO.read(getClass().getResource("/images/" + image + ".jpg"))
									.getScaledInstance(50,50,Image.SCALE_DEFAULT);
						} catch (Exception exc) {
							exc.printStackTrace();
						}
					}
				}
				smallImage.setIcon(new ImageIcon(img));
			}
		}
	};

	/**
	 * Applies a changed application ID to the whole form and to Main.lib. It is called on every
	 * document change of the ID field and by the Use Default button.
	 */
	private void appIdListner() {
		// only react once an id of full length has been entered
		if(applicationIdField.getText().length() == Static.APP_ID.length()) {
			// The ID is stored only when the length check passes. A shorter or longer ID is never
			// written and never starts Main.lib.
			Main.file.set("app_id",applicationIdField.getText());
			// The combo boxes are refilled before the previews are hidden or shown. While the ID
			// is the default, refilling fires the combo listeners, which reload the previews for
			// the new list.
			updateComboBox(isCustom());
			addImageButton.setEnabled(isCustom());
			removeImageButton.setEnabled(isCustom());
			bigImage.setVisible(!isCustom());
			smallImage.setVisible(!isCustom());
			// Main.lib is shut down and initialized again so that it uses the new ID. In the else
			// branch, the field text equals Static.APP_ID, so both branches pass the text now in
			// the field.
			if(isCustom()) {
				Main.lib.Discord_Shutdown();
				Main.lib.Discord_Initialize(applicationIdField.getText(), Main.handlers,true, "");
			} else {
				Main.lib.Discord_Shutdown();
				Main.lib.Discord_Initialize(Static.APP_ID, Main.handlers,true, "");
			}
		}
	}
	/**
	 * All three document callbacks route to appIdListner. Because of that, typing, deleting,
	 * pasting and setText on the field all re-check the ID.
	 */
	private DocumentListener applicationIdListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent e) {
			appIdListner();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			appIdListner();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			appIdListner();
		}
	};

	/**
	 * Replaces the items in both image combos with the same list: customImages when custom is
	 * true, Static.IMAGE_KEYS otherwise. The two combos therefore always offer identical keys.
	 */
	private void updateComboBox(boolean custom) {
		// Both boxes are emptied first, so keys left over from the other mode never stay in the
		// list.
		bigImageBox.removeAllItems();
		smallImageBox.removeAllItems();
		if(custom) {
			for (String s:customImages) {
				bigImageBox.addItem(s);
				smallImageBox.addItem(s);
			}
		} else {
			for (String s:Static.IMAGE_KEYS) {
				bigImageBox.addItem(s);
				smallImageBox.addItem(s);
			}
		}
	}

	private JButton useDefaultButton;

	private JButton howToMakeYourButton;

	private JCheckBox showTimerCheckBox;

	/**
	 * The order matters. Components must exist before values are loaded, and values are loaded
	 * before the listeners are attached, so the setText and setSelected calls here do not trigger
	 * appIdListner or a restart of Main.lib.
	 */
	public GUI() {
		// Creates every field used below. Any access to a component before this call would hit
		// null.
		$$$setupUI$$$();
		customImages = new ArrayList<>();
		// This runs while no document listener is attached, so loading a stored custom ID does not
		// restart Main.lib here.
		applicationIdField.setText((String) Main.file.get("app_id",Static.APP_ID));
		// Replaces the empty list created just above with the stored "custom_images" list, passing
		// an empty list as the default.
		customImages = (ArrayList)Main.file.get("custom_images", new ArrayList());

		bigImage.setVisible(!isCustom());
		smallImage.setVisible(!isCustom());
		addImageButton.setEnabled(isCustom());
		removeImageButton.setEnabled(isCustom());

		// The combos must hold the right key list before the stored keys are selected a few lines
		// down.
		updateComboBox(isCustom());

		detailsField.setText((String)Main.file.get("details",""));
		stateField.setText((String)Main.file.get("state",""));
		showTimerCheckBox.setSelected((Boolean)Main.file.get("showtimer",true));
		enabledCheckBox.setSelected((Boolean)Main.file.get("bigimageenabled",false));
		// With a non-editable combo, setSelectedItem leaves the selection unchanged when the
		// stored key is not in the list. An example is a default key such as "smile" after
		// switching to a custom ID.
		bigImageBox.setSelectedItem(Main.file.get("bigimagekey","smile"));
		bigImageTextField.setText((String)Main.file.get("bigimagetext",""));
		enabledCheckBoxSmall.setSelected((Boolean)Main.file.get("smallimageenabled", false));
		smallImageBox.setSelectedItem(Main.file.get("smallimagekey","smile"));
		smallImageTextField.setText((String)Main.file.get("smallimagetext",""));
		// Player counts are stored as strings, and -1 stands for "not set". For example, a stored
		// "-1", or text that is not a number, gives -1 and an empty field, while "0" gives 0 and
		// shows "0", since 0 > -1.
		int playerscur = parseInt((String)Main.file.get("playerscur","-1"));
		int playersmax = parseInt((String)Main.file.get("playersmax","-1"));
		currentPlayersField.setText(playerscur > -1 ? "" + playerscur : "");
		maxPlayersField.setText(playersmax > -1 ? "" + playersmax : "");

		// The listeners were not attached yet when the values above were set, so each one is run
		// once by hand. This brings the enabled states and previews in line with the loaded data.
		// A null event is fine because none of them reads it.
		bigOne.actionPerformed(null);
		smallOne.actionPerformed(null);
		bigImageBoxListener.actionPerformed(null);
		smallImageBoxListener.actionPerformed(null);

		// Writes every field of the General tab to Main.file under the same keys the constructor
		// reads, then rebuilds the presence from the stored values.
		updateButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Main.file.set("details",detailsField.getText());
				Main.file.set("state",stateField.getText());
				Main.file.set("bigimageenabled",enabledCheckBox.isSelected());
				Main.file.set("bigimagekey",bigImageBox.getSelectedItem());
				Main.file.set("bigimagetext",bigImageTextField.getText());
				Main.file.set("smallimageenabled",enabledCheckBoxSmall.isSelected());
				Main.file.set("smallimagekey",smallImageBox.getSelectedItem());
				Main.file.set("smallimagetext",smallImageTextField.getText());
				// Player counts go through parseInt. For example, an empty field or "ten" is
				// stored as "-1" and is shown empty on the next start, while "12" is stored as
				// "12".
				Main.file.set("playerscur",""+parseInt(currentPlayersField.getText()));
				Main.file.set("playersmax",""+parseInt(maxPlayersField.getText()));
				Main.file.set("showtimer",showTimerCheckBox.isSelected());
				// This call comes after all the writes, so the presence is built from the values
				// just saved.
				Main.createPresence();
			}
		});
		addImageButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// showInputDialog returns null when the dialog is cancelled or closed, and then
				// the list stays unchanged.
				String newImage = JOptionPane.showInputDialog(null, "Please type an image key that should be added:", "image_key");
				if (newImage != null) {
					// The key is added as typed. An empty string or a duplicate is accepted too,
					// and a duplicate then appears twice in both combos.
					customImages.add(newImage);
					updateComboBox(isCustom());
					Main.file.set("custom_images",customImages);
				}
			}
		});
		removeImageButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Guards the dialog below, which needs images[0] as its initial choice and would
				// fail on an empty list.
				if(customImages.size() > 0) {
					String[] images = new String[customImages.size()];
					images = customImages.toArray(images);
					// showOptionDialog returns the index of the chosen option, or -1 when the
					// dialog is closed. The options array is built from customImages in list
					// order, so the index points at the same entry in the list.
					int removedImage = JOptionPane.showOptionDialog(
							null,
							"Please select an image to be removed",
							"Remove image",
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.PLAIN_MESSAGE, null, images,
							images[0]);
					// The -1 returned by closing the dialog is skipped here. Any index that is 0
					// or more removes that entry by position.
					if (removedImage >= 0) {
						customImages.remove(removedImage);
						updateComboBox(isCustom());
						Main.file.set("custom_images", customImages);
					}
				} else {
					JOptionPane.showMessageDialog(null, "You haven't set any custom images yet!");
				}
			}
		});
		// Listeners are attached only after all stored values have been loaded; see the note on
		// the constructor.
		enabledCheckBox.addActionListener(bigOne);
		enabledCheckBoxSmall.addActionListener(smallOne);
		bigImageBox.addActionListener(bigImageBoxListener);
		smallImageBox.addActionListener(smallImageBoxListener);
		applicationIdField.getDocument().addDocumentListener(applicationIdListener);

		// Puts the built-in ID back into the field and applies it at once, which also restores
		// Static.IMAGE_KEYS in the combos.
		useDefaultButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				applicationIdField.setText(Static.APP_ID);
				appIdListner();
			}
		});

		// Opens a fixed web page in the system browser. If there is no desktop support or the
		// browse call fails, the stack trace is printed and nothing else happens.
		howToMakeYourButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop d=Desktop.getDesktop();
					d.browse(new URI("https://www.youtube.com/watch?v=71KnTDplowU"));
				}
				catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	/**
	 * Any text other than exactly Static.APP_ID counts as custom. This includes a partly typed ID,
	 * although appIdListner only acts on full-length input.
	 */
	public boolean isCustom() {
		return !applicationIdField.getText().equals(Static.APP_ID);
	}

	/**
	 * Turns unparsable text into -1 instead of throwing. For example, "5" gives 5, while "", " 5"
	 * and "5.0" all give -1.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException ignored) {
			return -1;
		}
	}

	/**
	 * Builds the two preview labels before the rest of the layout, both showing the same scaled
	 * 50x50 image from /test.jpg. If loading fails, the labels are not created and the stack trace
	 * is printed.
	 */
	private void createUIComponents() {
		Image img;
		try {
			img = ImageIO.read(getClass().getResource("/test.jpg"))
					.getScaledInstance(50,50,Image.SCALE_DEFAULT);
			bigImage = new JLabel(new ImageIcon(img));
			smallImage = new JLabel(new ImageIcon(img));
			System.out.println(bigImage.getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds the component tree: a JTabbedPane with a "General" tab and a "Settings" tab, laid out
	 * with GridLayoutManager. GridConstraints take row, column, row span, column span, anchor,
	 * fill, horizontal and vertical size policy, then minimum, preferred and maximum size.
	 */
	private void $$$setupUI$$$() {
		// Must run first, because bigImage and smallImage are only configured and placed further
		// down.
		createUIComponents();
		panel = new JPanel();
		panel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		panel.setVisible(true);
		tabbedPane1 = new JTabbedPane();
		tabbedPane1.setEnabled(true);
		panel.add(tabbedPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(200, 200), null));
		final JPanel generalTab = new JPanel();
		generalTab.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		tabbedPane1.addTab("General", null, generalTab, null);
		final JPanel generalPanel = new JPanel();
		// Uses 16 rows and 5 columns. Column 1 holds the labels, columns 2 and 3 the inputs, and
		// columns 0 and 4 the growing spacers that center the form. The rows run: details 1, state
		// 2, timer 3, group 4, big image 6-8, small image 10-12, Update 14.
		generalPanel.setLayout(new GridLayoutManager(16, 5, new Insets(0, 0, 0, 0), -1, -1, false, false));
		generalPanel.setVisible(true);
		generalTab.add(generalPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JLabel detailsLabel = new JLabel();
		detailsLabel.setText("Details");
		generalPanel.add(detailsLabel, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer1 = new Spacer();
		generalPanel.add(spacer1, new GridConstraints(15, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		detailsField = new JTextField();
		generalPanel.add(detailsField, new GridConstraints(1, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel stateLabel = new JLabel();
		stateLabel.setText("State");
		generalPanel.add(stateLabel, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		stateField = new JTextField();
		generalPanel.add(stateField, new GridConstraints(2, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel bigImageLabel = new JLabel();
		bigImageLabel.setText("Big Image");
		generalPanel.add(bigImageLabel, new GridConstraints(6, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		updateButton = new JButton();
		updateButton.setText("Update");
		generalPanel.add(updateButton, new GridConstraints(14, 1, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer2 = new Spacer();
		generalPanel.add(spacer2, new GridConstraints(13, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final Spacer spacer3 = new Spacer();
		generalPanel.add(spacer3, new GridConstraints(14, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final Spacer spacer4 = new Spacer();
		generalPanel.add(spacer4, new GridConstraints(14, 4, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final Spacer spacer5 = new Spacer();
		generalPanel.add(spacer5, new GridConstraints(0, 2, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		bigImage.setText("");
		generalPanel.add(bigImage, new GridConstraints(7, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		// These seeded keys are only a placeholder list. The constructor replaces them through
		// updateComboBox before anything is shown from them.
		bigImageBox = new JComboBox();
		final DefaultComboBoxModel bigImageModel = new DefaultComboBoxModel();
		bigImageModel.addElement("large");
		bigImageModel.addElement("smile");
		bigImageModel.addElement("lol");
		bigImageBox.setModel(bigImageModel);
		generalPanel.add(bigImageBox, new GridConstraints(7, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		enabledCheckBox = new JCheckBox();
		// The starting ticks on these checkboxes are overwritten by the stored "bigimageenabled"
		// and "smallimageenabled" values, whose default is false.
		enabledCheckBox.setSelected(true);
		enabledCheckBox.setText("Enabled");
		generalPanel.add(enabledCheckBox, new GridConstraints(6, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
		bigImageTextLabel = new JLabel();
		bigImageTextLabel.setText("Big Image text");
		generalPanel.add(bigImageTextLabel, new GridConstraints(8, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		bigImageTextField = new JTextField();
		generalPanel.add(bigImageTextField, new GridConstraints(8, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(215, 24), null));
		final Spacer spacer6 = new Spacer();
		// Fixed-height vertical spacer, 57 pixels preferred, that keeps the group rows apart from
		// the big-image block. spacer7 does the same between the big-image and small-image blocks.
		generalPanel.add(spacer6, new GridConstraints(5, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(1, 57), new Dimension(1, -1)));
		smallImage.setText("");
		generalPanel.add(smallImage, new GridConstraints(11, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		smallImageBox = new JComboBox();
		final DefaultComboBoxModel smallImageModel = new DefaultComboBoxModel();
		smallImageModel.addElement("large");
		smallImageModel.addElement("smile");
		smallImageBox.setModel(smallImageModel);
		generalPanel.add(smallImageBox, new GridConstraints(11, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		enabledCheckBoxSmall = new JCheckBox();
		enabledCheckBoxSmall.setSelected(true);
		enabledCheckBoxSmall.setText("Enabled");
		generalPanel.add(enabledCheckBoxSmall, new GridConstraints(10, 2, 1, 2, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
		smallImageTextLabel = new JLabel();
		smallImageTextLabel.setText("Small Image text");
		generalPanel.add(smallImageTextLabel, new GridConstraints(12, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		smallImageTextField = new JTextField();
		generalPanel.add(smallImageTextField, new GridConstraints(12, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(215, 24), null));
		final Spacer spacer7 = new Spacer();
		generalPanel.add(spacer7, new GridConstraints(9, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(1, 57), new Dimension(1, -1)));
		final JLabel smallImageLabel = new JLabel();
		smallImageLabel.setText("Small Image");
		generalPanel.add(smallImageLabel, new GridConstraints(10, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JLabel groupLabel = new JLabel();
		groupLabel.setText("Group");
		generalPanel.add(groupLabel, new GridConstraints(4, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final JPanel groupPanel = new JPanel();
		groupPanel.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
		groupPanel.setToolTipText("");
		generalPanel.add(groupPanel, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		final JLabel currentPlayersLabel = new JLabel();
		currentPlayersLabel.setText("Current Players");
		currentPlayersLabel.setToolTipText("Has to be integer");
		groupPanel.add(currentPlayersLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		currentPlayersField = new JTextField();
		currentPlayersField.setToolTipText("Has to be integer");
		groupPanel.add(currentPlayersField, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel maxPlayersLabel = new JLabel();
		maxPlayersLabel.setText("Max Players");
		maxPlayersLabel.setToolTipText("Has to be integer");
		groupPanel.add(maxPlayersLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		maxPlayersField = new JTextField();
		maxPlayersField.setToolTipText("Has to be integer");
		groupPanel.add(maxPlayersField, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JPanel headerPanel = new JPanel();
		headerPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		generalPanel.add(headerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		showTimerCheckBox = new JCheckBox();
		showTimerCheckBox.setText("Show Timer");
		generalPanel.add(showTimerCheckBox, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
		final JPanel settingsPanel = new JPanel();
		// Uses 6 rows and 4 columns. Row 1 holds the help button, row 2 the application ID with
		// Use Default beside it, row 3 the image buttons, and row 4 the keep-running option.
		// Columns 0 and 3 take growing spacers.
		settingsPanel.setLayout(new GridLayoutManager(6, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settingsPanel.setEnabled(true);
		tabbedPane1.addTab("Settings", null, settingsPanel, null);
		final JLabel applicationIdLabel = new JLabel();
		applicationIdLabel.setEnabled(true);
		applicationIdLabel.setText("Application ID");
		settingsPanel.add(applicationIdLabel, new GridConstraints(2, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer8 = new Spacer();
		settingsPanel.add(spacer8, new GridConstraints(5, 1, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		applicationIdField = new JTextField();
		applicationIdField.setEnabled(true);
		// The constructor replaces this text with the stored "app_id", using Static.APP_ID as the
		// default.
		applicationIdField.setText("YOUR_DISCORD_APPID");
		settingsPanel.add(applicationIdField, new GridConstraints(2, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
		final JLabel imagesLabel = new JLabel();
		imagesLabel.setText("Images");
		settingsPanel.add(imagesLabel, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		// Stacks Add Image over Remove Image in one cell, so both sit beside the "Images" label.
		// Their enabled state is set from isCustom() in the constructor and in appIdListner.
		final JPanel imagesPanel = new JPanel();
		imagesPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
		settingsPanel.add(imagesPanel, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
		addImageButton = new JButton();
		addImageButton.setEnabled(true);
		addImageButton.setText("Add Image");
		imagesPanel.add(addImageButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		removeImageButton = new JButton();
		removeImageButton.setEnabled(true);
		removeImageButton.setText("Remove Image");
		imagesPanel.add(removeImageButton, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		final Spacer spacer9 = new Spacer();
		settingsPanel.add(spacer9, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
		final Spacer spacer10 = new Spacer();
		settingsPanel.add(spacer10, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		final Spacer spacer11 = new Spacer();
		settingsPanel.add(spacer11, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
		keepRunningCheckBox = new JCheckBox();
		keepRunningCheckBox.setText("Keep App running after Window close");
		settingsPanel.add(keepRunningCheckBox, new GridConstraints(4, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, 0, null, null, null));
		useDefaultButton = new JButton();
		useDefaultButton.setText("Use Default");
		settingsPanel.add(useDefaultButton, new GridConstraints(2, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
		howToMakeYourButton = new JButton();
		howToMakeYourButton.setText("How to make your own Rich Presence App");
		settingsPanel.add(howToMakeYourButton, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
	}
	/**
	 * Returns the outer panel that holds the tabbed pane, so a caller can place the whole form in
	 * a window.
	 */
	public JComponent $$$getRootComponent$$$() {
		return panel;
	}
}

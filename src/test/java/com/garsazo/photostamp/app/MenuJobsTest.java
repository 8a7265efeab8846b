/*
 * Drives the menu commands and the file list through the shared main frame, and holds the static
 * helpers that the other app tests import. menu sends a command to frame.menuActions on the event
 * thread. Any action that may open a modal dialog is queued with invokeLater; the test thread then
 * polls Window.getWindows for the dialog, fills it through onEdt and answers it with click or
 * close. Every wait is a poll of up to 10 s in waitUntil, and it fails the test when time runs
 * out. The database is read and written directly to check what the dialogs stored.
 */
package com.garsazo.photostamp.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.garsazo.photostamp.AppFixture;
import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.Record;

/**
 * The menu's and the file list's jobs, driven as a user would through the classes the menu runs;
 * modal dialogs are found among the showing windows and answered from the test thread.
 */
class MenuJobsTest {

	/**
	 * Set only by start; msg and menu read it, so any class that imports them must call start
	 * first.
	 */
	private static MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// The plain AWT file dialog has components a test can reach; the GTK one has not.
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		// The property is set first, so it is in place before the program shows any file dialog.
		frame = AppFixture.start();
	}

	@Test
	void addFilesAddFolderDropAndRemove() throws Exception {
		Path dir = Files.createTempDirectory("menus-images");
		for (String name : new String[] {"a.jpg", "b.png", "notes.txt", "sub/c.jpeg", "sub/d.gif", "sub/deeper/e.bmp"}) {
			Files.createDirectories(dir.resolve(name).getParent());
			Files.write(dir.resolve(name), new byte[] {1});
		}
		menu("REMOVE_ALL");
		// The file dialog is expected to open in lastOutputFolder, where its list then shows
		// a.jpg.
		MainFrame.lastOutputFolder = dir.toString();

		menu("ADD_FILE");
		FileDialog fileDialog = waitFor(FileDialog.class, w -> true);
		// The dialog's file names sit in a java.awt.List that is filled after the dialog shows, so
		// it is polled until it holds a.jpg.
		java.awt.List fileNames = waitForValue(() -> find(fileDialog, java.awt.List.class).stream()
				.filter(l -> Arrays.asList(l.getItems()).contains("a.jpg")).findFirst().orElse(null));
		onEdt(() -> {
			List<String> items = Arrays.asList(fileNames.getItems());
			fileNames.select(items.indexOf("a.jpg"));
			fileNames.select(items.indexOf("b.png"));
			// Both names are selected, then an action event on the list accepts the selection the
			// way a double-click would.
			fileNames.dispatchEvent(new ActionEvent(fileNames, ActionEvent.ACTION_PERFORMED, "a.jpg"));
		});
		waitUntil(() -> frame.files.size() == 2);
		assertEquals(List.of(dir.resolve("a.jpg").toFile(), dir.resolve("b.png").toFile()), frame.files);

		menu("ADD_FOLDER");
		choose(dir.toFile());
		waitUntil(() -> frame.files.size() == 4);
		// The nested c.jpeg and the two-levels-deep e.bmp are both among the four files now
		// listed.
		assertTrue(frame.files.containsAll(List.of(dir.resolve("sub/c.jpeg").toFile(), dir.resolve("sub/deeper/e.bmp").toFile())));

		onEdt(() -> {
			frame.fileList.setSelectedIndex(0);
			// A synthetic Delete key press goes straight to the list's key listeners on the event
			// thread and removes the selected first entry, a.jpg.
			KeyEvent delete = new KeyEvent(frame.fileList, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : frame.fileList.getKeyListeners()) l.keyPressed(delete);
		});
		assertEquals(3, frame.files.size());
		assertFalse(frame.files.contains(dir.resolve("a.jpg").toFile()));
		// The file list and the list model must stay the same size.
		assertEquals(frame.files.size(), frame.fileListModel.size());

		onEdt(() -> new FileDropHandler(frame).filesDropped(new File[] {dir.toFile()}));
		// Dropping the folder leaves 4 entries.
		assertEquals(4, frame.files.size());

		menu("REMOVE_ALL");
		// An empty task on the event thread returns only after everything queued before it, the
		// list update included, has run.
		onEdt(() -> { });
		assertTrue(frame.files.isEmpty() && frame.fileListModel.isEmpty());
	}

	@Test
	void profileSaveLoadDelete() throws Exception {
		// Set from the test thread; the saved profile must carry this text.
		frame.stampSettings.setTxtText("saved text");
		menu("SAVE_PROFILE");
		SaveProfileDialog save = waitFor(SaveProfileDialog.class, w -> true);
		onEdt(() -> save.nameField.setText("menus test"));
		click(button(save, msg("button.save")));
		// The space in the profile name becomes + in the .wtm file name under the resource folder.
		File profile = new File(ConfigEntry.getPath("resource"), "menus+test.wtm");
		waitUntil(profile::exists);

		frame.stampSettings.setTxtText("changed text");
		ProfileListFrame list = openProfileList();
		// Load applies the selected profile and closes the list.
		click(list.loadButton);
		waitGone(list);
		assertEquals("saved text", frame.stampSettings.getTxtText());

		ProfileListFrame list2 = openProfileList();
		click(button(list2, msg("watermarkFrame.deleteProfile")));
		// Delete first asks for confirmation in a plain box, and Yes removes the file.
		click(button(message("ccFrame.confirmation"), msg("button.yes")));
		waitUntil(() -> !profile.exists());
		close(list2);
	}

	@Test
	void wordingAddEditDelete() throws Exception {
		menu("WORDING");
		WordingDialog dialog = waitFor(WordingDialog.class, w -> true);

		click(tip(dialog, msg("tip.addWording")));
		TextEntryDialog entry = waitFor(TextEntryDialog.class, w -> true);
		// Saving an empty entry shows the categoryRequired message and leaves the dialog open and
		// unconfirmed.
		click(button(entry, msg("button.save")));
		closeMessage("categoryFrame.categoryRequired");
		assertTrue(entry.isShowing() && !entry.isConfirmed());
		onEdt(() -> find(entry, JTextField.class).get(0).setText("menus wording"));
		click(button(entry, msg("button.save")));
		// wordings reads the titles straight from the database, so this waits until the row is
		// stored.
		waitUntil(() -> wordings().contains("menus wording"));

		select(dialog, "menus wording");
		click(tip(dialog, msg("tip.editWording")));
		TextEntryDialog edit = waitFor(TextEntryDialog.class, w -> true);
		onEdt(() -> find(edit, JTextField.class).get(0).setText("menus wording 2"));
		click(button(edit, msg("button.save")));
		// After the edit the new title is present and the old one is gone.
		waitUntil(() -> wordings().contains("menus wording 2") && !wordings().contains("menus wording"));

		select(dialog, "menus wording 2");
		click(tip(dialog, msg("tip.removeWording")));
		// Removing asks for confirmation first, and Yes deletes the row.
		click(button(message("wordingFrame.confirmation"), msg("button.yes")));
		waitUntil(() -> !wordings().contains("menus wording 2"));
		click(button(dialog, msg("button.close")));
		waitGone(dialog);
	}

	@Test
	void passwordShortRefusedThenSetAskedAndCleared() throws Exception {
		menu("PASSWORD");
		SetPasswordDialog refused = waitFor(SetPasswordDialog.class, w -> true);
		// Fields are filled in component order, here old, new and repeat; the three-character
		// password is refused.
		typePasswords(refused, "", "abc", "abc");
		click(button(refused, msg("button.save")));
		closeMessage("documentFrame.setPassword");
		assertTrue(refused.isShowing());
		close(refused);
		waitGone(refused);
		assertFalse(refused.isConfirmed());
		// Nothing was stored, so PASSWORD is still empty.
		assertEquals("", config("PASSWORD"));

		menu("PASSWORD");
		SetPasswordDialog set = waitFor(SetPasswordDialog.class, w -> true);
		typePasswords(set, "", "secret1", "secret1");
		click(button(set, msg("button.save")));
		closeMessage("ccFrame.setPassword");
		// The stored value is encrypted, and ImageStamper.decrypt turns it back into secret1.
		assertEquals("secret1", ImageStamper.decrypt(config("PASSWORD")));

		// What the next start asks: a wrong password is refused, the right one lets in.
		SwingUtilities.invokeLater(() -> new OpenPasswordDialog(frame, frame.messages, "secret1").buildAndShow());
		OpenPasswordDialog open = waitFor(OpenPasswordDialog.class, w -> true);
		onEdt(() -> find(open, JPasswordField.class).get(0).setText("wrong1"));
		click(button(open, msg("ok")));
		closeMessage("documentFrame.password");
		// After a wrong entry the dialog stays open and unconfirmed.
		assertTrue(open.isShowing() && !open.isConfirmed());
		onEdt(() -> find(open, JPasswordField.class).get(0).setText("secret1"));
		click(button(open, msg("ok")));
		waitGone(open);
		assertTrue(open.isConfirmed());

		menu("PASSWORD");
		SetPasswordDialog clear = waitFor(SetPasswordDialog.class, w -> true);
		// Old password secret1 with both new fields empty clears the stored password.
		typePasswords(clear, "secret1", "", "");
		click(button(clear, msg("button.save")));
		closeMessage("ccFrame.setPassword");
		assertEquals("", config("PASSWORD"));
	}

	/** A stored password that cannot be read matches no entry; a password the database refuses is not reported saved. */
	@Test
	void passwordUnreadableOrUnsavedIsNotTakenAsChanged() throws Exception {
		// xyz is stored without encryption, so it cannot be read back, and typing xyz as the old
		// password must not clear it.
		saveConfig("PASSWORD", "xyz");
		menu("PASSWORD");
		SetPasswordDialog unreadable = waitFor(SetPasswordDialog.class, w -> true);
		typePasswords(unreadable, "xyz", "", "");
		click(button(unreadable, msg("button.save")));
		closeMessage("documentFrame.setPassword");
		close(unreadable);
		waitGone(unreadable);
		assertEquals("xyz", config("PASSWORD"));
		// Reset before the second case, so its old-password field can be left empty.
		saveConfig("PASSWORD", "");

		try (Connection c = ImageStamper.openDatabase()) {
			// HSQLDB's SET TABLE ... READ ONLY makes the CONFIG table refuse writes, so the
			// dialog's save fails.
			c.createStatement().execute("SET TABLE CONFIG READ ONLY");
		}
		try {
			menu("PASSWORD");
			SetPasswordDialog unsaved = waitFor(SetPasswordDialog.class, w -> true);
			typePasswords(unsaved, "", "secret2", "secret2");
			click(button(unsaved, msg("button.save")));
			onEdt(() -> { });
			// With the save refused, the dialog stays open and unconfirmed, and no success box is
			// waited for.
			assertTrue(unsaved.isShowing() && !unsaved.isConfirmed());
			close(unsaved);
			waitGone(unsaved);
		} finally {
			// Restored in finally, so a failing assertion cannot leave CONFIG read-only for later
			// tests.
			try (Connection c = ImageStamper.openDatabase()) {
				c.createStatement().execute("SET TABLE CONFIG READ WRITE");
			}
		}
		assertEquals("", config("PASSWORD"));
	}

	@Test
	void confirmDialogClosedByTheWindowButtonAnswersNo() throws Exception {
		// Slot 0 holds the answer given by closing through the window, slot 1 the answer given by
		// Yes; the array lets the lambdas store them.
		int[] answers = new int[2];
		SwingUtilities.invokeLater(() -> answers[0] = new ConfirmDialog(frame, frame.messages, "?", "close me").confirm());
		close(waitFor(JDialog.class, d -> "close me".equals(d.getTitle())));
		SwingUtilities.invokeLater(() -> answers[1] = new ConfirmDialog(frame, frame.messages, "?", "say yes").confirm());
		click(button(waitFor(JDialog.class, d -> "say yes".equals(d.getTitle())), msg("button.yes")));
		waitUntil(() -> !showing(JDialog.class, d -> "say yes".equals(d.getTitle())));
		// Drains the event queue, so both answers have been stored before they are read.
		onEdt(() -> { });
		// Closing the window answers 1 and Yes answers 0.
		assertEquals(1, answers[0]);
		assertEquals(0, answers[1]);
	}

	@Test
	void folderSettingsSaved() throws Exception {
		Path source = Files.createTempDirectory("menus-source");
		menu("FOLDER");
		FolderSettingsDialog dialog = waitFor(FolderSettingsDialog.class, w -> true);
		// Browse opens a JFileChooser in a dialog, which choose answers.
		click(find(dialog, AbstractButton.class).stream().filter(b -> msg("button.browse").equals(b.getText())).findFirst().get());
		choose(source.toFile());
		waitUntil(() -> dialog.sourceField.getText().equals(source.toString()));
		onEdt(() -> dialog.destinationField.setText("/tmp/menus-out"));
		click(button(dialog, msg("button.save")));
		waitGone(dialog);
		// Both folders are stored in CONFIG and also in MainFrame's static fields, with the source
		// folder becoming lastOutputFolder.
		assertEquals(source.toString(), config("SOURCE_FOLDER"));
		assertEquals("/tmp/menus-out", config("DESTINATION_FOLDER"));
		assertEquals(source.toString(), MainFrame.lastOutputFolder);
		assertEquals("/tmp/menus-out", MainFrame.outputFolder);
	}

	@Test
	void displaySettingsSavedAndReadAtStart() throws Exception {
		menu("ZOOM");
		DisplaySettingsDialog dialog = waitFor(DisplaySettingsDialog.class, w -> true);
		onEdt(() -> {
			List<JComboBox> boxes = find(dialog, JComboBox.class);
			// Index 1 of the first box is stored as LANG FR, and the spinner's 150 is stored as 50
			// for both the font zoom and the icon zoom.
			boxes.get(0).setSelectedIndex(1);
			boxes.get(1).setSelectedItem("Dialog");
			find(dialog, JSpinner.class).get(0).setValue(150);
		});
		click(button(dialog, msg("button.ok")));
		closeMessage("zoomFrame.zoom");
		waitGone(dialog);
		assertEquals("FR", config("LANG"));
		assertEquals("Dialog", config("UI_FONT"));
		assertEquals("50", config("ZOOM_FONT"));
		assertEquals("50", config("ZOOM_ICON"));
		try {
			// Applying the look and feel again from the saved config gives Label.font size 18 in
			// the Dialog font.
			ImageStamper.applyLookAndFeel();
			assertEquals(18, UIManager.getFont("Label.font").getSize());
			assertEquals("Dialog", UIManager.getFont("Label.font").getName());
		} finally {
			// Empty values reset all four keys, and the look and feel is applied again so later
			// tests do not get the enlarged font.
			for (String key : new String[] {"LANG", "UI_FONT", "ZOOM_FONT", "ZOOM_ICON"}) saveConfig(key, "");
			ImageStamper.applyLookAndFeel();
		}
	}

	@Test
	void stockIconPicked() throws Exception {
		click(button(frame.getContentPane(), msg("ccFrame.insertIcon")));
		IconChooserDialog dialog = waitFor(IconChooserDialog.class, w -> true);
		// Selects the first stock icon in the list.
		onEdt(() -> find(dialog, JList.class).get(0).setSelectedIndex(0));
		click(button(dialog, msg("button.select")));
		waitGone(dialog);
		String name = dialog.getSelectedIconName();
		// The absolute path of the picked icon under the stockicon folder lands in the watermark
		// image field.
		assertEquals(new File(ConfigEntry.getPath("stockicon"), name).getAbsolutePath(), frame.watermarkImagePath.getText());
	}

	@Test
	void quickStartGuidePagesPlaysStopsAndCloses() throws Exception {
		menu("QSG");
		GuideFrame guide = waitFor(GuideFrame.class, w -> true);
		click(guide.nextButton);
		// Next moves from page 0 to page 1.
		waitUntil(() -> guide.currentPage == 1);
		click(guide.playToggle);
		// Play disables itself and enables Stop, and Stop reverses this.
		waitUntil(() -> guide.stopToggle.isEnabled() && !guide.playToggle.isEnabled());
		click(guide.stopToggle);
		waitUntil(() -> guide.playToggle.isEnabled() && !guide.stopToggle.isEnabled());
		// The close button is found by its CloseGuideAction listener, not by its text.
		click(find(guide, AbstractButton.class).stream()
				.filter(b -> Arrays.stream(b.getActionListeners()).anyMatch(l -> l instanceof CloseGuideAction)).findFirst().get());
		waitGone(guide);
	}

	@Test
	void contactAndAboutBoxes() throws Exception {
		menu("CONTACT");
		ContactDialog contact = waitFor(ContactDialog.class, w -> true);
		// The contact box must have a button whose text contains the vendor's web address.
		assertTrue(find(contact, AbstractButton.class).stream().anyMatch(b -> b.getText().contains("https://www.vendor.example")));
		click(button(contact, msg("button.close")));
		waitGone(contact);
		menu("ABOUT");
		AboutDialog about = waitFor(AboutDialog.class, w -> true);
		click(button(about, msg("button.ok")));
		waitGone(about);
	}

	/** The quit ends its JVM, so it runs in a child JVM (QuitRun) on a data folder of its own. */
	@Test
	void quitAnsweredNoStaysOpenThenYesShowsTheTrialAndShutsTheDatabaseDown() throws Exception {
		File log = new File("target/quit-run.log");
		// The child JVM gets its own preferences root and the stubs hosts file, and it writes
		// everything to target/quit-run.log.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Djdk.net.hosts.file=stubs/server/hosts", "-Djava.util.prefs.userRoot=target/quit-prefs", QuitRun.class.getName())
				.redirectErrorStream(true).redirectOutput(log).start();
		// Waits up to 120 s; destroyForcibly then removes a child that hung.
		boolean ended = process.waitFor(120, TimeUnit.SECONDS);
		process.destroyForcibly();
		String output = Files.readString(log.toPath());
		assertTrue(ended && process.exitValue() == 0, output);
		assertTrue(output.contains("OPEN true") && output.contains("TRIAL"), output);
		// QuitRun prints its data folder on a line starting with DATA; substring(5) drops that
		// five-character prefix.
		String data = output.lines().filter(l -> l.startsWith("DATA ")).findFirst().get().substring(5);
		assertTrue(new File(data, "db/photostamp.script").exists());
		// After Yes the script file is still there and no .lck lock file remains.
		assertFalse(new File(data, "db/photostamp.lck").exists());
	}

	// --- helpers ---

	static String msg(String key) {
		// Needs frame set by start; the key is looked up in the running program's messages.
		return frame.messages.getMessage(key);
	}

	static void menu(String command) throws Exception {
		// The command is queued on the event thread. If it opens a modal dialog, that dialog's own
		// event loop still runs the empty task that follows, so menu returns while the dialog is
		// showing.
		SwingUtilities.invokeLater(() -> frame.menuActions.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command)));
		onEdt(() -> { });
	}

	static void onEdt(Runnable r) throws Exception {
		// Blocks the test thread until r has run, so r must not open a modal dialog, or this would
		// wait until the dialog closed.
		SwingUtilities.invokeAndWait(r);
	}

	/** Clicked later on the event thread, because the click may open a modal dialog. */
	static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	static void close(Window w) {
		// Sends WINDOW_CLOSING as the title-bar close button does, so the window's own close
		// handling runs instead of a plain dispose.
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	static void waitUntil(BooleanSupplier condition) throws Exception {
		// 200 polls 50 ms apart give the 10 s in the message, and the condition is checked once
		// more for the assertion.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(condition.getAsBoolean(), "condition not met in 10 s");
	}

	static <T> T waitForValue(java.util.function.Supplier<T> value) throws Exception {
		// The one-element array carries the found value out of the lambda; a null value keeps the
		// polling going.
		Object[] found = new Object[1];
		waitUntil(() -> (found[0] = value.get()) != null);
		@SuppressWarnings("unchecked") T t = (T) found[0];
		return t;
	}

	private static <T extends Window> boolean showing(Class<T> type, Predicate<T> p) {
		// A single check with no waiting, unlike waitFor.
		return Arrays.stream(Window.getWindows()).anyMatch(w -> type.isInstance(w) && w.isShowing() && p.test(type.cast(w)));
	}

	static <T extends Window> T waitFor(Class<T> type, Predicate<T> p) throws Exception {
		// Returns the first showing window of the type that p accepts, polling until one appears
		// or 10 s pass.
		return waitForValue(() -> Arrays.stream(Window.getWindows())
				.filter(w -> type.isInstance(w) && w.isShowing() && p.test(type.cast(w))).map(type::cast).findFirst().orElse(null));
	}

	/** A message box (Dialogs.showMessage or a ConfirmDialog) by the key of its title. */
	static JDialog message(String titleKey) throws Exception {
		// getClass() == JDialog.class matches plain JDialog instances only, so a dialog subclass
		// with the same title is never taken for the box.
		return waitFor(JDialog.class, d -> d.getClass() == JDialog.class && msg(titleKey).equals(d.getTitle()));
	}

	/** Closes the message box and waits until the code that showed it has gone on. */
	static void closeMessage(String titleKey) throws Exception {
		JDialog box = message(titleKey);
		close(box);
		waitGone(box);
		// Lets event-thread work queued after the close run before returning.
		onEdt(() -> { });
	}

	static void waitGone(Window w) throws Exception {
		// Fails after 10 s if the window is still showing.
		waitUntil(() -> !w.isShowing());
	}

	static <C> List<C> find(Container root, Class<C> type) {
		// Searches depth-first, recursively and in component order; root itself is never tested,
		// only what it contains.
		List<C> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container root, String text) throws Exception {
		// Polls until a button with exactly this text exists under root, since a button may be
		// added after its window shows.
		return waitForValue(() -> find(root, AbstractButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null));
	}

	private static AbstractButton tip(Container root, String tooltip) throws Exception {
		return waitForValue(() -> find(root, AbstractButton.class).stream().filter(b -> tooltip.equals(b.getToolTipText())).findFirst().orElse(null));
	}

	/** Answers the folder chooser that is showing with the given folder. */
	private static void choose(File folder) throws Exception {
		// Waits for the showing JDialog that contains a JFileChooser, then approves the folder as
		// if the user had picked it.
		JDialog dialog = waitFor(JDialog.class, d -> !find(d, JFileChooser.class).isEmpty());
		onEdt(() -> {
			JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(folder);
			chooser.approveSelection();
		});
	}

	private static void select(WordingDialog dialog, String title) throws Exception {
		JList<?> list = find(dialog, JList.class).get(0);
		onEdt(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++) {
				// Elements are matched by toString; with duplicate titles, the last match is the
				// one left selected.
				if (title.equals(list.getModel().getElementAt(i).toString())) list.setSelectedIndex(i);
			}
		});
	}

	private static void typePasswords(SetPasswordDialog dialog, String... texts) throws Exception {
		onEdt(() -> {
			List<JPasswordField> fields = find(dialog, JPasswordField.class);
			// Fills the first texts.length password fields in component order and leaves any
			// further fields as they are.
			for (int i = 0; i < texts.length; i++) fields.get(i).setText(texts[i]);
		});
	}

	private static ProfileListFrame openProfileList() throws Exception {
		menu("LOAD_PROFILE");
		ProfileListFrame list = waitFor(ProfileListFrame.class, w -> true);
		JList<?> profiles = find(list, JList.class).get(0);
		onEdt(() -> {
			for (int i = 0; i < profiles.getModel().getSize(); i++) {
				if ("menus test".equals(profiles.getModel().getElementAt(i).toString())) profiles.setSelectedIndex(i);
			}
		});
		// Selecting the row updates the list's currentProfile, which is checked before the list is
		// used.
		assertEquals("menus test", list.currentProfile.toString());
		return list;
	}

	private static List<String> wordings() {
		List<String> titles = new ArrayList<>();
		try (Connection c = ImageStamper.openDatabase()) {
			// loadRecords yields Objects, so each one is cast to Record to read its title.
			for (Object r : Record.loadRecords(c)) titles.add(((Record) r).getTitle());
		} catch (Exception e) {
			// Turns any database error into an unchecked failure, since this is called inside
			// waitUntil lambdas, which cannot throw checked exceptions.
			throw new AssertionError(e);
		}
		return titles;
	}

	private static String config(String key) {
		try (Connection c = ImageStamper.openDatabase()) {
			ConfigEntry entry = new ConfigEntry();
			entry.setKey(key);
			// After create(c), getValue gives the value stored for key; the tests compare it with
			// "" when nothing is set.
			entry.create(c);
			return entry.getValue();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static void saveConfig(String key, String value) throws Exception {
		try (Connection c = ImageStamper.openDatabase()) {
			ConfigEntry entry = new ConfigEntry();
			entry.setKey(key);
			entry.setValue(value);
			// Writes the value directly, without any dialog; used to set up and reset entries
			// around a test.
			entry.save(c);
		}
	}
}

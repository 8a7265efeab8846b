/*
 * Tests licence registration and the start that follows an upgrade, using the shared main frame.
 * register opens the licence dialog through checkRegistration, types an id and an owner and
 * presses OK; the tests then read the labels of the message box that follows. Tests that need a
 * server start VendorServer from stubs/server and stop it in finally. startAgain runs the start-up
 * dialogs again on the live frame, and waitForStartEnd closes welcome dialogs until no
 * SplashThread remains.
 */
package com.garsazo.photostamp.app;

import static com.garsazo.photostamp.app.MenuJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.garsazo.photostamp.AppFixture;
import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.imaging.SplashWindow;
import com.sun.net.httpserver.HttpsServer;

import stubs.vendor.VendorServer;

/** Registration as the menu runs it (MainFrame.checkRegistration), and what's new after an upgrade from the stand-in's history. */
class LicenceJobsTest {

	private static MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		// Called first for its GTK property and for MenuJobsTest's frame field, which the imported
		// helpers read.
		MenuJobsTest.start();
		frame = AppFixture.start();
	}

	@Test
	void malformedIdIsRefusedBeforeAnyServerCall() throws Exception {
		// No server is running in this test, so the refusal must come from the dialog's own check.
		LicenseDialog dialog = register("BAD-ID");
		JDialog box = message("ccFrame.invalidLicense");
		// The message label wraps its text in html tags, so the expected line is built the same
		// way.
		assertTrue(lines(box).contains("<html>" + msg("ccFrame.invalidLicenseId") + "</html>"));
		close(box);
		waitGone(box);
		// The licence dialog stays open after the message, and Cancel then closes it.
		assertTrue(dialog.isShowing());
		click(button(dialog, msg("button.cancel")));
		waitGone(dialog);
	}

	@Test
	void registrationRefusedByTheStandInLeavesTheTrial() throws Exception {
		// Listens until the finally block stops it, even when an assertion fails.
		HttpsServer server = VendorServer.start(new File("stubs/server"));
		try {
			register("ABCD-1234-EFGH-5678");
			JDialog box = message("ccFrame.invalidLicense");
			assertTrue(lines(box).contains("<html>" + msg("ccFrame.invalidLicenseMesg1") + "</html>"));
			closeMessage("ccFrame.invalidLicense");
		} finally {
			server.stop(0);
		}
		// After the refusal the program is still unlicensed and the title still shows the trial
		// prefix.
		assertFalse(UsageTracker.isLicensed());
		assertTrue(frame.getTitle().startsWith("***Trial Version***"));
		File licence = new File(ConfigEntry.getPath("license.properties"));
		// A licence file may exist, but it must not hold a LICENSE_ID entry.
		assertFalse(licence.exists() && Files.readString(licence.toPath()).contains("LICENSE_ID"));
	}

	@Test
	void trialLicenceDetailsRegisterOpensTheLicenceDialog() throws Exception {
		menu("TRIAL_LICENSE");
		LicenseDetailsDialog details = waitFor(LicenseDetailsDialog.class, d -> true);
		// This button in the trial details moves on to the licence dialog.
		click(button(details, msg("unregisteredBox.licenseDetails13")));
		waitGone(details);
		LicenseDialog dialog = waitFor(LicenseDialog.class, d -> true);
		click(button(dialog, msg("button.cancel")));
		waitGone(dialog);
	}

	/** With the preference the upgrade program leaves after success, the next start shows what's new, once. */
	@Test
	void nextStartAfterAnUpgradeShowsWhatsNewOnce() throws Exception {
		Preferences prefs = Preferences.userRoot();
		// Sets this key to true and removes its Rel companion, as the upgrade program leaves them
		// after success.
		prefs.put("U7191763697128775221", "true");
		prefs.remove("U7191763697128775221Rel");
		// Deletes the cached history file, so the history must come from the server started next.
		new File(ConfigEntry.getPath("temp"), "photox-history.xml").delete();
		HttpsServer server = VendorServer.start(new File("stubs/server"));
		try {
			startAgain();
			UpdateDialog whatsNew = waitFor(UpdateDialog.class, d -> true);
			// One label must name release 3.2.0 together with its change text.
			assertTrue(lines(whatsNew).stream().anyMatch(t -> t.contains("3.2.0") && t.contains("Second sample change.")));
			close(whatsNew);
			waitForStartEnd();
		} finally {
			server.stop(0);
		}
		// an update dialog would keep the start-up thread waiting
		startAgain();
		// The second start must end without showing the update dialog again.
		waitForStartEnd();
	}

	/** Runs the start-up dialogs again as AppStartupTask does, through SplashWindow and its StartupTask. */
	private static void startAgain() throws Exception {
		// Built on the event thread; the start-up dialogs then follow on their own, and
		// waitForStartEnd watches for SplashThread to end.
		onEdt(() -> new SplashWindow(frame.messages, new JFrame(), frame, "ORIGINAL", 0, 0));
	}

	/** Closes the welcome dialog until the start-up thread has ended. */
	private static void waitForStartEnd() throws Exception {
		// Each poll closes any welcome dialog that is showing, then passes once no thread named
		// SplashThread is alive; waitUntil allows 10 s for this.
		waitUntil(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof WelcomeDialog && w.isShowing()) close(w);
			}
			return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("SplashThread"));
		});
	}

	/** Opens Help > Register and submits the licence id with an owner name. */
	private static LicenseDialog register(String licenceId) throws Exception {
		// invokeLater, because checkRegistration shows the modal licence dialog.
		SwingUtilities.invokeLater(frame::checkRegistration);
		LicenseDialog dialog = waitFor(LicenseDialog.class, d -> true);
		onEdt(() -> {
			dialog.licenseIdField.setText(licenceId);
			dialog.ownerField.setText("Tester");
		});
		// The click is queued, so the caller waits for whatever the OK leads to.
		click(button(dialog, msg("button.ok")));
		return dialog;
	}

	private static List<String> lines(JDialog box) {
		// The texts of every label in the box, in component order, html tags included.
		return find(box.getContentPane(), JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
	}
}

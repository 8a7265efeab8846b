package com.garsazo.photostamp.app;

import static com.garsazo.photostamp.app.MenuJobsTest.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.garsazo.photostamp.AppFixture;
import com.garsazo.photostamp.update.ConfigEntry;
import com.garsazo.photostamp.update.UpdateInfo;
import com.sun.net.httpserver.HttpsServer;

import stubs.vendor.VendorServer;

/** Registration as the menu runs it (MainFrame.checkRegistration), and the update history the stand-in serves. */
class LicenceJobsTest {

	private static MainFrame frame;

	@BeforeAll
	static void start() throws Exception {
		MenuJobsTest.start();
		frame = AppFixture.start();
	}

	@Test
	void malformedIdIsRefusedBeforeAnyServerCall() throws Exception {
		LicenseDialog dialog = register("BAD-ID");
		JDialog box = message("ccFrame.invalidLicense");
		assertTrue(lines(box).contains("<html>" + msg("ccFrame.invalidLicenseId") + "</html>"));
		close(box);
		waitGone(box);
		assertTrue(dialog.isShowing());
		click(button(dialog, msg("button.cancel")));
		waitGone(dialog);
	}

	@Test
	void registrationRefusedByTheStandInLeavesTheTrial() throws Exception {
		HttpsServer server = VendorServer.start(new File("stubs/server"));
		try {
			register("ABCD-1234-EFGH-5678");
			JDialog box = message("ccFrame.invalidLicense");
			assertTrue(lines(box).contains("<html>" + msg("ccFrame.invalidLicenseMesg1") + "</html>"));
			closeMessage("ccFrame.invalidLicense");
		} finally {
			server.stop(0);
		}
		assertFalse(UsageTracker.isLicensed());
		assertTrue(frame.getTitle().startsWith("***Trial Version***"));
		File licence = new File(ConfigEntry.getPath("license.properties"));
		assertFalse(licence.exists() && Files.readString(licence.toPath()).contains("LICENSE_ID"));
	}

	@Test
	void updateInfoParsesTheStandInHistory() throws Exception {
		List<UpdateInfo> history = UpdateInfo.parse(Files.readString(new File("stubs/server/photox-history.xml").toPath()));
		assertEquals(2, history.size());
		assertEquals("3.2.0", history.get(0).getNumber());
		assertEquals("2025-03-01", history.get(0).getDate());
		assertEquals(2, history.get(0).getUpdates().size());
		assertEquals(List.of("Earlier sample change."), history.get(1).getUpdates());
	}

	/** Opens Help > Register and submits the licence id with an owner name. */
	private static LicenseDialog register(String licenceId) throws Exception {
		SwingUtilities.invokeLater(frame::checkRegistration);
		LicenseDialog dialog = waitFor(LicenseDialog.class, d -> true);
		onEdt(() -> {
			dialog.licenseIdField.setText(licenceId);
			dialog.ownerField.setText("Tester");
		});
		click(button(dialog, msg("button.ok")));
		return dialog;
	}

	private static List<String> lines(JDialog box) {
		return find(box.getContentPane(), JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
	}
}

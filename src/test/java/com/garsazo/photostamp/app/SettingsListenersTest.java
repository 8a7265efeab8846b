/*
 * Builds a fresh MainFrame and its watermark and QR panels on the Swing event thread, then drives
 * widgets one by one. After each step it asserts which of the stamp or QR Watermark objects, and
 * which alignment list, changed. Every test body runs inside invokeAndWait, so listeners fire
 * synchronously and the assertions see their effect at once. The helper check snapshots the
 * getters that must stay unchanged around one margin entry. The helper find walks the component
 * tree to reach widgets that frame exposes through no field.
 */
package com.garsazo.photostamp.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garsazo.photostamp.imaging.Messages;
import com.garsazo.photostamp.update.Watermark;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the real watermark and QR panels of MainFrame and checks that each widget's listener
 * writes the settings and alignment list it belongs to, not its text/image/QR twin.
 */
class SettingsListenersTest {

	private MainFrame frame;
	private Container watermarkPanel;

	/**
	 * Runs before every test, so toggles and margins set in one test never carry into the next.
	 */
	@BeforeEach
	void build() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			frame = new MainFrame();
			frame.messages = new Messages("en");
			watermarkPanel = frame.buildWatermarkPanel();
			// The QR panel's return value is dropped; the tests reach its widgets only through
			// frame's fields.
			frame.buildQrPanel();
		});
	}

	@Test
	void textAndImageAlignTogglesWriteTheirOwnFieldsAndLists() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// After this one click the image list still holds only its starting DL, and text top
			// and right margins become enabled while the image top margin stays disabled.
			frame.watermarkAlignTR.doClick();
			assertTrue(frame.stampSettings.isTxtAlignmentTR());
			assertFalse(frame.stampSettings.isImgAlignmentTR());
			assertEquals(List.of("TR"), frame.watermarkAlignments);
			assertEquals(List.of("DL"), frame.imageAlignments);
			assertTrue(frame.watermarkMarginTop.isEnabled() && frame.watermarkMarginRight.isEnabled());
			assertFalse(frame.imageMarginTop.isEnabled());

			// Two clicks leave both corners in the list in click order, so image alignments can
			// hold several corners at once.
			frame.imageAlignTL.doClick();
			frame.imageAlignBL.doClick();
			assertTrue(frame.stampSettings.isImgAlignmentTL() && frame.stampSettings.isImgAlignmentBL());
			assertFalse(frame.stampSettings.isTxtAlignmentTL() || frame.stampSettings.isTxtAlignmentBL());
			assertEquals(List.of("TL", "BL"), frame.imageAlignments);
			// Leaving top-left keeps the left margin for bottom-left, which still uses it.
			frame.imageAlignTL.doClick();
			assertFalse(frame.stampSettings.isImgAlignmentTL());
			assertTrue(frame.imageMarginLeft.isEnabled());
			assertFalse(frame.imageMarginTop.isEnabled());

			// Choosing DL replaces the whole image list with DL and deselects BL, while the text
			// TR choice made earlier is untouched.
			frame.imageAlignDL.doClick();
			assertTrue(frame.stampSettings.isImgAlignmentDL());
			assertFalse(frame.stampSettings.isImgAlignmentBL() || frame.imageAlignBL.isSelected());
			assertEquals(List.of("DL"), frame.imageAlignments);
			assertFalse(frame.stampSettings.isTxtAlignmentDL());
			assertTrue(frame.stampSettings.isTxtAlignmentTR());

			frame.watermarkAlignDL.doClick();
			assertTrue(frame.stampSettings.isTxtAlignmentDL());
			assertFalse(frame.stampSettings.isTxtAlignmentTR() || frame.watermarkMarginTop.isEnabled());
			assertEquals(List.of("DL"), frame.watermarkAlignments);

			// contains rather than equals, since the QR list's starting content is not asserted
			// here.
			frame.qrAlignTL.doClick();
			assertTrue(frame.qrSettings.isImgAlignmentTL());
			assertTrue(frame.qrAlignments.contains("TL"));
			assertFalse(frame.stampSettings.isImgAlignmentTL());
			assertTrue(frame.qrMarginTop.isEnabled() && frame.qrMarginLeft.isEnabled());
		});
	}

	@Test
	void marginVerifiersWriteTextImageOrQrSettings() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Watermark s = frame.stampSettings;
			Watermark q = frame.qrSettings;
			// Each field gets its own value, 11 to 18, and the untouched getters are the same side
			// in the other settings, so a listener wired to a twin shows up as a mismatch.
			check(frame.watermarkMarginTop, 11, s::getTxtMarginTop, s::getImgMarginTop, q::getImgMarginTop);
			check(frame.watermarkMarginRight, 12, s::getTxtMarginRight, s::getImgMarginRight, q::getImgMarginRight);
			check(frame.imageMarginLeft, 13, s::getImgMarginLeft, s::getTxtMarginLeft, q::getImgMarginLeft);
			check(frame.imageMarginBottom, 14, s::getImgMarginBottom, s::getTxtMarginBottom, q::getImgMarginBottom);
			check(frame.qrMarginTop, 15, q::getImgMarginTop, s::getImgMarginTop, s::getTxtMarginTop);
			check(frame.qrMarginLeft, 16, q::getImgMarginLeft, s::getImgMarginLeft, s::getTxtMarginLeft);
			check(frame.qrMarginBottom, 17, q::getImgMarginBottom, s::getImgMarginBottom, s::getTxtMarginBottom);
			check(frame.qrMarginRight, 18, q::getImgMarginRight, s::getImgMarginRight, s::getTxtMarginRight);
			// A negative entry is refused and the field shows the reset value from the same settings.
			frame.qrMarginLeft.setText("-1");
			assertFalse(frame.qrMarginLeft.getInputVerifier().verify(frame.qrMarginLeft));
			// The field shows 30 even though 16 was accepted just above, so the reset value is not
			// the last accepted entry.
			assertEquals(30, q.getImgMarginLeft());
			assertEquals("30", frame.qrMarginLeft.getText());
		});
	}

	/**
	 * Calls the verifier directly instead of moving focus. verify must return true, the written
	 * getter must equal value, and every untouched getter must match its snapshot.
	 */
	private static void check(JTextField field, int value, IntSupplier written, IntSupplier... untouched) {
		int[] before = new int[untouched.length];
		for (int i = 0; i < untouched.length; i++) before[i] = untouched[i].getAsInt();
		field.setText(String.valueOf(value));
		assertTrue(field.getInputVerifier().verify(field));
		assertEquals(value, written.getAsInt());
		for (int i = 0; i < untouched.length; i++) assertEquals(before[i], untouched[i].getAsInt());
	}

	@Test
	void textImageAndOpacityWidgetsWriteTheirSettings() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Index 0 is taken as text opacity and index 1 as image opacity, relying on find's
			// depth-first order.
			List<JSlider> sliders = find(watermarkPanel, JSlider.class);
			int imgOpacity = frame.stampSettings.getImgOpacity();
			sliders.get(0).setValue(70);
			assertEquals(70, frame.stampSettings.getTxtOpacity());
			assertEquals(imgOpacity, frame.stampSettings.getImgOpacity());
			sliders.get(1).setValue(40);
			assertEquals(40, frame.stampSettings.getImgOpacity());
			assertEquals(70, frame.stampSettings.getTxtOpacity());

			frame.watermarkText.setText("(c) me");
			assertEquals("(c) me", frame.stampSettings.getTxtText());
			frame.watermarkImagePath.setText("/tmp/logo.png");
			assertEquals("/tmp/logo.png", frame.stampSettings.getImgFile());

			// Choosing a background colour and then "none" leaves no colour to be saved in a profile.
			JRadioButton none = null;
			JRadioButton colour = null;
			// The radio buttons are told apart by their item-listener class; if either is not
			// found, the setSelected call below fails with a NullPointerException.
			for (JRadioButton r : find(watermarkPanel, JRadioButton.class)) {
				for (Object l : r.getItemListeners()) {
					if (l instanceof NoColorRadioListener) none = r;
					if (l instanceof WhiteColorRadioListener) colour = r;
				}
			}
			colour.setSelected(true);
			// Upper-casing lets either hex letter case pass.
			assertEquals("#FFFFFF", frame.stampSettings.getTxtBgColor().toUpperCase());
			none.setSelected(true);
			String bg = frame.stampSettings.getTxtBgColor();
			assertTrue(bg == null || bg.isEmpty());
		});
	}

	/**
	 * Pre-order recursion adds a component before its children, so results follow the containers'
	 * own child order.
	 */
	private static <T> List<T> find(Component c, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(c)) out.add(type.cast(c));
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) out.addAll(find(child, type));
		}
		return out;
	}
}

package com.garsazo.photostamp.app;

import static com.garsazo.photostamp.app.MenuJobsTest.*;

import javax.swing.JDialog;

import com.garsazo.photostamp.AppFixture;

/**
 * Runs in the child JVM that MenuJobsTest.quit starts: the program on a fresh data folder, File > Quit
 * answered No, then Yes with the trial dialog closed; the quit ends the JVM.
 */
public class QuitRun {
	public static void main(String[] args) throws Exception {
		MenuJobsTest.start();
		MainFrame frame = AppFixture.start();
		System.out.println("DATA " + AppFixture.dataFolder());
		// No must leave the frame open; the parent looks for "OPEN true" in the output.
		waitGone(quit("button.no"));
		onEdt(() -> System.out.println("OPEN " + frame.isShowing()));
		quit("button.yes");
		TrialDialog trial = waitFor(TrialDialog.class, d -> true);
		System.out.println("TRIAL");
		click(button(trial, msg("button.close")));
		// If the quit has not ended the JVM within 60 s, exit 3 fails the parent's check.
		Thread.sleep(60000);
		System.exit(3);
	}

	private static JDialog quit(String answer) throws Exception {
		menu("QUIT");
		JDialog box = message("ccFrame.confirmation");
		click(button(box, msg(answer)));
		return box;
	}
}

/*
 * Picks a help file from the directory given by ConfigEntry.getPath("hlp"), based on platform and
 * message language, and opens it with the desktop's default application. If that file is missing,
 * it opens an online help page chosen by language instead. The Mac check comes first, so on a Mac
 * the PDF is chosen whatever the language.
 */
package com.garsazo.photostamp.app;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import com.garsazo.photostamp.imaging.PlatformUtil;
import com.garsazo.photostamp.update.ConfigEntry;

final class HelpOpener implements Runnable {
	private ActionDispatcher dispatcher;

	HelpOpener(ActionDispatcher dispatcher) {
		super();
		this.dispatcher = dispatcher;
	}

	public final void run() {
        // This file is the default for non-Mac platforms when the language is neither zh nor gb.
        File f = new File(ConfigEntry.getPath("hlp"),"photox.chm");
        if (PlatformUtil.isMac()) {
        	f = new File(ConfigEntry.getPath("hlp"),"PhotoX-Help-File.pdf");
        } else if (dispatcher.frame.messages.getLanguage().equalsIgnoreCase("zh")) {
        	f = new File(ConfigEntry.getPath("hlp"),"photox-chi.chm");
        } else if (dispatcher.frame.messages.getLanguage().equalsIgnoreCase("gb")) {
        	f = new File(ConfigEntry.getPath("hlp"),"photox-schi.chm");
        }
        if (f.exists()) {
	        // If the file exists but Desktop is unsupported, nothing opens and the online fallback
	        // is not tried.
	        if (Desktop.isDesktopSupported()) {
	          try {
	            Desktop desktop = Desktop.getDesktop();
	            desktop.open(f);
	          } catch (IOException ex) {
	        	  // An open failure is only printed and does not fall back to the online page.
	        	  ex.printStackTrace();
	          }
	        }
        } else {
        	// no local help file: open the online help page instead
        	if (dispatcher.frame.messages.getLanguage().equalsIgnoreCase("zh")) {
        		// This language check runs on a Mac too, so a Mac without the PDF still gets a
        		// page chosen by language.
        		ImageStamper.openUrl("https://www.vendor.example/chi/photox-%E9%81%B8%E5%8F%96%E7%9B%B8%E7%89%87%E6%AA%94%E6%A1%88.php");
        		
        	} else if (dispatcher.frame.messages.getLanguage().equalsIgnoreCase("gb")) {
        		ImageStamper.openUrl("https://www.vendor.example/s_chi/photox-%E9%80%89%E5%8F%96%E7%9B%B8%E7%89%87%E6%A1%A3%E6%A1%88.php");
        		
        	} else { // English
        		ImageStamper.openUrl("https://www.vendor.example/eng/photox-select-photo.php");        		
        	}

        }
	}
}

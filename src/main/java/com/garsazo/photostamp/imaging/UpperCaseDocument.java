package com.garsazo.photostamp.imaging;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public final class UpperCaseDocument extends PlainDocument {
	  private int maxLength = 0;
	  private boolean upperCase = false;
	  
	  
	  // The parameters are ignored: text is always upper-cased
	  public UpperCaseDocument(final boolean upper) {
		  // upperCase is always set and the argument is unused.
		  upperCase = true;
	  }

	  // The parameters are ignored: the limit is always 20 and text is always upper-cased
	  public UpperCaseDocument(final int max, final boolean upper) {
		  // Both arguments are unused; the limit is fixed at 20 characters.
		  maxLength = 20;
		  upperCase = true;
	  }

	  public final void insertString(final int offset,
	      String str, final AttributeSet attr)
	      throws BadLocationException {
	    if (str == null) {
	      return;
	    } else if(maxLength != 0) {
		    // An insertion that would exceed the limit is dropped whole, including pastes, with no
		    // truncation or error.
		    if (getLength() + str.length() <= maxLength) {
		     if (upperCase) {
		       str = str.toUpperCase();
		     }
		     super.insertString(offset, str, attr);
		    }
	    } else {
		    if (upperCase) {
		      str = str.toUpperCase();
		    }
		    super.insertString(offset, str, attr);
	    }
	  }
	}

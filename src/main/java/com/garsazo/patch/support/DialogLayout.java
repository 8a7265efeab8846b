package com.garsazo.patch.support;

import java.awt.FlowLayout;

/**
 * Layout for the upgrade program's dialog panels: components in a centred row.
 */
public class DialogLayout extends FlowLayout {
	/**
	 * This adds nothing to FlowLayout, so it uses FlowLayout's defaults: centred, with 5-pixel
	 * gaps.
	 */
	private static final long serialVersionUID = 1L;
}

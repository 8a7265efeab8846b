// Stand-in for the xswing library's DataTipManager, which no package registry serves (see README).
package com.xduke.xswing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/**
 * Stands in for the xswing library's DataTipManager, which is on no package registry: a registered
 * list shows the full text of the cell under the mouse as its tooltip.
 */
public final class DataTipManager {
	private static final DataTipManager INSTANCE = new DataTipManager();

	public static DataTipManager get() {
		return INSTANCE;
	}

	public void register(final JList<?> list) {
		list.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				int i = list.locationToIndex(e.getPoint());
				boolean onCell = i >= 0 && list.getCellBounds(i, i).contains(e.getPoint());
				list.setToolTipText(onCell ? String.valueOf(list.getModel().getElementAt(i)) : null);
			}
		});
	}
}

/*
 * An event queue that adds a right-click edit menu to text components. Every event is first
 * dispatched normally. A popup-trigger mouse event that lands on a text component while no menu is
 * open then gets a new popup with cut, copy, paste, delete and select-all actions, each built with
 * this queue and that component.
 */
package com.garsazo.photostamp.imaging;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * The Class PopupEventQueue.
 */
public final class PopupEventQueue extends EventQueue {
	
	/**
	 * Replaced with a new instance each time a popup is built, before the actions that receive
	 * this queue are created.
	 */
	Messages messages;
		
	/**
	 * Instantiates a new popup event queue.
	 */
	public PopupEventQueue() {
		super();
	}

	@Override
	protected final void dispatchEvent(AWTEvent aEvent) {
		// Dispatching first means the component still handles the click normally, and the menu is
		// only added on top.
		super.dispatchEvent(aEvent);
		if (!(aEvent instanceof MouseEvent)) return;
		MouseEvent m = (MouseEvent)aEvent;
		if (!m.isPopupTrigger()) return;
		// The event's coordinates are relative to its source component, so this finds the
		// innermost child under the pointer, such as a text field inside a panel.
		Component c = SwingUtilities.getDeepestComponentAt(m.getComponent(),  m.getX(), m.getY());
		if (!((c instanceof JTextComponent))) return;
		MenuSelectionManager msm =  MenuSelectionManager.defaultManager();
		MenuElement [] me = msm.getSelectedPath();
		// A non-empty selected path means some menu is already open, so no second popup is stacked
		// on it.
		if (me.length > 0) return;
		messages = new Messages();
		JTextComponent jt = (JTextComponent)c;
		JPopupMenu p = new JPopupMenu();
		p.add(new CutAction(this, jt));
		p.add(new CopyAction(this, jt));
		p.add(new PasteAction(this, jt));
		p.add(new DeleteAction(this, jt));
		p.addSeparator();
		p.add(new SelectAllAction(this, jt));
		// show() positions the popup relative to its invoker, so the point is converted from the
		// source component's coordinates into the text component's.
		Point po = SwingUtilities.convertPoint(m.getComponent(),  m.getPoint(),  jt);
		p.show(jt, po.x, po.y);
	}


}

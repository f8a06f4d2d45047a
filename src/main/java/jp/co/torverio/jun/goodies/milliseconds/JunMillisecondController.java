/*
 * Handles mouse input for a millisecond view. The model is always reached through the view, and
 * the view's frames serve as both the hit boxes and the method names. A popup trigger builds a
 * popup menu from the model's menu, once per view.
 */
package jp.co.torverio.jun.goodies.milliseconds;

import java.awt.event.MouseEvent;

import jp.co.torverio.jun.goodies.milliseconds.JunMillisecondView.FrameInfo;
import jp.co.torverio.smalltalk.StController;
import jp.co.torverio.smalltalk.menu.MenuPerformer;
import jp.co.torverio.smalltalk.menu.StPopupMenu;

/**
 * A press on an arrow button performs the model method named by the button's subkey; the popup
 * trigger shows the model's menu.
 */
public class JunMillisecondController extends StController {

	public JunMillisecondModel getMillisecondModel() {
		return ((JunMillisecondView) view()).getMillisecondModel();
	}

	public void mousePressed(MouseEvent e) {
		// The popup trigger is checked on both press and release, because platforms differ in
		// which of the two events carries it.
		if (e.isPopupTrigger()) {
			popupMenu_(e);
			return;
		}

		JunMillisecondView v = (JunMillisecondView) view();
		FrameInfo[] f = v.frames();
		for (int i = 0; i < f.length; i++) {
			// Keys are interned symbols, so == matches them, and the first button whose box holds
			// the point wins; for example, the subkey hourUp calls the model's hourUp(). A press
			// anywhere else does nothing.
			if (f[i].key() == v.$("button") && f[i].box().toRectangle().contains(e.getPoint())) {
				new MenuPerformer(getMillisecondModel(), f[i].subkey().toString()).perform();
				return;
			}
		}
	}

	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) popupMenu_(e);
	}

	/**
	 * Each view makes its own menu from the model's once, and keeps it in its _popupMenu field.
	 */
	protected void popupMenu_(MouseEvent e) {
		StPopupMenu menu = getMillisecondModel()._popupMenu();
		if (view() instanceof JunMillisecondViewAwt) {
			JunMillisecondViewAwt v = (JunMillisecondViewAwt) view();
			if (v._popupMenu == null) {
				v._popupMenu = menu._asPopupMenu();
				v.add(v._popupMenu);
			}
			v._popupMenu.show(v, e.getX(), e.getY());
		} else {
			JunMillisecondViewSwing v = (JunMillisecondViewSwing) view();
			if (v._popupMenu == null) v._popupMenu = menu._asJPopupMenu();
			v._popupMenu.show(v, e.getX(), e.getY());
		}
	}

}

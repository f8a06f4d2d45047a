/*
 * Turns mouse presses and drags on a gauge into a model value: the pointer's height inside the
 * view's gauge border is scaled into the model's range and stored through value_, which notifies
 * the views.
 */
package jp.co.torverio.jun.goodies.gauge;

import java.awt.event.MouseEvent;

import jp.co.torverio.smalltalk.StController;
import jp.co.torverio.smalltalk.StRectangle;

/**
 * Pressing or dragging the mouse in a gauge sets the value from the pointer's height.
 */
public class JunGaugeController extends StController {
    
    public void mousePressed(MouseEvent e) {
        this.value_(e);
    }
    
    public void mouseDragged(MouseEvent e) {
        this.value_(e);
    }
    
    /**
     * The bottom edge of the gauge border is fromValue() and the top edge toValue(); a pointer
     * beyond them is taken as the nearer end.
     */
    protected void value_(MouseEvent e) {
        JunGaugeView view = (JunGaugeView) this.view();
        JunGaugeModel m = view.getGaugeModel();
        StRectangle b = view.gaugeBorder();
        // The int difference is cast before dividing so the fraction is not truncated; with a
        // border from 10 to 110 and a pointer at y 35, v is 0.75, which in a range of -50..50
        // gives 25.
        double v = (double) (b.bottom() - e.getY()) / b.height();
        v = Math.max(0.0, Math.min(1.0, v));
        m.value_(m.fromValue() + (m.toValue() - m.fromValue()) * v);
    }
}

/*
 * Drives the gauge example through its view in both AWT and Swing modes. The tests check what is
 * painted, the scale ticks, keyboard and mouse input, and how a new range relabels the gauge. Each
 * test opens the example, finds the single showing view by its window title, and reaches the model
 * through that view. Input is fed as synthetic events, and painting is checked by rendering the
 * component into an offscreen image. The jun.viewMode system property picks the view class, so it
 * is cleared after every test, and all windows are closed with it.
 */
package jp.co.torverio.jun.goodies.gauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import jp.co.torverio.jun.system.framework.OpenedWindows;
import jp.co.torverio.smalltalk.StRectangle;

public class JunGaugeModelTest {
    
    @After
    public void closeWindows() {
        // The property outlives the test, so a mode set here would choose the view class for every
        // later test.
        System.clearProperty("jun.viewMode");
        // Disposed frames stop showing, so openExample's count of exactly one view holds in the
        // next test.
        OpenedWindows.closeAll();
    }
    
    protected static JunGaugeView openExample() {
        JunGaugeModelTestExamples.Example1();
        List<JunGaugeView> views = OpenedWindows.views("Gauge", JunGaugeView.class);
        // A window left over from an earlier open would make this two, so callers close windows
        // before opening again.
        assertEquals(1, views.size());
        return views.get(0);
    }
    
    protected static Color pixel(JunGaugeView aView, int x, int y) {
        Component c = (Component) aView;
        // The image takes the component's current size, so x and y must lie inside it or getRGB
        // throws.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        c.paint(image.getGraphics());
        return new Color(image.getRGB(x, y));
    }
    
    protected static void mouse(JunGaugeView aView, int id, int y) {
        Component c = (Component) aView;
        // The event always lands at x 60 with button 1 held; only y varies, which is all a
        // vertical gauge needs.
        c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, 60, y, 1, false, MouseEvent.BUTTON1));
    }
    
    protected static void key(JunGaugeView aView, int aKeyCode) {
        Component c = (Component) aView;
        KeyEvent e = new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, aKeyCode, KeyEvent.CHAR_UNDEFINED);
        // The listeners are called directly and in order, without the event queue or keyboard
        // focus, so the model has changed by the time this returns.
        for (KeyListener each : c.getKeyListeners()) each.keyPressed(e);
    }
    
    @Test
    public void openShowsScaleAndBarInBothViews() {
        for (String mode : new String[] {"0", "1"}) {
            // The property must be set before the example opens, because it decides which view
            // class is built.
            System.setProperty("jun.viewMode", mode);
            JunGaugeView v = openExample();
            assertEquals(mode.equals("0") ? JunGaugeViewAwt.class : JunGaugeViewSwing.class, v.getClass());
            JunGaugeModel m = v.getGaugeModel();
            // On the -50 to 50 range, -25 normalizes to (-25 + 50) / 100 = 0.25.
            m.value_(-25);
            // border y 10 to 170, inset to 11..170: height 159 and value 0.25 give hi = 119
            StRectangle b = v.gaugeBorder();
            assertEquals(10, b.top());
            assertEquals(170, b.bottom());
            assertEquals(110, b.right());
            // Row 129 still has the foreground colour and row 130 is the first row of the bar, so
            // the bar's top edge sits exactly at hi.
            assertEquals(JunGaugeView.DefaultSelectionForegroundColor, pixel(v, b.center().x, 11 + 118));
            assertEquals(JunGaugeView.DefaultSelectionBackgroundColor, pixel(v, b.center().x, 11 + 119));
            // Closes this mode's window so that openExample in the next pass finds only the newly
            // opened view.
            OpenedWindows.closeAll();
        }
    }
    
    @Test
    public void scaleHasALabelAtEachTick() {
        JunGaugeViewAwt v = (JunGaugeViewAwt) openExample();
        double[][] scales = v.gaugeScales();
        // Six ticks 20 apart cover -50 to 50: -50, -30, -10, 10, 30, 50.
        assertEquals(6, scales.length);
        assertEquals(-50.0, scales[0][0], 0);
        assertEquals(-10.0, scales[2][0], 1e-9);
        // The second column holds the normalized position: (-10 + 50) / 100 = 0.4.
        assertEquals(0.4, scales[2][1], 1e-9);
        assertEquals(50.0, scales[5][0], 0);
        assertEquals("-50.0", v.valueString_(-50));
    }
    
    @Test
    public void keysAndMouseSetTheValue() {
        JunGaugeView v = openExample();
        JunGaugeModel m = v.getGaugeModel();
        key(v, KeyEvent.VK_UP);
        // The first UP gives 40, and two more stop at 50, the top of the range, rather than going
        // past it.
        assertEquals(40, m.value(), 1e-9);
        key(v, KeyEvent.VK_UP);
        key(v, KeyEvent.VK_UP);
        assertEquals(50, m.value(), 1e-9);
        key(v, KeyEvent.VK_DOWN);
        assertEquals(30, m.value(), 1e-9);
        
        StRectangle b = v.gaugeBorder();
        mouse(v, MouseEvent.MOUSE_PRESSED, b.top() + b.height() / 4);
        // A press a quarter of the way down from the top maps to 0.75 of the range: -50 + 75 = 25.
        assertEquals(25, m.value(), 1e-9);
        mouse(v, MouseEvent.MOUSE_DRAGGED, b.bottom() + 30);
        // Dragging below the border clamps the value to the minimum instead of going under -50.
        assertEquals(-50, m.value(), 1e-9);
        // At the minimum the bar has no rows, so even the innermost bottom row keeps the
        // foreground colour.
        assertEquals(JunGaugeView.DefaultSelectionForegroundColor, pixel(v, b.center().x, b.bottom() - 1));
    }
    
    @Test
    public void newRangeRelabelsAndMovesTheBorder() {
        JunGaugeViewAwt v = (JunGaugeViewAwt) openExample();
        JunGaugeModel m = v.getGaugeModel();
        int left = v.gaugeBorder().left();
        // Setting the range to end at 100000 and dividing it into 2 steps gives three ticks,
        // ending at 100000.
        m.toValue_(100000);
        m.divideValue_(2);
        assertEquals(3, v.gaugeScales().length);
        assertEquals(100000.0, v.gaugeScales()[2][0], 0);
        // The test expects the new labels to push the border's left edge to the right.
        assertTrue(v.gaugeBorder().left() > left);
        
        m.value_(200000);
        // Values beyond either end of the range normalize to the limits 1.0 and 0.0.
        assertEquals(1.0, m.normalizedValue(), 0);
        m.value_(-100);
        assertEquals(0.0, m.normalizedValue(), 0);
    }
}

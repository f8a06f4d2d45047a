/*
 * Draws a vertical gauge for a JunGaugeModel inside a Swing panel. Formatted scale labels with
 * tick marks fill a left column, and a sunken bar on the right is filled from the bottom up to the
 * model's normalized value. Painting runs through displayOn_ as border, then scales, then value
 * fill. Label values, their positions and the column width are computed once by scalesLayout using
 * the panel's font metrics, and gaugeBorder reuses the same cache to place the bar. update_
 * redraws just the bar when the value changes, and discards the cache and repaints fully when the
 * range changes.
 */
package jp.co.torverio.jun.goodies.gauge;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import jp.co.torverio.jun.system.framework.JunAbstractViewJPanel;
import jp.co.torverio.smalltalk.DependentEvent;
import jp.co.torverio.smalltalk.StColorValue;
import jp.co.torverio.smalltalk.StComposedText;
import jp.co.torverio.smalltalk.StController;
import jp.co.torverio.smalltalk.StRectangle;
import jp.co.torverio.smalltalk.StView;
import jp.co.torverio.smalltalk.StViewJPanel;

public class    JunGaugeViewSwing
extends     JunAbstractViewJPanel
implements  JunGaugeView
{
    /**
     * Lazily filled pair: a double[][] of {value, normalized position} entries and a Dimension
     * holding the widest label width and the font height. It is null before first use and after
     * flushScalesLayout().
     */
    protected   Object[]    scalesLayout;
    
    /**
     *  Return a new border view on a gauge model.
     */
    public static StView _OnBorderedPanel(JunGaugeModel aGaugeModel) {
        // Builds a panel holding a new gauge view's bordered form in its centre, and keeps that
        // view so that keyboard setup reaches it.
        return new StViewJPanel(aGaugeModel) {
            protected JunGaugeViewSwing gaugeView;
            
            protected void buildComponent() {
                gaugeView = new JunGaugeViewSwing((JunGaugeModel) model());
                this.setLayout(new BorderLayout());
                this.add(gaugeView._onBorderedPanel(), "Center");
            }
            
            // thunking
            public void _setupKeyboard(Window aWindow) {
                // Listeners have to be on the gauge view that receives the keys, so the call is
                // passed on instead of being handled by the wrapper.
                gaugeView._setupKeyboard(aWindow);
            }
        };
    }
    
    public JunGaugeViewSwing(JunGaugeModel aModel) {
        super(aModel);
    }
    
    public JunGaugeModel getGaugeModel() {
        return (JunGaugeModel) model();
    }
    
    // subclass responsibility
    
    protected StController defaultController() {
        return new JunGaugeController();
    }
    
    protected void buildComponent() {
        // This is only a hint; drawing uses getSize(), so the gauge scales to the space it is
        // actually given.
        this.setPreferredSize(new Dimension(120, 180));
    }
    
    // private ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    public StRectangle gaugeBorder() {
        // Starts from the panel bounds shrunk by the 10-pixel margin on every side.
        StRectangle b = new StRectangle(this.getSize()).insetBy_(this.defaultMargin());
        
        // The 13 extra pixels cover the gap in which ticks are drawn 3 to 7 pixels past the
        // labels; with a 30-pixel widest label the bar's left edge is 10 + 30 + 13 = 53.
        int l = b.left() + this.gaugeScalesExtent().width + 13;
        return new StRectangle(l, b.top(), b.right(), b.bottom());
    }
    
    protected double[][] gaugeScales() {
        return(double[][]) this.scalesLayout()[0];
    }
    
    protected Dimension gaugeScalesExtent() {
        return(Dimension) this.scalesLayout()[1];
    }
    
    protected String valueString_(double aValue) {
        // The model's value-string block supplies the text, so measuring and drawing always agree
        // on each label's width.
        return(String) this.getGaugeModel().valueStringBlock().value(aValue);
    }
    
    // display ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    
    // view requirement
    
    public void displayOn_(Graphics gc) {
        // Hidden panels are not drawn, and the scale cache is not built without an on-screen
        // surface.
        if (!this.isShowing()) { return; }
        
        this.displayBorderOn_(gc);
        this.displayScalesOn_(gc);
        this.displayValueOn_(gc);
    }
    
    protected void displayBorderOn_(Graphics gc) {
        StRectangle e = this.gaugeBorder();
        
        // bottom edge
        gc.setColor(StColorValue.Brightness_(0.75));
        gc.drawLine(e.left(), e.bottom(), e.right(), e.bottom());
        
        // right edge
        gc.setColor(StColorValue.Brightness_(0.75));
        gc.drawLine(e.right(), e.top(), e.right(), e.bottom());
        
        // top edge
        gc.setColor(StColorValue.Brightness_(0.25));
        gc.drawLine(e.left(), e.top(), e.right(), e.top());
        
        // left edge
        gc.setColor(StColorValue.Brightness_(0.25));
        gc.drawLine(e.left(), e.top(), e.left(), e.bottom());
    }
    
    protected void displayScalesOn_(Graphics gc) {
        gc.setColor(this.getForeground());
        // Uses the whole inset area, not gaugeBorder, so labels occupy the left column while
        // spanning the same vertical range as the bar.
        StRectangle bd = new StRectangle(this.getSize()).insetBy_(this.defaultMargin());
        Dimension se = this.gaugeScalesExtent();
        
        double[][] scales = this.gaugeScales();
        
        for (int i = 0; i < scales.length; i++) {
            StComposedText st = new StComposedText(this.valueString_(scales[i][0]));
            double v = scales[i][1];
            
            // scale string
            int stX = bd.left() + (se.width - st.bounds().width);
            // The y position inverts the normalized value so that 0 is at the bottom. In a
            // 160-pixel-high area, v = 0.5 gives 80 pixels below the top, and subtracting half the
            // text height centres the label on that line.
            int stY = bd.top()  + (int) Math.round(bd.height() * (1.0 - v)) - st.bounds().height / 2;
            
            st.displayOn_at_(gc, new Point(stX, stY));
            
            // scale dot
            int svX = bd.left() + se.width;
            int svY = bd.top()  + (int) Math.round(bd.height() * (1.0 - v));
            // Tick mark from 3 to 7 pixels right of the label column, at the label's centre
            // height.
            gc.drawLine(svX + 3, svY, svX + 7, svY);
        }
    }
    
    protected void displayValueOn_(Graphics gc) {
        double v = this.getGaugeModel().normalizedValue();
        
        // Insetting one pixel at left and top keeps the dark top and left border lines visible
        // over the fill.
        StRectangle bd = this.gaugeBorder().insetBy_(new StRectangle(1, 1, 0, 0));
        // hi is the unfilled upper part. With a 100-pixel bar and a value of 0.75, hi = 25, so the
        // top 25 pixels take the selection foreground colour and the lower 75 the selection
        // background colour. The cast truncates, whereas scale positions are rounded.
        int hi = (int) (bd.height() * (1.0 - v));
        gc.setColor(this.selectionForegroundColor());
        gc.fillRect(bd.originX(), bd.originY(), bd.width(), hi);
        
        gc.setColor(this.selectionBackgroundColor());
        gc.fillRect(bd.originX(), bd.originY() + hi, bd.width(), bd.height() - hi);
    }
    
    protected StRectangle defaultMargin() {
        return new StRectangle(10, 10, 10, 10);
    }
    
    // scale layout info
    
    protected Object[] scalesLayout() {
        if (scalesLayout == null) {
            //scalesLayout:  (Array with: scales with: gloatExtent)
            // scales: (array of: (Array with: value with: normalizedValue))
            
            Graphics gc = null;
            
            try {
                gc = this.getGraphics();
                FontMetrics f = gc.getFontMetrics();
                
                JunGaugeModel m = this.getGaugeModel();
                  // The step divides the range into divideValue parts; from 10 to 20 with
                  // divideValue 2 yields (10, 0), (15, 0.5), (20, 1).
                  double affectStep = (m.toValue() - m.fromValue()) / m.divideValue();
                ArrayList scales  = new ArrayList();
                  scales.add(new double[]{ m.fromValue(), 0.0 });
                  
                  int maxLength = f.stringWidth(this.valueString_(m.fromValue()));
                  double affectScale = m.fromValue();
                  double normScale = 0.0;
                // Accumulation builds only the divideValue - 1 interior entries. The ends are set
                // directly from fromValue and toValue at 0 and 1, so rounding in the running sums
                // never moves the end labels.
                for (int i=1; i < m.divideValue(); ++i) {
                          affectScale += affectStep;
                          normScale += 1.0 / m.divideValue();
                  scales.add(new double[]{ affectScale, normScale });
                  // Each label's pixel width is measured so that the column fits the widest one.
                  maxLength = Math.max(maxLength, f.stringWidth(this.valueString_(affectScale)));
                }
                  
                  scales.add(new double[]{ m.toValue(), 1.0 });
                  
                  maxLength = Math.max(maxLength, f.stringWidth(this.valueString_(m.toValue())));
                  
                this.scalesLayout = new Object[]{
                      scales.toArray(new double[ scales.size() ][]),
                      new Dimension(maxLength, f.getHeight())
                  };
            } finally {
                // Releases the Graphics obtained from getGraphics, also when measuring fails.
                if (gc != null) {
                    gc.dispose();
                    gc = null;
                }
            }
        }
        
        return this.scalesLayout;
    }
    
    // StView  -------------------------------------------------------------------
    
    public void update_(DependentEvent anEvent) {
        if (!this.isShowing()) { return; }
        
        // A value change draws only the bar, with a short-lived Graphics, and leaves the labels
        // and border as painted.
        if (anEvent.getAspect() == $("value")) {
            Graphics gc = null;
            
            try {
                gc = this.getGraphics();
                this.displayValueOn_(gc);
            } finally {
                if (gc != null) {
                    gc.dispose();
                    gc = null;
                }
            }
        } else if (anEvent.getAspect() == $("range")) {
            // A new range changes the labels and their widths, so the stale layout is cleared
            // before the repaint rebuilds it.
            this.flushScalesLayout();
            this.repaint();
            
        } else {
            super.update_(anEvent);
        }
    }
    protected void flushScalesLayout() {
        this.scalesLayout = null;
    }
    
    // thunking  ----------------------------------------------------------------------
    
    public void _setupKeyboard(Window aWindow) {
        // Keys typed while the gauge has focus go to the model's key listener.
        this.addKeyListener(this.getGaugeModel()._keyListener());
        
        this.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                // Entering with the pointer moves focus to the gauge when another component of the
                // window holds it, so keys work without a click. With no focus owner, nothing
                // happens.
                Component c = aWindow.getFocusOwner();
                
                if (c != null &&
                    c != JunGaugeViewSwing.this) {
                    JunGaugeViewSwing.this.requestFocus();
                }
            }
        });
    }
    
    // selection colors
    
    public Color selectionBackgroundColor() {
        return DefaultSelectionBackgroundColor;
    }
    public Color selectionForegroundColor() {
        return DefaultSelectionForegroundColor;
    }
}

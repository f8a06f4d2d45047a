/*
 * Holds a gauge's value, its range and division count, and reports every change to dependent views
 * through changed_. Setters store what they are given without checks, so the value may lie outside
 * the range; normalizedValue clamps it for drawing, and the key listener clamps its own steps.
 * defaultView picks the AWT or Swing view by the view mode, and the inherited open places that
 * view in a window.
 */
package jp.co.torverio.jun.goodies.gauge;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import jp.co.torverio.jun.system.framework.JunApplicationModel;
import jp.co.torverio.smalltalk.StBlockClosure;
import jp.co.torverio.smalltalk.StView;

/**
 * A value within the range fromValue() .. toValue(), whose scale is split into divideValue()
 * divisions. A new value is announced as "value", a new range or division count as "range".
 */
public class JunGaugeModel extends JunApplicationModel {
    
    protected double value;
    protected double fromValue;
    protected double toValue;
    protected int divideValue;
    protected StBlockClosure<?, String, ?, ?> valueStringBlock;
    
    /**
     * initialize() is called here rather than by the superclass constructor, so the defaults are
     * in place as soon as construction returns.
     */
    public JunGaugeModel() {
        super();
        this.initialize();
    }
    
    protected void initialize() {
        super.initialize();
        // The defaults are a value of 0 in a range of 0..100 split into 4 divisions, and the label
        // block is left for valueStringBlock() to create on first use.
        this.value = 0;
        this.fromValue = 0;
        this.toValue = 100;
        this.divideValue = 4;
        this.valueStringBlock = null;
    }
    
    public double value() {
        return this.value;
    }
    
    /**
     * Every call notifies, even when the value is unchanged.
     */
    public void value_(double aValue) {
        this.value = aValue;
        this.changed_($("value"));
    }
    
    public double fromValue() {
        return this.fromValue;
    }
    
    /**
     * Each range setter notifies on its own, so setting from, to and divisions one after another
     * sends three "range" events.
     */
    public void fromValue_(double aValue) {
        this.fromValue = aValue;
        this.changed_($("range"));
    }
    
    public double toValue() {
        return this.toValue;
    }
    
    public void toValue_(double aValue) {
        this.toValue = aValue;
        this.changed_($("range"));
    }
    
    public int divideValue() {
        return this.divideValue;
    }
    
    public void divideValue_(int anInteger) {
        this.divideValue = anInteger;
        this.changed_($("range"));
    }
    
    /**
     * (value - from) / (to - from), kept within 0..1.
     */
    public double normalizedValue() {
        // With -50..50, a value of 20 gives 70 / 100 = 0.7, and a value of 80 gives 1.3, which is
        // clamped to 1.
        double v = (this.value - this.fromValue) / (this.toValue - this.fromValue);
        return Math.max(0.0, Math.min(1.0, v));
    }
    
    /**
     * Turns a scale value into its label; created lazily as one that prints the number.
     */
    public StBlockClosure<?, String, ?, ?> valueStringBlock() {
        if (this.valueStringBlock == null) {
            this.valueStringBlock = new StBlockClosure<Object, String, Object, Object>() {
                // String.valueOf prints a Double 25.0 as "25.0".
                public String value(Object aValue) { return String.valueOf(aValue); }
            };
        }
        return this.valueStringBlock;
    }
    
    public StView defaultView() {
        // Mode 0, the default, picks the AWT view, and any other mode picks the Swing one.
        if (GetDefaultViewMode() == 0) return JunGaugeViewAwt._OnBorderedPanel(this);
        
        return JunGaugeViewSwing._OnBorderedPanel(this);
    }
    
    protected String windowTitle() {
        return $String("Gauge");
    }
    
    // thunking  ----------------------------------------------------------------------
    
    /**
     * The Up arrow raises and the Down arrow lowers the value by one division, within the range.
     */
    public KeyListener _keyListener() {
        return new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                JunGaugeModel m = JunGaugeModel.this;
                // With -50..50 in 5 divisions the step is 20, so Up from 40 gives min(50, 60) = 50
                // and Down from -40 gives max(-50, -60) = -50; value_ then notifies the views.
                double step = (m.toValue - m.fromValue) / m.divideValue;
                if (e.getKeyCode() == KeyEvent.VK_UP) {
                    m.value_(Math.min(m.toValue, m.value + step));
                } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
                    m.value_(Math.max(m.fromValue, m.value - step));
                }
            }
        };
    }
}

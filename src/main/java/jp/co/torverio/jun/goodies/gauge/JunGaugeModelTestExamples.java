/*
 * Holds runnable gauge examples: main creates an instance, and the superclass constructor finds
 * and runs Example1.
 */
package jp.co.torverio.jun.goodies.gauge;

import jp.co.torverio.jun.system.support.JunTestExamples;

public class JunGaugeModelTestExamples extends JunTestExamples {
    
    /**
     * A gauge from -50 to 50 in 5 divisions, filled up to 20.
     */
    public static boolean Example1() {
        // One step is 100 / 5 = 20, and the value 20 sits at (20 + 50) / 100 = 0.7 of the bar.
        JunGaugeModel m = new JunGaugeModel();
        m.fromValue_(-50);
        m.toValue_(50);
        m.divideValue_(5);
        m.value_(20);
        m.open();
        return true;
    }
    
    public static void main(String[] args) { new JunGaugeModelTestExamples(); }
}

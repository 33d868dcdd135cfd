/*
 * Paints a panel's whole background with a linear gradient from its top-left corner, across the
 * width or down the height according to the orientation, repeated or held at the end color
 * according to the cyclic flag.
 */
package com.obroro.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class JGradientPanel extends JPanel {

    private boolean f_cyclic = false;
    private float f_cycles = 1;
    /**
     * Both defaults are the same light gray, so an unconfigured panel paints flat.
     */
    private Color f_initColor = new Color(240, 240, 240);
    private Color f_endColor = new Color(240, 240, 240);
    private Orientation f_orientation = Orientation.HORIZONTAL;

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        float x2 = 0.0f;
        float y2 = 0.0f;
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        switch (f_orientation) {
            case HORIZONTAL:
                // With cycles 2 and a width of 300 the gradient spans x = 0 to 150; past that it
                // repeats when cyclic and stays the end color otherwise.
                x2 = getWidth() / f_cycles;
                break;
            case VERTICAL:
                y2 = getHeight() / f_cycles;
        }
        GradientPaint grad = new GradientPaint(0.0f, 0.0f, f_initColor, x2, y2, f_endColor, f_cyclic);
        g2.setPaint(grad);
        g2.fillRect(0, 0, getWidth(), getHeight());
    }

    public void setOrientation(Orientation orientation) {
        this.f_orientation = orientation;
    }

    public Orientation getOrientation() {
        return f_orientation;
    }

    public void setInitColor(Color color) {
        this.f_initColor = color;
    }

    public Color getInitColor() {
        return f_initColor;
    }

    public void setEndColor(Color color) {
        this.f_endColor = color;
    }

    public Color getEndColor() {
        return f_endColor;
    }

    public boolean isCyclic() {
        return f_cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.f_cyclic = cyclic;
    }

    public float getCycles() {
        return f_cycles;
    }

    public void setCycles(float cycles) {
        // Ignores zero and negative values, which keeps the divisor in paintComponent positive.
        if (cycles > 0) {
            this.f_cycles = cycles;
        }
    }

    public enum Orientation {

        HORIZONTAL,
        VERTICAL;
    }
}

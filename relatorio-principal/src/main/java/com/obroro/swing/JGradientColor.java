package com.obroro.swing;

import java.awt.Color;

/**
 * Par de cores, inicial e final, de um gradiente.
 */
public class JGradientColor {

    public Color initColor = null;
    public Color endColor = null;

    public JGradientColor(Color pInitColor, Color pEndColor) {
        this.initColor = pInitColor;
        this.endColor = pEndColor;
    }
}

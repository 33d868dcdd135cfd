/*
 * Registers named styles in the shared CssContainer, each a lambda that sets up the component it
 * is applied to. Gradient styles set the start and end colors of a JGradientPanel, text styles set
 * a Dialog font and foreground color, and the button style sets the colors for each state of a
 * JGradientButton. The styles take effect only when the container applies them to fields marked
 * with @CSS, so this must run before that.
 */
package com.obroro.styles;

import com.obroro.swing.JGradientButton;
import com.obroro.swing.JGradientColor;
import com.obroro.swing.JGradientPanel;
import com.obroro.swing.css.CssContainer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * Registra no CssContainer os estilos usados pelas telas.
 */
public class JStyleFactory {

    /**
     * Three shades of blue, light to dark, used in pairs as gradient start and end.
     */
    private static final Color BLUE_LIGHT = new Color(191, 219, 255);
    private static final Color BLUE_MEDIUM = new Color(92, 131, 208);
    private static final Color BLUE_DARK = new Color(13, 74, 153);

    /**
     * Estilo azul: os gradientes e as fontes nos azuis do JFrameMain
     */
    public static void createStyleObroroBlue() {
        // addStyle replaces any style of the same name, so calling this again just registers the
        // same styles again.
        CssContainer css = CssContainer.getInstance();

        // Gradient styles cast to JGradientPanel, so a field marked with one of these names must
        // be such a panel, or applying the style throws ClassCastException.
        css.addStyle("Header Main", c -> gradient(c, BLUE_MEDIUM, BLUE_DARK));
        css.addStyle("Icon App", c -> text(c, Font.BOLD, 14, Color.WHITE));
        css.addStyle("Title App", c -> text(c, Font.BOLD, 18, Color.WHITE));
        css.addStyle("Logo Obroro", c -> text(c, Font.PLAIN, 11, Color.WHITE));
        css.addStyle("pnlbackground", c -> gradient(c, Color.WHITE, BLUE_LIGHT));
        css.addStyle("actionpanel", c -> gradient(c, BLUE_LIGHT, BLUE_MEDIUM));
        css.addStyle("barseparation", c -> gradient(c, BLUE_MEDIUM, BLUE_DARK));
        css.addStyle("title1", c -> text(c, Font.BOLD, 12, BLUE_DARK));
        // Each button state gets a gradient one step darker than the state before: normal, then
        // hover, then pressed.
        css.addStyle("actionbutton", c -> {
            JGradientButton button = (JGradientButton) c;
            button.setColor(new JGradientColor(Color.WHITE, BLUE_LIGHT));
            button.setHoverColor(new JGradientColor(BLUE_LIGHT, BLUE_MEDIUM));
            button.setPressedColor(new JGradientColor(BLUE_MEDIUM, BLUE_DARK));
            button.setBorderColor(BLUE_MEDIUM);
            button.setHoverBorderColor(BLUE_DARK);
            button.setPressedBorderColor(BLUE_DARK);
            button.setOrientation(JGradientPanel.Orientation.VERTICAL);
        });
    }

    private static void gradient(Component pComponent, Color pInit, Color pEnd) {
        JGradientPanel panel = (JGradientPanel) pComponent;
        panel.setInitColor(pInit);
        panel.setEndColor(pEnd);
    }

    private static void text(Component pComponent, int pStyle, int pSize, Color pColor) {
        // Font.DIALOG is a logical font, so the real face depends on the platform.
        pComponent.setFont(new Font(Font.DIALOG, pStyle, pSize));
        pComponent.setForeground(pColor);
    }
}

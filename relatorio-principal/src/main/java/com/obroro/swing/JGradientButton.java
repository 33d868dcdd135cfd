/*
 * Draws a button whose face is a rounded gradient with a colored outline, painted over whatever
 * the look-and-feel draws, so the visible text and icon come from an inner label centered in a
 * BorderLayout. A second label below it shows an info line. The text, icon and alignment setters
 * forward to these labels. A mouse listener swaps the current gradient and border colors among the
 * normal, hover and pressed sets and calls updateUI to redraw. Every color state starts from one
 * shared default gradient of white to gray.
 */
package com.obroro.swing;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;

public class JGradientButton extends JButton {

    /**
     * One instance is shared by every button and by all four color states until a setter replaces
     * it.
     */
    private static final JGradientColor DEFAULT_COLOR;

    static {
        DEFAULT_COLOR = new JGradientColor(Color.white, Color.GRAY);
    }
    private static final Color DEFAULT_COLOR_BORDER = Color.GRAY;
    private boolean f_cyclic = false;
    /**
     * Kept above zero by setCycles, since paintComponent divides the width or height by it.
     */
    private float f_cycles = 1;
    private JLabel f_label = new JLabel();
    private JLabel f_lblInfo = new JLabel();
    private String f_Info = "";
    private String f_Text = "";
    private JGradientColor f_color = DEFAULT_COLOR;
    private JGradientColor f_hoverColor = DEFAULT_COLOR;
    private JGradientColor f_pressedColor = DEFAULT_COLOR;
    private JGradientColor f_currentColor = DEFAULT_COLOR;
    private JGradientPanel.Orientation f_orientation = JGradientPanel.Orientation.HORIZONTAL;
    private Color f_borderColor = DEFAULT_COLOR_BORDER;
    private Color f_hoverBorderColor = DEFAULT_COLOR_BORDER;
    private Color f_pressedBorderColor = DEFAULT_COLOR_BORDER;
    private Color f_currentBorderColor = DEFAULT_COLOR_BORDER;
    private int f_sizeBorder = 1;
    /**
     * Fonts and colors are copied onto the labels only in initComponents, during construction;
     * their setters below store the new value without restyling the labels.
     */
    private Font f_fonteText = new Font("", Font.PLAIN, 11);
    private Font f_fontInfo = new Font("", Font.PLAIN, 10);
    private Color f_textColor = new Color(0, 0, 0);
    private Color f_infoColor = new Color(0, 0, 0);

    /**
     * Field initializers and initComponents run after super(...) and replace the labels. This is
     * why the constructors copy their text and icon onto the new f_label afterwards.
     */
    public JGradientButton(Action action) {
        // configurePropertiesFromAction runs after initComponents so the text and icon it takes
        // from the action reach the new labels.
        super(action);
        initComponents();
        configurePropertiesFromAction(action);
    }

    public JGradientButton(String text, Icon icon) {
        super(text, icon);
        initComponents();
        setText(text);
        f_label.setIcon(icon);
    }

    public JGradientButton(String text) {
        super(text);
        initComponents();
        setText(text);
    }

    public JGradientButton(Icon icon) {
        super(icon);
        initComponents();
        f_label.setIcon(icon);
    }

    public JGradientButton() {
        initComponents();
    }

    /**
     * Runs during construction, after the field initializers. The BorderLayout later sets each
     * label's bounds, so the setSize here does not fix the final label size.
     */
    private void initComponents() {
        f_label = new JLabel();
        f_label.setHorizontalAlignment(getHorizontalAlignment());
        f_label.setText(f_Text);
        f_label.setFont(f_fonteText);
        f_label.setForeground(f_textColor);
        f_label.setSize(getWidth(), getHeight());
        f_lblInfo = new JLabel();
        f_lblInfo.setHorizontalAlignment(getHorizontalAlignment());
        f_lblInfo.setText(f_Info);
        f_lblInfo.setFont(f_fontInfo);
        f_lblInfo.setForeground(f_infoColor);
        setLayout(new BorderLayout());
        add(f_label, BorderLayout.CENTER);
        add(f_lblInfo, BorderLayout.SOUTH);
        addMouseListener(new MouseColorListener());
    }

    @Override
    public void setIcon(Icon defaultIcon) {
        super.setIcon(defaultIcon);
        // JButton's constructors call this before the labels exist
        if (f_label != null) {
            f_label.setIcon(defaultIcon);
        }
    }

    @Override
    public void setDisabledIcon(Icon disabledIcon) {
        super.setDisabledIcon(disabledIcon);
        f_label.setDisabledIcon(disabledIcon);
    }

    @Override
    public void setHorizontalAlignment(int alignment) {
        super.setHorizontalAlignment(alignment);
        f_label.setHorizontalAlignment(alignment);
        f_lblInfo.setHorizontalAlignment(alignment);
    }

    @Override
    public void paintComponent(Graphics g) {
        // The look-and-feel paints first and the rounded fill then covers it. The child labels are
        // painted afterwards, on top of the gradient.
        super.paintComponent(g);
        float x2 = 0.0f;
        float y2 = 0.0f;
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        switch (f_orientation) {
            case HORIZONTAL:
                // Float division: a 120-pixel-wide button with two cycles gets x2 = 60, so the
                // gradient runs white to gray over the first 60 pixels, then repeats if cyclic or
                // stays gray if not.
                x2 = getWidth() / f_cycles;
                break;
            case VERTICAL:
                y2 = getHeight() / f_cycles;
        }
        GradientPaint grad = new GradientPaint(0.0f, 0.0f, f_currentColor.initColor, x2, y2, f_currentColor.endColor, f_cyclic);
        g2.setPaint(grad);
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), 10, 10);
        g2.setColor(f_currentBorderColor);
        g2.setStroke(new BasicStroke(f_sizeBorder));
        // Drawn one pixel in from the right and bottom edges so the outline stays inside the
        // component's bounds.
        g2.drawRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 10, 10);
    }

    @Override
    public void setForeground(Color f_fontColor) {
        super.setForeground(f_fontColor);
    }

    /**
     * Reports f_textColor, the color initComponents gave the text label, not the value
     * setForeground stores.
     */
    @Override
    public Color getForeground() {
        return this.f_textColor;
    }

    public Color getInfoColor() {
        return f_infoColor;
    }

    public void setInfoColor(Color f_infoColor) {
        this.f_infoColor = f_infoColor;
    }

    public Font getFontInfo() {
        return f_fontInfo;
    }

    public void setFontInfo(Font f_fontInfo) {
        this.f_fontInfo = f_fontInfo;
    }

    public Font getFonteText() {
        return f_fonteText;
    }

    public void setFonteText(Font f_fonte) {
        this.f_fonteText = f_fonte;
    }

    public String getInfo() {
        return f_Info;
    }

    /**
     * Unlike the font and color setters, this writes straight to the info label.
     */
    public void setInfo(String f_Info) {
        this.f_Info = f_Info;
        f_lblInfo.setText(this.f_Info);
    }

    @Override
    public String getText() {
        return f_Text;
    }

    @Override
    public void setText(String f_Text) {
        this.f_Text = f_Text;
        // JButton's constructors call this before the labels exist
        if (f_label != null) {
            f_label.setText(this.f_Text);
        }
    }

    public Color getBorderColor() {
        return f_borderColor;
    }

    /**
     * Also replaces the current border color, so the change shows at once; the hover and pressed
     * setters only take effect on the next mouse event.
     */
    public void setBorderColor(Color f_borderColor) {
        this.f_borderColor = f_borderColor;
        this.f_currentBorderColor = f_borderColor;
    }

    public Color getHoverBorderColor() {
        return f_hoverBorderColor;
    }

    public void setHoverBorderColor(Color f_hoverBorderColor) {
        this.f_hoverBorderColor = f_hoverBorderColor;
    }

    public Color getPressedBorderColor() {
        return f_pressedBorderColor;
    }

    public void setPressedBorderColor(Color f_pressedBorderColor) {
        this.f_pressedBorderColor = f_pressedBorderColor;
    }

    public int getSizeBorder() {
        return f_sizeBorder;
    }

    public void setSizeBorder(int f_sizeBorder) {
        this.f_sizeBorder = f_sizeBorder;
    }

    public void setOrientation(JGradientPanel.Orientation orientation) {
        this.f_orientation = orientation;
    }

    public JGradientPanel.Orientation getOrientation() {
        return f_orientation;
    }

    public JGradientColor getColor() {
        return f_color;
    }

    /**
     * As in setBorderColor, the normal gradient is also made current.
     */
    public void setColor(JGradientColor f_color) {
        this.f_color = f_color;
        f_currentColor = f_color;
    }

    public JGradientColor getHoverColor() {
        return f_hoverColor;
    }

    public void setHoverColor(JGradientColor f_hoverColor) {
        this.f_hoverColor = f_hoverColor;
    }

    public JGradientColor getPressedColor() {
        return f_pressedColor;
    }

    public void setPressedColor(JGradientColor f_pressedColor) {
        this.f_pressedColor = f_pressedColor;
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
        // Zero or negative values are ignored and the previous count stays.
        if (cycles > 0) {
            this.f_cycles = cycles;
        }
    }

    /**
     * Moves the button among its three color sets. Each handler sets both the gradient and the
     * border color, then calls updateUI, which resets the UI delegate and repaints.
     */
    private class MouseColorListener extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            f_currentColor = f_pressedColor;
            f_currentBorderColor = f_pressedBorderColor;
            updateUI();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // The pointer must be strictly inside: releasing at x = 0 or x = width counts as
            // outside and restores the normal colors, as does releasing after dragging off the
            // button.
            if ((e.getX() > 0 && e.getX() < getWidth()) && (e.getY() > 0 && e.getY() < getHeight())) {
                f_currentColor = f_hoverColor;
                f_currentBorderColor = f_hoverBorderColor;
            } else {
                f_currentColor = f_color;
                f_currentBorderColor = f_borderColor;
            }
            updateUI();
        }

        @Override
        public void mouseEntered(MouseEvent e) {
            f_currentColor = f_hoverColor;
            f_currentBorderColor = f_hoverBorderColor;
            updateUI();
        }

        @Override
        public void mouseExited(MouseEvent e) {
            f_currentColor = f_color;
            f_currentBorderColor = f_borderColor;
            updateUI();
        }
    }
}

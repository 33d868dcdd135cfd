/*
 * Appends log messages to a JTextPane, one per line, each starting with the icon for its level and
 * written in that level's color. The constructor switches the caret off so that inserts do not
 * scroll the pane, and insertText moves the caret to the end only when the pane has autoscroll on.
 */
package com.obroro.swing.logger;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Escreve as mensagens de log num JTextPane, cada uma numa linha com o ícone e a cor do seu
 * nível.
 */
public class TextPanelStyle {

    /**
     * Levels not in this map, such as ALL, OFF or a custom level, are written in black.
     */
    private static final Map<Level, Color> COLORS = new HashMap<Level, Color>();

    static {
        COLORS.put(Level.SEVERE, Color.RED);
        COLORS.put(Level.WARNING, new Color(204, 102, 0));
        COLORS.put(Level.INFO, new Color(0, 0, 153));
        COLORS.put(Level.CONFIG, new Color(0, 102, 0));
        COLORS.put(Level.FINE, Color.DARK_GRAY);
        COLORS.put(Level.FINER, Color.GRAY);
        COLORS.put(Level.FINEST, Color.LIGHT_GRAY);
    }

    private JTextPane f_pane = null;

    public TextPanelStyle(JTextPane pPane) {
        f_pane = pPane;
        // o texto só rola quando o painel pede autoscroll
        ((DefaultCaret) pPane.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }

    /**
     * Acrescenta a mensagem numa nova linha, com o ícone /images/log<Nível>.png
     */
    public void insertText(String pMessage, Level pLevel) {
        StyledDocument document = f_pane.getStyledDocument();
        // The icon name is the level name in capitalized form; for example, WARNING gives
        // "/images/logWarning.png".
        String name = pLevel.getName();
        SimpleAttributeSet icon = new SimpleAttributeSet();
        StyleConstants.setIcon(icon, new ImageIcon(TextPanelStyle.class.getResource(
                "/images/log" + name.charAt(0) + name.substring(1).toLowerCase() + ".png")));
        SimpleAttributeSet text = new SimpleAttributeSet();
        StyleConstants.setForeground(text, COLORS.containsKey(pLevel) ? COLORS.get(pLevel) : Color.BLACK);
        try {
            // A newline is added only when there is already text, so the first message has no
            // blank line before it.
            if (document.getLength() > 0) {
                document.insertString(document.getLength(), "\n", text);
            }
            // The space carries the icon attribute, so the icon is drawn in place of that
            // character.
            document.insertString(document.getLength(), " ", icon);
            document.insertString(document.getLength(), " " + pMessage, text);
        } catch (BadLocationException ex) {
            Logger.getLogger(TextPanelStyle.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Needed because the caret is set to NEVER_UPDATE; without this, new lines would not
        // scroll into view.
        if (f_pane.getAutoscrolls()) {
            f_pane.setCaretPosition(document.getLength());
        }
    }
}

package com.obroro.swing;

import com.obroro.util.JApplicationUtil;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Frame que restaura o tamanho, a posição e o estado salvos quando é aberto e os salva em
 * saveOnExit.
 */
public class JFrameDefault extends JFrame {

    protected JPropertiesWindows propsWindow = null;

    public JFrameDefault() {
        this(new JApplicationUtil());
    }

    public JFrameDefault(JApplicationUtil pUtils) {
        propsWindow = new JPropertiesWindows(this, pUtils);
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent evt) {
                propsWindow.loadConfig();
            }
        });
    }

    /**
     * Salva as configurações da janela no config.properties
     */
    public void saveOnExit() {
        propsWindow.saveConfig();
    }
}

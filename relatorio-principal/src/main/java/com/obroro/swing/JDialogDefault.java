package com.obroro.swing;

import com.obroro.util.JApplicationUtil;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Diálogo que carrega as configurações salvas ao ser construído, para que as subclasses as leiam,
 * restaura o tamanho e a posição salvos quando é aberto e os salva em saveOnExit.
 */
public class JDialogDefault extends JDialog {

    protected JPropertiesWindows propsWindow = null;

    public JDialogDefault(Frame pParent, boolean pModal, JApplicationUtil pUtils) {
        super(pParent, pModal);
        propsWindow = new JPropertiesWindows(this, pUtils);
        propsWindow.loadConfig();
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

package com.obroro.util;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.JFrame;

/**
 * Abre o help set da aplicação (help/Help.hs no classpath).
 */
public class JHelp {

    private static final String HELP_SET = "help/Help.hs";

    /**
     * @param appName título da janela
     * @param language idioma, como "pt_BR" ou "en"; o JavaHelp procura o help set desse idioma
     * @param page tópico inicial
     */
    public static void openHelp(String appName, String language, String page) {
        String[] parts = language.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        ClassLoader loader = JHelp.class.getClassLoader();
        try {
            HelpSet helpSet = new HelpSet(loader, HelpSet.findHelpSet(loader, HELP_SET, locale));
            javax.help.JHelp help = new javax.help.JHelp(helpSet);
            help.setCurrentID(page);
            JFrame frame = new JFrame(appName);
            frame.getContentPane().add(help);
            frame.setSize(700, 500);
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        } catch (HelpSetException ex) {
            Logger.getLogger(JHelp.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}

/*
 * Loads process-wide settings once, in the static initializer that runs on first use of the class:
 * the application id from a new JApplicationUtil, a fixed URL prefix, and the web port from key
 * PortaServidor of section MODULO_WEB in TaritronFlex.ini. The getters only return these static
 * fields, which nothing changes afterwards.
 */
package com.obroro.relatorioprincipal;

import com.obroro.util.JApplicationUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.ini4j.Wini;

/**
 * Classe com as informações globais da aplicação
 * 
 */
public class JAppInfo {

    private static final String FILE_NAME = "TaritronFlex.ini";
    private static final String SECTION_NAME = "MODULO_WEB";

    private static JApplicationUtil f_appUtil = null;
    private static String f_appName = "";
    private static String f_prefix = "";
    private static String f_pathIni = "";
    /**
     * Used when the ini file cannot be read or holds no number for the port, because the
     * exception is only logged.
     */
    private static int f_portWeb = 80;

    static {

        f_appUtil = new JApplicationUtil();
        // The path is relative to the working directory, so the ini is found only when the process
        // starts in the folder that holds it.
        f_pathIni = "." + File.separator + FILE_NAME;
        f_appName = f_appUtil.getApplicationId();
        f_prefix = "taritronflex";

        try (FileInputStream in = new FileInputStream(f_pathIni)) {
            Wini ini;

            ini = new Wini(in);
            // Wini.get yields null when the section or key is absent, and Integer.parseInt(null)
            // then throws NumberFormatException, caught below like an unreadable file.
            f_portWeb = Integer.parseInt(ini.get(SECTION_NAME, "PortaServidor"));
        } catch (IOException | NumberFormatException ex) {
            Logger.getLogger(JAppInfo.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public static String getAppName() {
        return f_appName;
    }

    public static int getPortWeb() {
        return f_portWeb;
    }

    public static String getPrefix() {
        return f_prefix;
    }

    public static JApplicationUtil getUtil() {
        return f_appUtil;
    }
}

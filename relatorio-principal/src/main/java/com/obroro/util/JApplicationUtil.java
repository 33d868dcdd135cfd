package com.obroro.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Informações da aplicação, lidas do arquivo application.properties que acompanha o programa.
 */
public class JApplicationUtil {

    private static final String SETTINGS = "/application.properties";

    private Class<?> f_class = null;
    private Properties f_props = new Properties();

    /**
     * Ambiente em que o programa está rodando
     */
    public enum EEnvironment {

        DEVELOPMENT,
        PRODUCTION;
    }

    public JApplicationUtil() {
        this(JApplicationUtil.class);
    }

    /**
     * @param pClass classe cujo class loader lê as configurações e cuja origem define o ambiente
     */
    public JApplicationUtil(Class<?> pClass) {
        f_class = pClass;
        try (InputStreamReader reader = new InputStreamReader(pClass.getResourceAsStream(SETTINGS), StandardCharsets.UTF_8)) {
            f_props.load(reader);
        } catch (IOException ex) {
            Logger.getLogger(JApplicationUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public String getApplicationId() {
        return f_props.getProperty("application.id");
    }

    public String getApplicationTitle() {
        return f_props.getProperty("application.title");
    }

    public String getApplicationVersion() {
        return f_props.getProperty("application.version");
    }

    public String getApplicationBuild() {
        return f_props.getProperty("application.build");
    }

    /**
     * Pasta do usuário onde ficam o config.properties e os arquivos de log, por exemplo
     * "/home/ana/.RelatorioWeb".
     */
    public String getApplicationHome() {
        return System.getProperty("user.home") + File.separator + "." + getApplicationId();
    }

    public void makeApplicationHome() {
        new File(getApplicationHome()).mkdirs();
    }

    /**
     * DEVELOPMENT quando as classes vêm da árvore de build (target/classes ou um jar em target).
     */
    public EEnvironment getEnvironment() {
        try {
            File origin = new File(f_class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if ("target".equals(origin.getParentFile().getName())) {
                return EEnvironment.DEVELOPMENT;
            }
        } catch (URISyntaxException ex) {
            Logger.getLogger(JApplicationUtil.class.getName()).log(Level.SEVERE, null, ex);
        }
        return EEnvironment.PRODUCTION;
    }
}

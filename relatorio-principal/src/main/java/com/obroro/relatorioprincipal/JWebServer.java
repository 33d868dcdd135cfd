package com.obroro.relatorioprincipal;

import com.obroro.util.JApplicationUtil;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import winstone.Launcher;
import winstone.WinstoneException;

/**
 * Classe com a lógica da embutida do Winstone.
 * 
 */
public class JWebServer {

    private Launcher winstone = null;
    /**
     * Notified in insertion order. Adding the same listener twice means it is notified twice.
     */
    private List<IWebServerStatus> f_listeners = null;

    public JWebServer() {
        f_listeners = new ArrayList<IWebServerStatus>();
    }

    /**
     * Inicia Web Server
     *
     * @throws IOException
     */
    public void startWebServer() throws IOException {

        
        // Example: with user.dir "/opt/app", the result is
        // "/opt/app/target/lib/relatorio-view.war" in development and
        // "/opt/app/lib/relatorio-view.war" otherwise.
        StringBuffer warfile = new StringBuffer();
        warfile.append(System.getProperty("user.dir"));

        // The development layout keeps the built war under target.
        if (JAppInfo.getUtil().getEnvironment() == JApplicationUtil.EEnvironment.DEVELOPMENT) {
            warfile.append(File.separatorChar).append("target");
        }
        
        warfile.append(File.separatorChar).append("lib");
        
        warfile.append(File.separatorChar);
        warfile.append("relatorio-view.war");

        Map args = new HashMap();
        // The path has no root, so it resolves against the working directory.
        args.put("webroot", JAppInfo.getAppName() + File.separator + "webapp");
        args.put("warfile", warfile.toString());
        args.put("httpPort", Integer.toString(JAppInfo.getPortWeb()));
        args.put("prefix", "/" + JAppInfo.getPrefix());
                
        try {
            // Winstone only logs a taken HTTP port and keeps running, so the port is tried first.
            new ServerSocket(JAppInfo.getPortWeb()).close();
            Launcher.initLogger(args);
            winstone = new Launcher(args);
            
            // No event is fired when the launcher is not running, so listeners keep their previous
            // state.
            if (winstone.isRunning()) {
                fireConnectionSuccessfully();                
            }
        } catch (WinstoneException | BindException ex) {
            fireConnectionError();
            Logger.getLogger(JWebServer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    

    /**
     * Encerra servidor Web
     */
    public void shutDown() {
        // Valid only after startWebServer has created the launcher. The disconnect event is reused
        // so the form shows "Desconectado".
        winstone.shutdown();
        fireConnectionError();
    }

    /**
     * Adiciona um listener
     *
     * @param pListener um IWebServerStatus
     */
    public void addListener(IWebServerStatus pListener) {
        f_listeners.add(pListener);
    }

    /**
     * Remove um listener
     *
     * @param pListener um IWebServerStatus
     */
    public void removeListener(IWebServerStatus pListener) {
        f_listeners.remove(pListener);
    }

    /**
     * Notifica todos os listener se ocorrou um erro na conexão
     */
    public void fireConnectionError() {
        // Recebe um vetor com os listener atuais
        Object[] listeners = f_listeners.toArray();
        // Iterating a snapshot lets a listener add or remove listeners during its callback without
        // a ConcurrentModificationException.
        for (Object listener : listeners) {
            ((IWebServerStatus) listener).disconnectedServer();
        }
    }

    /**
     * Notifica todos os listener se a conexão ocorreu conm sucesso
     */
    public void fireConnectionSuccessfully() {
        Object[] listeners = f_listeners.toArray();
        // Iterates a snapshot for the same reason as fireConnectionError.
        for (Object listener : listeners) {
            ((IWebServerStatus) listener).connectedServer();
        }
    }
}

/*
 * Watches the database connection set in the BANCO_DADOS section of TaritronFlex.ini and tells
 * listeners whether it answers. The first addListener call runs a check at once and starts a
 * daemon timer that repeats the check. A state is sent to all listeners only on the first result
 * or when it changes; a listener added later while the state is unchanged gets the current state
 * on its own. All state changes run under the instance lock, shared by addListener and the timer
 * thread.
 */
package com.obroro.relatorio.model.dao;

import com.obroro.relatorio.database.IVDBStatusListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.ini4j.Wini;

/**
 * Acompanha a conexão com o banco de dados da seção BANCO_DADOS do TaritronFlex.ini e avisa os
 * listeners no primeiro resultado e a cada mudança.
 */
public class JPersistence {

    /**
     * Read from the working folder, not from the classpath.
     */
    private static final String FILE_NAME = "TaritronFlex.ini";
    private static final String SECTION_NAME = "BANCO_DADOS";
    /**
     * Intervalo entre as verificações da conexão, em milissegundos
     */
    private static final long CHECK_INTERVAL = 30000;

    private static JPersistence f_instance = null;

    private String f_url = "";
    private String f_user = "";
    private String f_password = "";
    /**
     * Null until the first check; after that it holds the last result.
     */
    private Boolean f_connected = null;
    private Timer f_timer = null;
    private List<IVDBStatusListener> f_listeners = new ArrayList<IVDBStatusListener>();

    /**
     * Package-private, so tests can pass a URL directly without an ini file.
     */
    JPersistence(String pUrl, String pUser, String pPassword) {
        f_url = pUrl;
        f_user = pUser;
        f_password = pPassword;
    }

    /**
     * A failure to read the ini is only logged, and the instance is still built from an empty
     * Wini.
     */
    public static synchronized JPersistence getInstance() {
        if (f_instance == null) {
            Wini ini = new Wini();
            try {
                ini = new Wini(new FileInputStream("." + File.separator + FILE_NAME));
            } catch (IOException ex) {
                Logger.getLogger(JPersistence.class.getName()).log(Level.SEVERE, null, ex);
            }
            f_instance = new JPersistence(ini.get(SECTION_NAME, "URL"), ini.get(SECTION_NAME, "Usuario"), ini.get(SECTION_NAME, "Senha"));
        }
        return f_instance;
    }

    /**
     * Adiciona um listener, verifica a conexão e passa a verificá-la periodicamente
     */
    public synchronized void addListener(IVDBStatusListener pListener) {
        f_listeners.add(pListener);
        // If checkConnection changes the state, it already notified every listener, including this
        // new one. Example: first listener, previous null, so it is told inside the check. Second
        // listener, previous true and still true, so only it is told here.
        Boolean previous = f_connected;
        checkConnection();
        // sem mudança, só o novo listener precisa saber o estado
        if (previous != null && previous.equals(f_connected)) {
            fireStatus(pListener);
        }
        // Only one timer is ever created. Because it is a daemon, it does not keep the JVM alive.
        // The first timed check runs 30 s after this call and then every 30 s.
        if (f_timer == null) {
            f_timer = new Timer("JPersistence", true);
            f_timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkConnection();
                }
            }, CHECK_INTERVAL, CHECK_INTERVAL);
        }
    }

    private synchronized void checkConnection() {
        boolean connected;
        // Opens a new connection on every check and closes it again with try-with-resources.
        // isValid waits up to 5 seconds.
        try (Connection connection = DriverManager.getConnection(f_url, f_user, f_password)) {
            connected = connection.isValid(5);
        } catch (SQLException ex) {
            Logger.getLogger(JPersistence.class.getName()).log(Level.FINE, null, ex);
            connected = false;
        }
        // The Boolean is unboxed for the comparison, so this compares values. Listeners are
        // notified only on the first result or on a change.
        if (f_connected == null || f_connected != connected) {
            f_connected = connected;
            for (IVDBStatusListener listener : f_listeners) {
                fireStatus(listener);
            }
        }
    }

    private void fireStatus(IVDBStatusListener pListener) {
        // Unboxes f_connected, so it must already be set; both callers run after checkConnection
        // has assigned it.
        if (f_connected) {
            pListener.databaseConnectionOk();
        } else {
            pListener.databaseError();
        }
    }
}

package com.obroro.swing;

import com.obroro.util.JApplicationUtil;
import com.obroro.util.JHelp;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * <code>JPropertiesWindows</code> is responsible for returns the current
 * position, maximized and size.
 */
public class JPropertiesWindows {

    /**
     * Static, so every instance reads and writes one shared Properties object. Each saveConfig
     * stores every key, including those of other windows.
     */
    private static final Properties props = new Properties();
    private JApplicationUtil utils = null;
    /**
     * Name of the application
     */
    private String nameApp = "";
    /**
     * Path of the directory ApplicationHome
     */
    private String path = "";
    private File file = null;
    private FileOutputStream fos = null;
    /**
     * Indicates whether the configuration of frames should be saved
     */
    private boolean storeConfig = true;
    /**
     * Name of the frame
     */
    private String frameName = "";
    private Window window = new Window((Window) null);
    private JFrame frame = null;
    private int width = 0;
    private int heigth = 0;
    private int top = 0;
    private int left = 0;
    private int resolutionH = 0;
    private int resolutionW = 0;

    /**
     * Builder
     *
     * @param pWindow Frame from which JPropertyWindows will save the settings
     * @param pUtil Information on the application
     */
    public JPropertiesWindows(Window pWindow, JApplicationUtil pUtil) {
        this.window = pWindow;
        this.utils = pUtil;
        initUser();
    }

    /**
     * The file is fixed here from the application home. A later setPath does not change where
     * saveConfig writes.
     */
    private void initUser() {
        frameName = window.getClass().getName();
        nameApp = utils.getApplicationTitle();
        path = utils.getApplicationHome();
        file = new File(path, "config.properties");
        // Keeps the simple class name. For example, "a.b.MainFrame" becomes "MainFrame". With no
        // package, lastIndexOf returns -1 and the whole name is kept. Windows of the same class
        // therefore share keys.
        int index = frameName.lastIndexOf('.');
        frameName = frameName.substring(index + 1);
        // storeConfig still has its initial value of true here, so a missing home directory is
        // always created.
        if (storeConfig) {
            File directory = new File(path);
            if (!directory.exists()) {
                utils.makeApplicationHome();
            }
        }
    }

    /**
     * Returns the path of the application home directory
     *
     * @return Directory path
     */
    public String getPath() {
        return path;
    }

    /**
     * Set the path of the application home directory
     *
     * @param path Directory Path
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Tell if you want to store the settings in a file
     *
     * @return true - if you want to save, false - if you do not want to save
     */
    public boolean isStoreConfig() {
        return storeConfig;
    }

    /**
     * Set if you want to store the settings in a file
     *
     * @param storeConfig true - if you want to save, false - if you do not want to save
     */
    public void setStoreConfig(boolean storeConfig) {
        this.storeConfig = storeConfig;
    }

    /**
     * Save in the file config.properties the settings frame
     */
    public void saveConfig() {
        if (storeConfig) {
            if (window instanceof JFrame) {
                frame = (JFrame) window;
                // An extended state above NORMAL means iconified or maximized. In that case
                // only the position and state are written, so the size and resolution keys keep
                // the values from the last normal-state save.
                if (frame.getExtendedState() > JFrame.NORMAL) {
                    props.setProperty(frameName + ".Top", Integer.toString((window.getLocation()).y));
                    props.setProperty(frameName + ".Left", Integer.toString((window.getLocation()).x));
                    props.setProperty(frameName + ".Maximized", Integer.toString(frame.getExtendedState()));
                } else {
                    props.setProperty(frameName + ".Width", Integer.toString(window.getWidth()));
                    props.setProperty(frameName + ".Heigth", Integer.toString(window.getHeight()));
                    props.setProperty(frameName + ".Top", Integer.toString((window.getLocation()).y));
                    props.setProperty(frameName + ".Left", Integer.toString((window.getLocation()).x));
                    props.setProperty(frameName + ".Maximized", Integer.toString(frame.getExtendedState()));
                    props.setProperty(frameName + ".ResolutionW", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().width));
                    props.setProperty(frameName + ".ResolutionH", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().height));
                }
            } else {
                props.setProperty(frameName + ".Width", Integer.toString(window.getWidth()));
                props.setProperty(frameName + ".Heigth", Integer.toString(window.getHeight()));
                props.setProperty(frameName + ".Top", Integer.toString((window.getLocation()).y));
                props.setProperty(frameName + ".Left", Integer.toString((window.getLocation()).x));
                props.setProperty(frameName + ".ResolutionW", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().width));
                props.setProperty(frameName + ".ResolutionH", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().height));
            }
            // Write failures are printed and otherwise ignored.
            try {
                fos = new FileOutputStream(file);
                props.store(fos, "Configuration of frames");
                fos.close();
            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Load the settings from file config.properties or default
     */
    public void loadConfig() {
        // Reads from utils.getApplicationHome(), not from the path field.
        utils.makeApplicationHome();
        String apphome = utils.getApplicationHome();
        File config = new File(apphome + File.separator + "config.properties");
        if (config.exists()) {
            props.getProperty(frameName + ".Width", "notFound");
            loadFromFile(config);
        } else {
            loadDefault(config);
        }
    }

    /**
     * Load default settings
     *
     * @param config Configuration file
     */
    public void loadDefault(File config) {
        width = window.getWidth();
        heigth = window.getHeight();
        resolutionH = Toolkit.getDefaultToolkit().getScreenSize().height;
        resolutionW = Toolkit.getDefaultToolkit().getScreenSize().width;
        window.setLocationRelativeTo(null);
    }

    /**
     * Load the settings previously saved
     *
     * @param config Configuration file
     */
    public void loadFromFile(File config) {
        Dimension resolution = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = new Dimension();
        if (storeConfig) {
            try (FileInputStream in = new FileInputStream(config)) {
                // Merges the file into the shared props. Missing keys fall back to the window's
                // current values. A non-numeric value throws NumberFormatException, which is not
                // caught. If reading fails, the fields keep their previous values; on the first
                // load, resolutionW and resolutionH stay 0, so the window is centered.
                props.load(in);
                width = Integer.parseInt(props.getProperty(frameName + ".Width", Integer.toString(window.getWidth())));
                heigth = Integer.parseInt(props.getProperty(frameName + ".Heigth", Integer.toString(window.getHeight())));
                top = Integer.parseInt(props.getProperty(frameName + ".Top", Integer.toString((window.getLocation()).y)));
                left = Integer.parseInt(props.getProperty(frameName + ".Left", Integer.toString((window.getLocation()).x)));
                resolutionH = Integer.parseInt(props.getProperty(frameName + ".ResolutionH", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().height)));
                resolutionW = Integer.parseInt(props.getProperty(frameName + ".ResolutionW", Integer.toString(Toolkit.getDefaultToolkit().getScreenSize().width)));
            } catch (IOException e) {
            }
            if (window instanceof JFrame) {
                frame = (JFrame) window;
                // When no value is saved, the default is getState(), which is either NORMAL or
                // ICONIFIED.
                int maximized = Integer.parseInt(props.getProperty(frameName + ".Maximized", Integer.toString(frame.getState())));
                frame.setExtendedState(maximized);
                // The saved position is reused only when the screen resolution matches the one
                // saved. Otherwise the window is centered at its current size.
                if ((resolution.height == resolutionH) && (resolution.width == resolutionW)) {
                    window.setLocation(left, top);
                    // The saved size is applied only in the normal state, so a maximized frame
                    // is not resized.
                    if (maximized == JFrame.NORMAL) {
                        window.setSize(width, heigth);
                    }
                } else {
                    window.setLocationRelativeTo(null);
                    window.setSize(window.getWidth(), window.getHeight());
                }
            } else if (window instanceof JDialog) {
                size.width = width;
                size.height = heigth;
                if ((resolution.height == resolutionH) && (resolution.width == resolutionW)) {
                    window.setLocation(left, top);
                    window.setPreferredSize(size);
                    window.pack();
                } else {
                    window.setLocationRelativeTo(null);
                    window.setSize(window.getWidth(), window.getHeight());
                }
            }
        }
    }

    /**
     * Open the helpset from a JFrame
     *
     * @param language Language
     * @param page Initial topic of the desired helpset
     */
    public void help(String language, String page) {
        JHelp.openHelp(nameApp, language, page);
    }

    /**
     * Config property to enable logs
     *
     * @param check true to enable the log file
     */
    public void setSaveFileLog(Boolean check) {
        // check is unboxed, so it must not be null. The value is only written to disk by the next
        // saveConfig.
        props.setProperty("log.enable", Boolean.toString(check));
    }

    /**
     * Returns the shared static instance itself, so changes affect every JPropertiesWindows.
     */
    public Properties getProperties() {
        return props;
    }
}

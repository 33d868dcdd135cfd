/*
 * Puts the application's icon in the system tray, with a popup menu whose first item shows the
 * frame and whose second ends the program. addTrayIcon builds the menu and the icon and passes the
 * icon's action and mouse events to the registered listeners in the order they were added.
 * f_trayIcon stays null when there is no tray, and the message and exit methods check for that.
 * exitApp removes the icon, sends closeEvent to each listener and then calls System.exit.
 */
package com.obroro.swing;

import java.awt.AWTException;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

/**
 * Ícone da aplicação na bandeja do sistema. Seu menu mostra o frame e encerra o programa.
 */
public class JTrayIcon {

    private JFrame f_frame = null;
    private String f_name = "";
    private Image f_image = null;
    private TrayIcon f_trayIcon = null;
    /**
     * Listeners added after addTrayIcon are still called, because the handlers read this list on
     * every event.
     */
    private List<JTrayIconListener> f_listeners = new ArrayList<JTrayIconListener>();

    public JTrayIcon(JFrame pFrame, String pName, Image pImage) {
        f_frame = pFrame;
        f_name = pName;
        f_image = pImage;
    }

    public void addJTrayIconListener(JTrayIconListener pListener) {
        f_listeners.add(pListener);
    }

    /**
     * Coloca o ícone na bandeja. Sem bandeja do sistema o programa segue sem ícone.
     */
    public void addTrayIcon() {
        // Returns before the icon is created, so f_trayIcon stays null.
        if (!SystemTray.isSupported()) {
            Logger.getLogger(JTrayIcon.class.getName()).log(Level.WARNING, "Bandeja do sistema não disponível");
            return;
        }
        PopupMenu menu = new PopupMenu();
        MenuItem itemOpen = new MenuItem("Abrir");
        itemOpen.addActionListener(new ActionListener() {
            // setExtendedState(NORMAL) restores a minimized frame, and toFront raises it above
            // other windows.
            public void actionPerformed(ActionEvent evt) {
                f_frame.setVisible(true);
                f_frame.setExtendedState(JFrame.NORMAL);
                f_frame.toFront();
            }
        });
        menu.add(itemOpen);
        MenuItem itemExit = new MenuItem("Sair");
        itemExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitApp();
            }
        });
        menu.add(itemExit);

        // The name becomes the icon's tooltip. setImageAutoSize scales the image to the tray slot.
        f_trayIcon = new TrayIcon(f_image, f_name, menu);
        f_trayIcon.setImageAutoSize(true);
        // AWT fires this action on a platform-chosen gesture, such as a double-click on the icon
        // or a click on its message balloon.
        f_trayIcon.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.ballonEvent();
                }
            }
        });
        // Each AWT mouse event is passed on without its MouseEvent, so listeners can't tell the
        // button or position.
        f_trayIcon.addMouseListener(new MouseListener() {
            public void mouseClicked(MouseEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.mouseClicked();
                }
            }

            public void mousePressed(MouseEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.mousePressed();
                }
            }

            public void mouseReleased(MouseEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.mouseReleased();
                }
            }

            public void mouseEntered(MouseEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.mouseEntered();
                }
            }

            public void mouseExited(MouseEvent evt) {
                for (JTrayIconListener listener : f_listeners) {
                    listener.mouseExited();
                }
            }
        });
        // A failure to add the icon is only logged, and the program keeps running without an icon
        // in the tray.
        try {
            SystemTray.getSystemTray().add(f_trayIcon);
        } catch (AWTException ex) {
            Logger.getLogger(JTrayIcon.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Mostra um balão de mensagem sobre o ícone, quando há ícone
     */
    public void showMensageTrayIcon(String pTitle, String pText) {
        // Does nothing when addTrayIcon found no tray.
        if (f_trayIcon != null) {
            f_trayIcon.displayMessage(pTitle, pText, TrayIcon.MessageType.INFO);
        }
    }

    /**
     * Remove o ícone, avisa os listeners e encerra o programa
     */
    public void exitApp() {
        // The icon is removed before exit so that it does not stay in the tray. Listeners get
        // closeEvent before the JVM stops with status 0.
        if (f_trayIcon != null) {
            SystemTray.getSystemTray().remove(f_trayIcon);
        }
        for (JTrayIconListener listener : f_listeners) {
            listener.closeEvent();
        }
        System.exit(0);
    }
}

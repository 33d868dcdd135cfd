/*
 * Builds the main window: a header across the top with an icon, a title image and a logo on a blue
 * vertical gradient, and a center content panel that callers fill through getGpnContentMain.
 * Closing only hides the frame, and each hide either shows a tray notice or exits through the tray
 * icon, as goToTrayIcon chooses. The constructors taking a JApplicationUtil build the components
 * and then call initUser, which sets visibility and creates the tray icon. The no-argument
 * constructor never calls initUser, so it has no tray icon.
 */
package com.obroro.swing;

import com.obroro.swing.css.CSS;
import com.obroro.util.JApplicationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public class JFrameMain extends JFrameDefault implements JTrayIconListener {

    protected JTrayIcon trayIcon = null;
    private boolean minimizeToTray = false;
    private boolean onlyTrayIcon = false;
    private boolean goToTrayIcon = true;
    /**
     * Built from this object's runtime class during field initialization, after super(...)
     * returns, not from the pUtils given to the constructor; nameApp is read from it next.
     */
    private JApplicationUtil utils = new JApplicationUtil(this.getClass());
    private String nameApp = utils.getApplicationTitle();
    @CSS("Header Main")
    private JGradientPanel gpnHeader;
    private JGradientPanel gpnContentMain;
    @CSS("Icon App")
    private JLabel lblIconApp;
    @CSS("Logo Obroro")
    private JLabel lblLogoObroro;
    @CSS("Title App")
    private JLabel lblTitleApp;

    public JFrameMain() {
        initComponents();
    }

    public JFrameMain(JApplicationUtil pUtils) {
        super(pUtils);
        initComponents();
        initUser();
    }

    public JFrameMain(boolean onlyTrayicon, JApplicationUtil pUtils) {
        super(pUtils);
        this.onlyTrayIcon = onlyTrayicon;
        initComponents();
        initUser();
    }

    /**
     * onlyTrayIcon is read here, so it must be set before this runs, as the two-argument
     * constructor does; a later setOnlyTrayIcon doesn't change visibility. The tray icon is then
     * built with this frame, the title and its image, and this frame is registered as its
     * listener.
     */
    private void initUser() {
        if (onlyTrayIcon) {
            this.setVisible(false);
        } else {
            this.setVisible(true);
        }
        this.setIconImage(new ImageIcon(getClass().getResource("/images/iconFrame.png")).getImage());
        Image image = new ImageIcon(getClass().getResource("/images/trayIcon.png")).getImage();
        trayIcon = new JTrayIcon(this, nameApp, image);
        trayIcon.addJTrayIconListener(this);
        trayIcon.addTrayIcon();
    }

    public Container getGpnContentMain() {
        return gpnContentMain;
    }

    public void setGoToTrayIcon(boolean goToTrayIcon) {
        this.goToTrayIcon = goToTrayIcon;
    }

    public void setMinimizeToTray(boolean minimizeToTray) {
        this.minimizeToTray = minimizeToTray;
    }

    public void setOnlyTrayIcon(boolean onlyTrayIcon) {
        this.onlyTrayIcon = onlyTrayIcon;
    }

    private void initComponents() {

        gpnContentMain = new JGradientPanel();
        gpnHeader = new JGradientPanel();
        lblIconApp = new JLabel();
        lblTitleApp = new JLabel();
        lblLogoObroro = new JLabel();

        // Closing therefore hides the frame instead of disposing of it, which fires
        // componentHidden and reaches formComponentHidden.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowIconified(java.awt.event.WindowEvent evt) {
                formWindowIconified(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {

            @Override
            public void componentHidden(java.awt.event.ComponentEvent evt) {
                formComponentHidden(evt);
            }
        });
        getContentPane().setLayout(new BorderLayout());

        // Start and end colors are the same, so the panel paints one flat color whatever the cycle
        // settings.
        gpnContentMain.setCycles(2.0F);
        gpnContentMain.setCyclic(true);
        gpnContentMain.setEndColor(new Color(191, 219, 255));
        gpnContentMain.setInitColor(new Color(191, 219, 255));
        gpnContentMain.setOrientation(JGradientPanel.Orientation.VERTICAL);
        gpnContentMain.setLayout(new BorderLayout());
        getContentPane().add(gpnContentMain, BorderLayout.CENTER);

        // Not cyclic: with the preferred height of 75 and two cycles the gradient ends at y =
        // 37.5, and the lower half stays the end color.
        gpnHeader.setCycles(2.0F);
        gpnHeader.setEndColor(new Color(13, 74, 153));
        gpnHeader.setInitColor(new Color(92, 131, 208));
        gpnHeader.setMaximumSize(new Dimension(32767, 75));
        gpnHeader.setMinimumSize(new Dimension(100, 75));
        gpnHeader.setOrientation(JGradientPanel.Orientation.VERTICAL);
        gpnHeader.setPreferredSize(new Dimension(679, 75));
        gpnHeader.setLayout(new BorderLayout());

        lblIconApp.setHorizontalAlignment(SwingConstants.CENTER);
        lblIconApp.setIcon(new ImageIcon(getClass().getResource("/images/iconApp.png"))); // NOI18N
        lblIconApp.setPreferredSize(new Dimension(75, 75));
        gpnHeader.add(lblIconApp, BorderLayout.WEST);

        lblTitleApp.setHorizontalAlignment(SwingConstants.LEFT);
        lblTitleApp.setIcon(new ImageIcon(getClass().getResource("/images/titleApp.png"))); // NOI18N
        gpnHeader.add(lblTitleApp, BorderLayout.CENTER);

        lblLogoObroro.setHorizontalAlignment(SwingConstants.LEFT);
        lblLogoObroro.setIcon(new ImageIcon(getClass().getResource("/images/logoObroro.png"))); // NOI18N
        lblLogoObroro.setText(" ");
        gpnHeader.add(lblLogoObroro, BorderLayout.EAST);

        // BorderLayout gives PAGE_START its preferred height, which keeps the header at 75 pixels.
        getContentPane().add(gpnHeader, BorderLayout.PAGE_START);

        pack();
    }

    /**
     * Called on every hide, from the close button or from formWindowIconified; it relies on
     * trayIcon having been created by initUser.
     */
    private void formComponentHidden(ComponentEvent evt) {
        if (goToTrayIcon) {
            trayIcon.showMensageTrayIcon("Atenção", "O " + nameApp + " ainda está em execução.");
        } else {
            trayIcon.exitApp();
        }
    }

    /**
     * Hiding here fires componentHidden, so formComponentHidden follows.
     */
    private void formWindowIconified(WindowEvent evt) {
        if (minimizeToTray) {
            this.setVisible(false);
        }
    }

    /**
     * Tray icon callbacks; this frame takes no action on any of them.
     */
    @Override
    public void mouseReleased() {
    }

    @Override
    public void mousePressed() {
    }

    @Override
    public void mouseClicked() {
    }

    @Override
    public void mouseEntered() {
    }

    @Override
    public void mouseExited() {
    }

    @Override
    public void ballonEvent() {
    }

    @Override
    public void closeEvent() {
    }
}

/*
 * Shows a fixed-size status window with system, software and status sections, and keeps its
 * connection labels current. The two-argument constructor builds the layout, applies styles, reads
 * the web port from TaritronFlex.ini, and fills the value labels from system properties and the
 * application utility. After that, the persistence layer drives the database label through
 * databaseConnectionOk and databaseError, and the web server drives the server label through
 * connectedServer and disconnectedServer. The Fechar button calls saveOnExit and, after a yes/no
 * confirmation, ends the process.
 */
package com.obroro.relatorioprincipal.view;

import com.obroro.relatorio.database.IVDBStatusListener;
import com.obroro.relatorioprincipal.IWebServerStatus;
import com.obroro.swing.JFrameMain;
import com.obroro.swing.JGradientButton;
import com.obroro.swing.JGradientPanel;
import com.obroro.swing.css.CSS;
import com.obroro.swing.css.CssContainer;
import com.obroro.util.JApplicationUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.ini4j.Wini;

/**
 * Formulário principal para exibir algumas informações do Relatórios Web
 */
public class JReportMain extends JFrameMain implements IVDBStatusListener, IWebServerStatus {

    /**
     * File, section and key match the constants JAppInfo uses to pick the port the server binds
     * to, so the port shown here agrees with it only while both stay the same.
     */
    private static final String FILE_NAME = "TaritronFlex.ini";
    private static final String SECTION_NAME = "MODULO_WEB";
    private static final String KEY_NAME = "PortaServidor";
    
    /**
     * Set only by the two-argument constructor; later read for the version text and for the titles
     * of the tray message and the close dialog.
     */
    private JApplicationUtil f_appUtil = null;
    private String f_pathIni = "";
    /**
     * Raw ini text, shown as-is. It stays "80" when the file cannot be read or has no port.
     */
    private String f_portWeb = "80";

    @CSS("actionbutton")
    private JGradientButton gbtClose;
    @CSS("actionpanel")
    private JGradientPanel gpnActions;
    @CSS("pnlbackground")
    private JGradientPanel gpnInformation;
    @CSS("barseparation")
    private JGradientPanel gpnTitleSoftware;
    @CSS("barseparation")
    private JGradientPanel gpnTitleSystem;
    @CSS("barseparation")
    private JGradientPanel gpnTitleStatus;
    private JPanel pnlSpaceTop;
    /**
     * Each caption label pairs with a ...Value label; after construction, only the Value labels
     * are written.
     */
    private JLabel lblConnectionDB;
    private JLabel lblConnectionDBValue;
    private JLabel lblConnectionServer;
    private JLabel lblConnectionServerValue;
    private JLabel lblOperationSystem;
    private JLabel lblOperationSystemValue;
    private JLabel lblPortWeb;
    private JLabel lblPortWebValue;
    @CSS("title1")
    private JLabel lblTitleSoftware;
    @CSS("title1")
    private JLabel lblTitleStatus;
    @CSS("title1")
    private JLabel lblTitleSystem;
    private JLabel lblVersionSoftware;
    private JLabel lblVersionSoftwareValue;
    private JLabel lblVirtualMachine;
    private JLabel lblVirtualMachineValue;
    private JLabel lblVirtualMachineVersion;
    private JLabel lblVirtualMachineVersionValue;

    /**
     * Construtor da classe
     */
    public JReportMain() {
        // Builds only the layout: no styles are applied, the ini is not read, and every value
        // label keeps its "?" placeholder.
        initComponents();
    }

    /**
     * Construtor da classe
     *
     * @param pOnlyTrayIcon exibir aplicativo pelo TrayIcon
     * @param pUtils JApplicationUtil
     */
    public JReportMain(boolean pOnlyTrayIcon, JApplicationUtil pUtils) {
        super(pOnlyTrayIcon, pUtils);

        // f_appUtil must be set before initUser, because setConfigurations reads the version and
        // build from it.
        f_appUtil = pUtils;
        // Must run first: the @CSS fields are non-null only after it, and initUser writes into the
        // labels it creates.
        initComponents();

        //aplica estilos CSS
        CssContainer.getInstance().applyStyle(this);
        //seta as configurações do usuário
        initUser();
    }

    /**
     * Seta as configurações iniciais
     */
    private void initUser() {
        // Relative to the working directory, the same place JAppInfo reads from.
        f_pathIni = "." + File.separator + FILE_NAME;
        // Loading comes before display, so that setConfigurations shows the port from the file
        // rather than the "80" default.
        loadIni();
        setConfigurations();
    }

    /**
     * Exibe as configurações iniciais
     */
    private void setConfigurations() {
        // Reads the JVM's standard system properties, which describe the running process rather
        // than anything from the ini.
        lblOperationSystemValue.setText(System.getProperty("os.name"));
        lblVirtualMachineValue.setText(System.getProperty("java.runtime.name"));// Virtual Machine
        lblVirtualMachineVersionValue.setText(System.getProperty("java.runtime.version"));// Version Virtual Machine
        lblPortWebValue.setText(f_portWeb);

        // The database label starts as connected without any check, and only databaseError changes
        // it. The server label starts as disconnected until the web server calls connectedServer,
        // which happens after this form exists because the form is built before the server starts.
        lblConnectionDBValue.setText("Conectado");
        lblConnectionServerValue.setText("Desconectado");

        if (f_appUtil.getApplicationVersion() != null && !f_appUtil.getApplicationVersion().isEmpty()) {
            lblVersionSoftwareValue.setText(String.format("%s.%03d", f_appUtil.getApplicationVersion(), Integer.valueOf(f_appUtil.getApplicationBuild())));
        } else {
            // Placeholder used when there is no version text at all.
            lblVersionSoftwareValue.setText("0.0.0.0");
        }
    }

    /**
     * Carrega configurações do arquivo .ini
     */
    private void loadIni() {
        Wini ini;

        // try-with-resources closes the stream on both paths. An unreadable file is only logged,
        // so the window still opens.
        try (FileInputStream in = new FileInputStream(f_pathIni)) {
            ini = new Wini(in);
            // Unlike JAppInfo, the value is not parsed, so any text under the key is shown.
            // Wini.get returns null when the section or key is missing.
            String port = ini.get(SECTION_NAME, KEY_NAME);
            // Keeps the default when the key is missing, so the label never gets null text.
            if (port != null) {
                f_portWeb = port;
            }
        } catch (IOException ex) {
            Logger.getLogger(JReportMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Lays out a two-column GridBagLayout inside the inherited content panel. Column 0 holds the
     * captions, with a left inset of 30. Column 1 holds the blue value labels. Each section title
     * has a left inset of 15 and sits above an etched bar, 5 pixels high, spanning both columns.
     * Rows: 0 to 4 system, 5 to 8 software, 9 to 12 status.
     */
    private void initComponents() {

        gpnInformation = new JGradientPanel();
        lblTitleSystem = new JLabel();
        gpnTitleSystem = new JGradientPanel();
        lblOperationSystem = new JLabel();
        lblOperationSystemValue = new JLabel();
        lblVirtualMachine = new JLabel();
        lblVirtualMachineValue = new JLabel();
        lblVirtualMachineVersion = new JLabel();
        lblVirtualMachineVersionValue = new JLabel();
        lblTitleSoftware = new JLabel();
        gpnTitleSoftware = new JGradientPanel();
        lblVersionSoftware = new JLabel();
        lblVersionSoftwareValue = new JLabel();
        lblPortWeb = new JLabel();
        lblPortWebValue = new JLabel();
        lblTitleStatus = new JLabel();
        gpnTitleStatus = new JGradientPanel();
        lblConnectionDB = new JLabel();
        lblConnectionDBValue = new JLabel();
        lblConnectionServer = new JLabel();
        lblConnectionServerValue = new JLabel();
        gpnActions = new JGradientPanel();
        gbtClose = new JGradientButton();
        pnlSpaceTop = new JPanel();

        setTitle("Relatório Web Taritron Flex");
        // Minimum, preferred and actual size are all 500x450, and resizing is off, so the grid
        // never has to reflow.
        setMinimumSize(new Dimension(500, 450));
        setPreferredSize(new Dimension(500, 450));
        setResizable(false);
        setSize(new Dimension(500, 450));
        // The 3-pixel vertical gap separates the top spacer, the information panel and the action
        // panel.
        getGpnContentMain().setLayout(new BorderLayout(0, 3));

        gpnInformation.setBorder(BorderFactory.createEtchedBorder());
        gpnInformation.setLayout(new GridBagLayout());

        lblTitleSystem.setText("SISTEMA");
        // gridx and gridy keep their RELATIVE defaults here, which places this first component at
        // column 0, row 0.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        gpnInformation.add(lblTitleSystem, gridBagConstraints);

        gpnTitleSystem.setBorder(BorderFactory.createEtchedBorder());
        gpnTitleSystem.setPreferredSize(new Dimension(100, 5));
        // A fresh constraints object for each component stops gridwidth, fill and weightx from
        // this bar carrying over to later cells.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // weightx 1 gives column 1 the spare width and lets the bar stretch across both columns.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        gpnInformation.add(gpnTitleSystem, gridBagConstraints);

        lblOperationSystem.setText("Sistema Operacional:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblOperationSystem, gridBagConstraints);

        lblOperationSystemValue.setForeground(new Color(0, 0, 255));
        // "?" stays visible until setConfigurations replaces it, and it remains when the
        // no-argument constructor is used.
        lblOperationSystemValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblOperationSystemValue, gridBagConstraints);

        lblVirtualMachine.setText("Máquina Virtual:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblVirtualMachine, gridBagConstraints);

        lblVirtualMachineValue.setForeground(new Color(0, 0, 255));
        lblVirtualMachineValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblVirtualMachineValue, gridBagConstraints);

        lblVirtualMachineVersion.setText("Versão da máquina virtual:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblVirtualMachineVersion, gridBagConstraints);

        lblVirtualMachineVersionValue.setForeground(new Color(0, 0, 255));
        lblVirtualMachineVersionValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblVirtualMachineVersionValue, gridBagConstraints);

        lblTitleSoftware.setText("SOFTWARE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // A top inset of 20 opens a gap before each new section title; the caption rows use 10.
        gridBagConstraints.insets = new Insets(20, 15, 0, 0);
        gpnInformation.add(lblTitleSoftware, gridBagConstraints);

        gpnTitleSoftware.setBorder(BorderFactory.createEtchedBorder());
        gpnTitleSoftware.setPreferredSize(new Dimension(100, 5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        gpnInformation.add(gpnTitleSoftware, gridBagConstraints);

        lblVersionSoftware.setText("Versão:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblVersionSoftware, gridBagConstraints);

        lblVersionSoftwareValue.setForeground(new Color(0, 0, 255));
        lblVersionSoftwareValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblVersionSoftwareValue, gridBagConstraints);

        lblPortWeb.setText("Porta web:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblPortWeb, gridBagConstraints);

        lblPortWebValue.setForeground(new Color(0, 0, 255));
        lblPortWebValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblPortWebValue, gridBagConstraints);

        lblTitleStatus.setText("STATUS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(20, 15, 0, 0);
        gpnInformation.add(lblTitleStatus, gridBagConstraints);

        gpnTitleStatus.setBorder(BorderFactory.createEtchedBorder());
        gpnTitleStatus.setPreferredSize(new Dimension(100, 5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 15);
        // Third and last separator. Every title row follows the same pattern: title label, then a
        // bar one row below it.
        gpnInformation.add(gpnTitleStatus, gridBagConstraints);

        lblConnectionDB.setText("Banco de Dados:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblConnectionDB, gridBagConstraints);

        lblConnectionDBValue.setForeground(new Color(0, 0, 255));
        lblConnectionDBValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 3, 0, 0);
        gpnInformation.add(lblConnectionDBValue, gridBagConstraints);

        lblConnectionServer.setText("Servidor Web:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 30, 0, 0);
        gpnInformation.add(lblConnectionServer, gridBagConstraints);

        lblConnectionServerValue.setForeground(new Color(0, 0, 255));
        lblConnectionServerValue.setText("?");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // The only value label with a left inset of 5; the others use 3.
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        gpnInformation.add(lblConnectionServerValue, gridBagConstraints);

        // CENTER takes all the height left over after the SOUTH action panel and the top spacer.
        getGpnContentMain().add(gpnInformation, BorderLayout.CENTER);

        gpnActions.setBorder(BorderFactory.createEtchedBorder());
        // Under BorderLayout.SOUTH only the 65-pixel height counts; the width is stretched to the
        // frame, so the 14 has no effect.
        gpnActions.setPreferredSize(new Dimension(14, 65));
        gpnActions.setLayout(new GridBagLayout());

        // Loaded from the root of the classpath, so the image must be packaged with the
        // application.
        gbtClose.setIcon(new ImageIcon(getClass().getResource("/images/buttonClose.png")));
        gbtClose.setText("Fechar");
        gbtClose.setPreferredSize(new Dimension(120, 40));
        gbtClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gbtCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The single cell has no weights, so GridBagLayout keeps the grid, and the button with it,
        // centred in the action panel.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gpnActions.add(gbtClose, gridBagConstraints);

        getGpnContentMain().add(gpnActions, BorderLayout.SOUTH);

        // A transparent, 1-pixel-high spacer in the north slot makes the layout's 3-pixel gap
        // appear above the information panel too.
        pnlSpaceTop.setOpaque(false);
        pnlSpaceTop.setPreferredSize(new Dimension(100, 1));
        getGpnContentMain().add(pnlSpaceTop, BorderLayout.PAGE_START);
    }

    private void gbtCloseActionPerformed(ActionEvent evt) {        
        // Runs before the confirmation, so it happens even when the user answers No.
        saveOnExit();
        
        if (JOptionPane.showConfirmDialog(this, "Deseja realmente fechar o " + f_appUtil.getApplicationTitle() + "?", f_appUtil.getApplicationTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
            // Ends the whole JVM, including the embedded web server that runs in the same process.
            System.exit(0);
        }
    }

    /**
     * trayIcon is inherited and can be null, so the tray message is shown only when it exists; the
     * label is updated in every case.
     */
    public void databaseConnectionOk() {
        if (trayIcon != null) {
            trayIcon.showMensageTrayIcon(f_appUtil.getApplicationTitle(), "Conectado");
        }

        lblConnectionDBValue.setText("Conectado");
    }

    /**
     * Mirrors databaseConnectionOk, with the text "Desconectado" in both the tray message and the
     * label.
     */
    public void databaseError() {
        if (trayIcon != null) {
            trayIcon.showMensageTrayIcon(f_appUtil.getApplicationTitle(), "Desconectado");
        }

        lblConnectionDBValue.setText("Desconectado");
    }

    /**
     * Called by the web server only after Winstone reports that it is running.
     */
    @Override
    public void connectedServer() {
        lblConnectionServerValue.setText("Conectado");
    }

    /**
     * Called by the web server when startup fails, on shutDown, and from the startup catch, so
     * repeated calls just set the same text again.
     */
    @Override
    public void disconnectedServer() {
        lblConnectionServerValue.setText("Desconectado");
    }
}

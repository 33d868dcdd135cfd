/*
 * Starts the real program through JApplication.main once for all tests, then finds its JReportMain
 * frame and reads that frame's private fields by reflection. The tests check the labels, the
 * embedded web server on port 8080, a second server that can't get the port, the tray menu, styles
 * applied to superclass fields, and the close button saving the window size. They share the
 * running program and its windows.
 */
package com.obroro.relatorioprincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.obroro.relatorioprincipal.view.JReportMain;
import com.obroro.swing.JFrameMain;
import com.obroro.swing.JGradientButton;

import java.awt.Font;
import java.awt.Frame;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.ini4j.Wini;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as its users do and checks its window, web server, tray and style.
 */
public class JApplicationTest {

    /**
     * Set in start; assertNotNull fails all tests if main opened no JReportMain.
     */
    private static JReportMain form;

    @BeforeClass
    public static void start() {
        JApplication.main(new String[0]);
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof JReportMain) {
                form = (JReportMain) frame;
            }
        }
        assertNotNull(form);
    }

    /**
     * Reads a private field declared in the given class. Fields inherited from a superclass need
     * that superclass as clazz.
     */
    private static Object field(Class<?> clazz, Object object, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private static String label(String name) throws Exception {
        return ((JLabel) field(JReportMain.class, form, name)).getText();
    }

    @Test
    public void windowShowsSystemVersionPortAndStatus() throws Exception {
        assertEquals(System.getProperty("os.name"), label("lblOperationSystemValue"));
        assertEquals(System.getProperty("java.runtime.version"), label("lblVirtualMachineVersionValue"));
        assertEquals("1.0.001", label("lblVersionSoftwareValue"));
        assertEquals("8080", label("lblPortWebValue"));
        assertEquals("Conectado", label("lblConnectionServerValue"));
        // The expected database label is worked out separately by connecting with the same ini, so
        // the test passes whether or not the database is up.
        assertEquals(databaseAnswers() ? "Conectado" : "Desconectado", label("lblConnectionDBValue"));
    }

    /**
     * Whether the database of the shipped TaritronFlex.ini answers now.
     */
    private static boolean databaseAnswers() throws Exception {
        Wini ini = new Wini(new File("TaritronFlex.ini"));
        try (Connection connection = DriverManager.getConnection(ini.get("BANCO_DADOS", "URL"), ini.get("BANCO_DADOS", "Usuario"), ini.get("BANCO_DADOS", "Senha"))) {
            return connection.isValid(5);
        } catch (SQLException ex) {
            return false;
        }
    }

    /**
     * Prints the web port that JAppInfo takes from the TaritronFlex.ini of its working folder.
     */
    public static class PortWeb {
        /**
         * Runs in a child process so that JAppInfo reads the TaritronFlex.ini in the temporary
         * folder, not the one in the test's working folder.
         */
        public static void main(String[] args) {
            System.out.print(JAppInfo.getPortWeb());
        }
    }

    @Test
    public void iniWithoutThePortKeepsTheDefaultPort() throws Exception {
        File folder = Files.createTempDirectory(Paths.get("target"), "ini").toFile();
        // The ini has the MODULO_WEB section but no port key.
        Files.write(new File(folder, "TaritronFlex.ini").toPath(), "[MODULO_WEB]\n".getBytes(StandardCharsets.UTF_8));
        // The classpath holds the compiled classes, the test classes and every jar in target/lib,
        // through the wildcard.
        String classpath = new File("target/classes").getAbsolutePath() + File.pathSeparator
                + new File("target/test-classes").getAbsolutePath() + File.pathSeparator + new File("target/lib").getAbsolutePath() + "/*";
        Process java = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath,
                PortWeb.class.getName()).directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The child's output is read to the end before waitFor, so a full pipe can't block the
        // child.
        String port = new String(java.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, java.waitFor());
        assertEquals("80", port);
    }

    @Test
    public void webServerServesTheLoginPageAndEveryResourceItNames() throws Exception {
        String page = fetch("http://localhost:8080/taritronflex/");
        assertTrue(page.contains("form-login"));
        // Captures only relative paths that start with resources/, and fetch fails the test unless
        // each one answers 200.
        Matcher matcher = Pattern.compile("(?:href|src)=\"(resources/[^\"]+)\"").matcher(page);
        List<String> resources = new ArrayList<String>();
        while (matcher.find()) {
            resources.add(matcher.group(1));
            fetch("http://localhost:8080/taritronflex/" + matcher.group(1));
        }
        // the login page's 2 style sheets, 4 scripts and 5 images, and Wicket's own 4 scripts
        assertEquals(15, resources.size());
    }

    private static String fetch(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        // The address is the failure message, so a failing resource is named.
        assertEquals(address, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the whole body one token; an empty body gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    @Test
    public void portTakenTellsListenersDisconnected() throws Exception {
        final List<String> events = new ArrayList<String>();
        // The program's own server already holds port 8080, so this second server can't bind and
        // reports only disconnected.
        JWebServer server = new JWebServer();
        server.addListener(new IWebServerStatus() {
            public void connectedServer() {
                events.add("connected");
            }

            public void disconnectedServer() {
                events.add("disconnected");
            }
        });
        server.startWebServer();
        assertEquals("[disconnected]", events.toString());
    }

    @Test
    public void styleReachesTheFieldsOfTheSuperclass() throws Exception {
        // lblTitleApp is declared in JFrameMain, so a bold 18 font from the "Title App" style
        // shows that styles reach superclass fields.
        JLabel title = (JLabel) field(JFrameMain.class, form, "lblTitleApp");
        assertEquals(Font.BOLD, title.getFont().getStyle());
        assertEquals(18, title.getFont().getSize());
    }

    @Test
    public void trayIconShowsTheWindowAndMinimizingOrClosingHidesIt() throws Exception {
        // Skips the test, rather than failing it, when the display has no system tray.
        assumeTrue("no system tray on this display", SystemTray.isSupported());
        // Assumes the program's icon is the first, and only, one in the tray.
        TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
        assertEquals("Relatório Web Taritron Flex", icon.getToolTip());
        assertFalse(form.isVisible());
        ActionEvent open = new ActionEvent(icon, 0, "Abrir");
        // Calls the "Abrir" item's listener directly, since the popup menu can't be clicked in a
        // test.
        icon.getPopupMenu().getItem(0).getActionListeners()[0].actionPerformed(open);
        assertTrue(form.isVisible());
        form.setMinimizeToTray(true);
        // With minimize to tray on, iconifying hides the window, and the "Abrir" item shows it
        // again.
        SwingUtilities.invokeAndWait(() -> form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_ICONIFIED)));
        assertFalse(form.isVisible());
        icon.getPopupMenu().getItem(0).getActionListeners()[0].actionPerformed(open);
        assertTrue(form.isVisible());
        // Closing the window only hides it, which leaves it showable for the next test.
        SwingUtilities.invokeAndWait(() -> form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING)));
        assertFalse(form.isVisible());
    }

    @Test
    public void fecharSavesTheWindowAndAsks() throws Exception {
        final JGradientButton close = (JGradientButton) field(JReportMain.class, form, "gbtClose");
        // invokeLater, because the click opens a modal dialog that blocks the event thread until
        // it is answered.
        SwingUtilities.invokeLater(() -> close.doClick());
        JDialog question = null;
        // Polls for up to 50 × 100 ms = 5 s for a showing dialog.
        for (int i = 0; i < 50 && question == null; i++) {
            Thread.sleep(100);
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    question = (JDialog) window;
                }
            }
        }
        assertNotNull(question);
        assertEquals("Relatório Web Taritron Flex", question.getTitle());
        // The question dialog's only content is a JOptionPane, so setting its value answers it and
        // closes it.
        final JOptionPane pane = (JOptionPane) question.getContentPane().getComponent(0);
        SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.NO_OPTION));
        // Properties files are read as ISO-8859-1, their default encoding.
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("user.home"), ".RelatorioWeb", "config.properties")), StandardCharsets.ISO_8859_1);
        assertTrue(config.contains("JReportMain.Width=500"));
        // After the No answer the window is still displayable, so the program did not close.
        assertTrue(form.isDisplayable());
    }
}

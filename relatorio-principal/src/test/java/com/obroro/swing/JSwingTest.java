/*
 * Exercises the Swing components with JUnit: a frame's bounds saved and then restored by a second
 * frame, the colour states of a gradient button, a gradient panel's paint, the log dialog's
 * display, level filter and log file, and help opened at a topic. Window checks read private
 * fields by reflection and poll on the event dispatch thread through waitFor, because showing a
 * window and applying its settings happen through queued events. Settings live in
 * config.properties in the application home, so tests that depend on its contents first delete or
 * rewrite that file.
 */
package com.obroro.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obroro.swing.logger.JDialogLog;
import com.obroro.util.JApplicationUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The Swing library: window settings, gradient controls, the log dialog and help.
 */
public class JSwingTest {

    /**
     * Gives the application home, id and title, and is passed to each window under test so the
     * windows and these checks use the same settings file and logger.
     */
    private final JApplicationUtil util = new JApplicationUtil();

    /**
     * Uses getDeclaredField, which sees only fields declared on the object's own runtime class; an
     * inherited or misspelt name throws NoSuchFieldException.
     */
    private static Object field(Object object, String name) throws Exception {
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Waits up to five seconds for a window event's effect, checked on the event thread.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable and the check
        // must run on the event thread.
        final boolean[] met = new boolean[1];
        // At most 50 tries with 100 ms sleeps, about five seconds. On timeout it returns quietly,
        // so the assertion that follows reports the failure.
        for (int i = 0; i < 50 && !met[0]; i++) {
            SwingUtilities.invokeAndWait(() -> met[0] = condition.getAsBoolean());
            // Sleeps zero once the condition holds, so the loop ends at once.
            Thread.sleep(met[0] ? 0 : 100);
        }
    }

    @Test
    public void windowSettingsSurviveASaveAndALoad() throws Exception {
        JFrameDefault first = new JFrameDefault(util);
        first.setBounds(40, 50, 300, 200);
        // Writes the bounds before dispose, so the second frame, built on the same util, finds 40,
        // 50, 300, 200 in the settings.
        first.saveOnExit();
        first.dispose();
        JFrameDefault second = new JFrameDefault(util);
        second.setVisible(true);
        // The restored bounds appear only after setVisible has been processed, so they are polled
        // before the assertion.
        waitFor(() -> new Rectangle(40, 50, 300, 200).equals(second.getBounds()));
        assertEquals(new Rectangle(40, 50, 300, 200), second.getBounds());
        second.dispose();
    }

    @Test
    public void gradientButtonColoursFollowTheMouse() throws Exception {
        JGradientButton button = new JGradientButton("Fechar");
        button.setSize(120, 40);
        button.setColor(new JGradientColor(Color.RED, Color.RED));
        button.setHoverColor(new JGradientColor(Color.GREEN, Color.GREEN));
        button.setPressedColor(new JGradientColor(Color.BLUE, Color.BLUE));
        assertEquals("Fechar", button.getText());
        // With no mouse event yet, a pixel painted at x 5 shows the normal red.
        assertEquals(Color.RED.getRGB(), pixel(button));
        // The point (60, 20) lies inside the 120 by 40 button, so entering switches to the hover
        // green.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 60, 20, 0, false));
        assertEquals(Color.GREEN.getRGB(), pixel(button));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 60, 20, 1, false));
        assertEquals(Color.BLUE.getRGB(), pixel(button));
        // The release is at x 200, outside the 120-pixel width, so the expected colour is the
        // normal red, not the hover green.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 200, 20, 1, false));
        assertEquals(Color.RED.getRGB(), pixel(button));
        // a button built from an action shows the action's name
        JGradientButton fromAction = new JGradientButton(new AbstractAction("Gravar") {
            public void actionPerformed(ActionEvent e) {
            }
        });
        // The caption is checked on the private f_label, where the action's name is shown.
        assertEquals("Gravar", ((JLabel) field(fromAction, "f_label")).getText());
    }

    /**
     * Paints the component off screen into an RGB image of its size and samples x 5 at half
     * height. Each gradient in the button test has equal ends, so any sampled point is that one
     * colour. A zero width or height makes the BufferedImage constructor throw
     * IllegalArgumentException.
     */
    private static int pixel(java.awt.Component component) {
        BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        component.paint(image.getGraphics());
        return image.getRGB(5, component.getHeight() / 2);
    }

    @Test
    public void gradientPanelPaintsFromInitToEndColour() {
        JGradientPanel panel = new JGradientPanel();
        panel.setSize(100, 40);
        panel.setInitColor(Color.WHITE);
        panel.setEndColor(Color.BLACK);
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        panel.paint(image.getGraphics());
        // The first column holds the start colour, white.
        assertEquals(Color.WHITE.getRGB(), image.getRGB(0, 20));
        // Halfway across a white-to-black gradient the red channel is about 127. The range 116 to
        // 139 allows for rounding, and the message shows the actual value.
        int middle = new Color(image.getRGB(50, 20)).getRed();
        assertTrue(String.valueOf(middle), middle > 115 && middle < 140);
    }

    @Test
    public void logDialogShowsRecordsFiltersAndWritesTheLogFile() throws Exception {
        File home = new File(util.getApplicationHome());
        // a first start: no saved settings, so "Gravar em arquivo" starts unchecked
        new File(home, "config.properties").delete();
        JDialogLog dialog = new JDialogLog(null, false, util);
        dialog.setVisible(true);
        // The dialog shows the records of the logger named by the application id, so the warning
        // is logged there.
        Logger logger = Logger.getLogger(util.getApplicationId());
        logger.warning("disco quase cheio");
        JTextPane pane = (JTextPane) field(dialog, "tpnLogs");
        waitFor(() -> pane.getText().contains("disco quase cheio"));
        assertTrue(pane.getText().contains("disco quase cheio"));

        JComboBox<?> filter = (JComboBox<?>) field(dialog, "cbxFilter");
        // Selecting SEVERE in the combo box sets the logger's own level, checked right after.
        SwingUtilities.invokeAndWait(() -> filter.setSelectedItem(Level.SEVERE));
        assertEquals(Level.SEVERE, logger.getLevel());

        JCheckBox save = (JCheckBox) field(dialog, "ckbSave");
        // The first click checks "Gravar em arquivo", which adds a file handler and saves
        // log.enable.
        SwingUtilities.invokeAndWait(() -> save.doClick());
        // Logged at SEVERE, so the new SEVERE level lets it through to the file.
        logger.severe("gravado no arquivo");
        boolean written = false;
        // Any .log file in the home may hold the line, so the results are ORed across all of them.
        for (File log : home.listFiles((dir, name) -> name.endsWith(".log"))) {
            written |= new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains("gravado no arquivo");
        }
        assertTrue(written);
        // Read as ISO-8859-1, the encoding Properties.store writes.
        assertTrue(new String(Files.readAllBytes(new File(home, "config.properties").toPath()), StandardCharsets.ISO_8859_1).contains("log.enable=true"));

        // unchecking takes the file off the logger
        Handler file = (Handler) field(dialog, "f_fileHandler");
        SwingUtilities.invokeAndWait(() -> save.doClick());
        assertFalse(Arrays.asList(logger.getHandlers()).contains(file));
        dialog.dispose();
    }

    @Test
    public void logDialogRestoresItsSettingsAndKeepsTheOtherWindows() throws Exception {
        File config = new File(util.getApplicationHome(), "config.properties");
        // The saved resolution is set to the current screen size, matching the screen the dialog
        // opens on.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Properties saved = new Properties();
        saved.setProperty("log.enable", "true");
        saved.setProperty("JDialogLog.Width", "640");
        saved.setProperty("JDialogLog.Heigth", "480");
        saved.setProperty("JDialogLog.Top", "30");
        saved.setProperty("JDialogLog.Left", "20");
        saved.setProperty("JDialogLog.ResolutionW", Integer.toString(screen.width));
        saved.setProperty("JDialogLog.ResolutionH", Integer.toString(screen.height));
        // A key of another window, used to check that the dialog's saving keeps it.
        saved.setProperty("JReportMain.Width", "500");
        util.makeApplicationHome();
        try (FileOutputStream out = new FileOutputStream(config)) {
            saved.store(out, null);
        }
        JDialogLog dialog = new JDialogLog(null, false, util);
        // The checkbox state comes from log.enable=true as soon as the dialog is built.
        assertTrue(((JCheckBox) field(dialog, "ckbSave")).isSelected());
        dialog.pack();
        dialog.setVisible(true);
        // Left and Top become x 20 and y 30, and Width and Heigth become 640 by 480.
        waitFor(() -> new Rectangle(20, 30, 640, 480).equals(dialog.getBounds()));
        assertEquals(new Rectangle(20, 30, 640, 480), dialog.getBounds());
        Properties now = new Properties();
        try (FileInputStream in = new FileInputStream(config)) {
            now.load(in);
        }
        assertEquals("true", now.getProperty("log.enable"));
        assertEquals("500", now.getProperty("JReportMain.Width"));
        dialog.dispose();
    }

    @Test
    public void helpOpensAtTheTopic() throws Exception {
        JFrameDefault frame = new JFrameDefault(util);
        // Opens help in English at the topic id "inicio".
        new JPropertiesWindows(frame, util).help("en", "inicio");
        waitFor(() -> help() != null);
        assertEquals("inicio", help().getModel().getCurrentID().id);
    }

    /**
     * Returns the content of the first showing frame titled with the application title whose first
     * content component is a JHelp; returns null while none is open yet, which waitFor polls for.
     */
    private javax.help.JHelp help() {
        for (Frame window : Frame.getFrames()) {
            if (window.isShowing() && window.getTitle().equals(util.getApplicationTitle())
                    && ((javax.swing.JFrame) window).getContentPane().getComponent(0) instanceof javax.help.JHelp) {
                return (javax.help.JHelp) ((javax.swing.JFrame) window).getContentPane().getComponent(0);
            }
        }
        return null;
    }
}

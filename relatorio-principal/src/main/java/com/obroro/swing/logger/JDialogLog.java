/*
 * Shows the records of the application's logger live in a styled text pane, lets the user choose
 * the logger level, and can also write the records to a file that is replaced every midnight. The
 * constructor adds a handler to the logger named by the application id. Each record is formatted
 * and passed to addLog, which puts it in a shared buffer under a lock and signals a condition. A
 * SwingWorker waits on that condition in the background, drains the buffer in batches and inserts
 * the text on the event dispatch thread. The "Gravar em arquivo" checkbox and the log.enable
 * property control a FileHandler and a Timer that rebuilds it at midnight.
 */
package com.obroro.swing.logger;

import com.obroro.swing.JDialogDefault;
import com.obroro.swing.JGradientButton;
import com.obroro.swing.JGradientPanel;
import com.obroro.swing.css.CSS;
import com.obroro.swing.css.CssContainer;
import com.obroro.util.JApplicationUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingWorker;

public class JDialogLog extends JDialogDefault {

    /**
     * Exit flag for the LogTask loop. It is read only after a full pass, so a worker blocked in
     * await sees a new value only after the next addLog signal wakes it.
     */
    private boolean f_stop = false;

    /**
     * Records waiting to be shown. addLog writes it on whatever thread logs, and LogTask drains
     * it. It is read or changed only while f_lock is held.
     */
    private List<StoreLog> f_logBuffer = null;

    /**
     * Created from f_lock. addLog signals it after each add, and LogTask waits on it while the
     * buffer is empty.
     */
    private Condition f_condition = null;

    /**
     * Guards f_logBuffer and is the lock that f_condition belongs to.
     */
    private Lock f_lock = null;

    /**
     * Background worker started in the constructor. It drains f_logBuffer into f_pane.
     */
    private LogTask f_task = null;

    /**
     * Wraps tpnLogs and inserts each message styled by its level. It is set in initUser, before
     * any record can be buffered.
     */
    private TextPanelStyle f_pane = null;

    /**
     * Only isSaveLog and setSaveLog touch this flag. Writing to the file follows ckbSave instead.
     */
    private boolean f_saveLog = false;

    /**
     * Supplies the application id, used as the logger name and the log file prefix, and the home
     * directory where config.properties and the log files live.
     */
    private JApplicationUtil f_appUtil = null;

    /**
     * Logger.getLogger returns the same instance for the same name, so code elsewhere that logs
     * under the application id reaches this dialog's handler.
     */
    private Logger f_logger = null;

    /**
     * Maps each level offered in the filter combo to its icon. ComboBoxRenderer reads it, and a
     * level without an entry is drawn as italic text.
     */
    private Map<Level, ImageIcon> f_mapCombo = null;

    /**
     * Properties taken from propsWindow. This class reads and writes the log.enable key in them.
     */
    private Properties f_props = null;

    /**
     * Path of config.properties. Whether this file exists decides whether the saved log.enable
     * option is applied at startup.
     */
    private File f_file = null;

    /**
     * FileHandler currently attached to f_logger, or null while nothing is written to a file.
     */
    private FileHandler f_fileHandler = null;

    /**
     * Timer that holds the next midnight rotation. A cancelled Timer cannot be reused, so
     * createFileHandler makes a new one each time.
     */
    private Timer f_timer = null;

    /**
     * Level filter. Its action listener sets the level of f_logger itself.
     */
    private JComboBox cbxFilter;

    private JCheckBox ckbSave;

    private JCheckBox ckbScrolls;

    @CSS("actionbutton")
    private JGradientButton gbtClear;

    @CSS("actionbutton")
    private JGradientButton gbtClose;

    @CSS("actionpanel")
    private JGradientPanel gpnActions;

    @CSS("barseparation")
    private JGradientPanel gpnBarTitleConfig;

    @CSS("barseparation")
    private JGradientPanel gpnBarTitleLegend;

    @CSS("barseparation")
    private JGradientPanel gpnBarTitleLogs;

    @CSS("pnlbackground")
    private JGradientPanel gpnSupervision;

    @CSS("title1")
    private JLabel lblConfiguration;

    private JLabel lblFilter;

    private JLabel lblHelp;

    private JLabel lblLogConfig;

    private JLabel lblLogFine;

    private JLabel lblLogFiner;

    private JLabel lblLogFinest;

    private JLabel lblLogInfo;

    private JLabel lblLogSevere;

    private JLabel lblLogWarning;

    @CSS("title1")
    private JLabel lblLogs;

    @CSS("title1")
    private JLabel lblTitleLegend;

    private JPanel pnlLegend;

    private JPanel pnlLogs;

    private JPanel pnlSpace1;

    private JPanel pnlSpace2;

    private JScrollPane spnlLogs;

    private JTextPane tpnLogs;

    /**
     * The handler is added before the buffer and lock exist. This is still sound because addLog
     * returns early while the dialog is not visible, which holds throughout construction. The
     * logger name and home directory come from a new JApplicationUtil, not from pUtil, which only
     * goes to the superclass.
     */
    public JDialogLog(Frame parent, boolean modal, JApplicationUtil pUtil) {

        super(parent, modal, pUtil);
        f_appUtil = new JApplicationUtil();
        f_logger = Logger.getLogger(f_appUtil.getApplicationId());
        f_logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // formatMessage yields only the message text with its parameters filled in,
                // without the time and level header. The level travels separately so the pane can
                // style the text.
                addLog(new SimpleFormatter().formatMessage(record), record.getLevel());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        f_logBuffer = new LinkedList<StoreLog>();
        f_lock = new ReentrantLock();
        f_condition = f_lock.newCondition();
        // The worker starts before the components exist. It only reaches process after something
        // is published, and records are buffered only once the dialog is visible, by which time
        // initUser has set f_pane.
        f_task = new LogTask();
        f_task.execute();
        initComponents();
        initUser();

        // Styling runs last so that every component built by initComponents already exists.
        CssContainer.getInstance().applyStyle(this);
    }

    /**
     * The order matters. The level is set to ALL before fillComboBoxItens so the combo starts on
     * ALL. createIndex fills the icon map the renderer needs. f_props must be assigned before
     * readConfig, and readConfig finally overwrites the checkbox state.
     */
    private void initUser() {

        // Replaces the null icon set in initComponents, which runs first.
        setIconImage(new ImageIcon(getClass().getResource("/images/iconFrame.png")).getImage());
        f_logger.setLevel(Level.ALL);
        ckbScrolls.setSelected(true);
        f_pane = new TextPanelStyle(tpnLogs);
        createIndex();
        fillComboBoxItens();
        setOptionSave();
        f_props = propsWindow.getProperties();
        readConfig();
    }

    /**
     * Can be called from any thread. While the dialog is hidden, records are dropped rather than
     * kept, so a record logged before setVisible(true) never shows. signal wakes the worker if it
     * is waiting in await.
     */
    public void addLog(final String log, final Level level) {

        if ( isVisible() ) {
            f_lock.lock();
            f_logBuffer.add(new StoreLog(log, level));
            f_condition.signal();
            f_lock.unlock();
        }
    }

    public boolean isStop() {

        return f_stop;
    }

    /**
     * Setting true ends LogTask after its current pass, as described at f_stop.
     */
    public void setStop(final boolean stop) {

        this.f_stop = stop;
    }

    /**
     * Scans only the handlers attached directly to f_logger. Each handler that is not a
     * FileHandler unchecks the box, and the first FileHandler checks it and ends the scan. With
     * [anonymous handler, FileHandler], for example, the box ends checked. The anonymous handler
     * added in the constructor guarantees at least one pass.
     */
    private void setOptionSave() {

        for ( Handler handler : f_logger.getHandlers() ) {
            if (handler instanceof FileHandler) {
                ckbSave.setSelected(true);
                break;
            }
            ckbSave.setSelected(false);
        }
    }

    /**
     * Keys cover the nine levels that fillComboBoxItens puts in the combo, so every item has an
     * icon when the resources load.
     */
    public void createIndex() {
        f_mapCombo = new HashMap<Level, ImageIcon>();
        f_mapCombo.put(Level.ALL, new ImageIcon(JDialogLog.class.getResource("/images/logAll.png")));
        f_mapCombo.put(Level.OFF, new ImageIcon(JDialogLog.class.getResource("/images/logOff.png")));
        f_mapCombo.put(Level.FINEST, new ImageIcon(JDialogLog.class.getResource("/images/logFinest.png")));
        f_mapCombo.put(Level.FINER, new ImageIcon(JDialogLog.class.getResource("/images/logFiner.png")));
        f_mapCombo.put(Level.FINE, new ImageIcon(JDialogLog.class.getResource("/images/logFine.png")));
        f_mapCombo.put(Level.CONFIG, new ImageIcon(JDialogLog.class.getResource("/images/logConfig.png")));
        f_mapCombo.put(Level.INFO, new ImageIcon(JDialogLog.class.getResource("/images/logInfo.png")));
        f_mapCombo.put(Level.WARNING, new ImageIcon(JDialogLog.class.getResource("/images/logWarning.png")));
        f_mapCombo.put(Level.SEVERE, new ImageIcon(JDialogLog.class.getResource("/images/logSevere.png")));
    }

    /**
     * Returns null after printing the path to standard error when the resource is absent, instead
     * of building an icon from a null URL.
     */
    protected ImageIcon createImageIcon(String path) {

        URL imgURL = JDialogLog.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    /**
     * Replaces the placeholder string model from initComponents with Level objects, which both the
     * renderer and cbxFilterActionPerformed cast to Level. setSelectedItem fires the combo's
     * action listener, which writes the selected level back to f_logger. At startup the level is
     * ALL, so ALL is selected and set again. A null level would select INFO and make INFO the
     * logger level.
     */
    public void fillComboBoxItens() {

        DefaultComboBoxModel dcbm = new DefaultComboBoxModel(new Level[]{Level.OFF, Level.ALL, Level.FINEST, Level.FINER, Level.FINE, Level.CONFIG, Level.INFO, Level.WARNING, Level.SEVERE});
        cbxFilter.setModel(dcbm);
        if (f_logger.getLevel() == null) {
            cbxFilter.setSelectedItem(Level.INFO);
        } else {
            cbxFilter.setSelectedItem(f_logger.getLevel());
        }

        ComboBoxRenderer renderer = new ComboBoxRenderer();
        // Every cell is 80 by 16 pixels. With at most three rows visible, the popup scrolls
        // through the nine levels.
        renderer.setPreferredSize(new Dimension(80, 16));
        renderer.setHorizontalAlignment(JLabel.LEFT);
        cbxFilter.setRenderer(renderer);
        cbxFilter.setMaximumRowCount(3);
    }

    /**
     * doInBackground runs on a worker thread and hands batches to publish. Swing later calls
     * process on the event dispatch thread, where the text pane may safely be changed.
     */
    private class LogTask
            extends SwingWorker<Object, StoreLog> {

        @Override
        protected Object doInBackground()
                throws Exception {

            // Each pass either moves the whole buffer out or waits. Three addLog calls between two
            // wake-ups, for example, give one publish of three records. Swing may also merge
            // several publishes into one process call.
            do {
                // the buffer is shared with addLog, so it is only touched while holding the lock
                f_lock.lock();
                try {
                    if ( f_logBuffer.size() > 0 ) {
                        // The array copy is taken before clear, because publish keeps its
                        // arguments until process runs. Clearing the list afterwards does not
                        // affect the records already handed over.
                        publish(f_logBuffer.toArray(new StoreLog[0]));
                        f_logBuffer.clear();
                    } else {
                        // await releases f_lock while waiting, which lets addLog add and signal.
                        // After waking, the loop checks the size again, so a wake-up with nothing
                        // new only costs one pass.
                        f_condition.await();
                    }
                } finally {
                    f_lock.unlock();
                }
            } while (! f_stop);
            return null;
        }

        @Override
        protected void process(final List<StoreLog> chunks) {

            for ( StoreLog storeLog : chunks ) {
                f_pane.insertText(storeLog.message, storeLog.level);
            }
        }
    }

    /**
     * Pairs a formatted message with its level while it waits in the buffer between the logging
     * thread and the event dispatch thread.
     */
    private class StoreLog {

        public String message = "";

        public Level level = null;

        public StoreLog(final String message, final Level level) {

            this.message = message;
            this.level = level;
        }
    }

    public boolean isSaveLog() {

        return f_saveLog;
    }

    public void setSaveLog(final boolean saveLog) {

        this.f_saveLog = saveLog;
    }

    /**
     * Stores the checkbox state as log.enable, then persists through saveOnExit and
     * propsWindow.saveConfig. Any exception from these is printed and swallowed, so a failed save
     * never stops the caller.
     */
    private void saveConfig() {

        f_props.setProperty("log.enable", Boolean.toString(ckbSave.isSelected()));

        try {
            saveOnExit();
            propsWindow.saveConfig();

        } catch (Exception exception) {
            System.out.println(exception.getMessage());
            exception.printStackTrace();
        }

    }

    /**
     * The saved option is applied only when home/config.properties exists. With log.enable=true,
     * for example, the box is checked and createFileHandler opens a file and schedules the
     * midnight timer. A missing key reads as false. Without the file, the box is unchecked and
     * nothing is opened or saved.
     */
    private void readConfig() {

        f_file = new File(f_appUtil.getApplicationHome() + File.separator + "config.properties");
        if (f_file.exists()) {
            ckbSave.setSelected(Boolean.parseBoolean(f_props.getProperty("log.enable", "false")));
            createFileHandler();
        } else {
            ckbSave.setSelected(false);
        }
    }
    
    /**
     * Computes the next midnight. At 14:35:20 on day 9, for example, it becomes 00:00:00 on day
     * 10. The default lenient Calendar carries a day past the month's end into the next month.
     * Milliseconds are not cleared, so the run time keeps the current millisecond.
     */
    private void createFileHandler(){
        
        // File names take the form "<application id> - <yyyyMMdd> - <HHmmss>.log", stamped with
        // the moment the handler is opened, so each rotation starts a new file.
        SimpleDateFormat date = new SimpleDateFormat("yyyyMMdd - HHmmss");

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        Date task = calendar.getTime();

        // The file and the timer of the previous call are released first, so unchecking stops
        // the writing and checking again keeps a single file and a single timer.
        if (f_fileHandler != null) {
            // Detaching before close means no record is published to a closed handler.
            f_logger.removeHandler(f_fileHandler);
            f_fileHandler.close();
            f_fileHandler = null;
        }
        if (f_timer != null) {
            // Cancelling drops the pending rotation. When this runs inside JScheduler.run on the
            // timer's own thread, the running task simply finishes.
            f_timer.cancel();
        }

        if (ckbSave.isSelected()) {
            try {
                f_fileHandler = new FileHandler(f_appUtil.getApplicationHome() 
                        + File.separator + f_appUtil.getApplicationId() 
                        + " - "+ date.format(Calendar.getInstance().getTime()) +".log");
                // Records written to the file carry SimpleFormatter's full header with time,
                // source and level, while the pane gets only the message.
                f_fileHandler.setFormatter(new SimpleFormatter());
                f_logger.addHandler(f_fileHandler);
            } catch (IOException ex) {
                // If opening fails, f_fileHandler stays null but the timer below is still
                // scheduled, so the next midnight tries again.
                Logger.getLogger(JDialogLog.class.getName()).log(Level.SEVERE, null, ex);
            } catch (SecurityException ex) {
                Logger.getLogger(JDialogLog.class.getName()).log(Level.SEVERE, null, ex);
            }
            f_timer = new Timer();
            f_timer.schedule(new JScheduler(), task);

        }
        // Runs whether the box is checked or not, so the stored log.enable option always follows
        // the box.
        saveConfig();
    }
    /**
     * Called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widget tree. gpnSupervision sits in the centre with a grid of rows: 0 title,
        // 1 separator, 2 save checkbox, 3 autoscroll checkbox, 4 filter label and combo, 5 logs
        // title, 6 separator, 7 the logs panel, which takes all remaining space. gpnActions sits
        // at the bottom.
        gpnSupervision = new JGradientPanel();
        pnlLogs = new JPanel();
        spnlLogs = new JScrollPane();
        tpnLogs = new JTextPane();
        lblTitleLegend = new JLabel();
        gpnBarTitleLegend = new JGradientPanel();
        pnlLegend = new JPanel();
        lblLogFine = new JLabel();
        lblLogFiner = new JLabel();
        lblLogFinest = new JLabel();
        lblLogInfo = new JLabel();
        lblLogWarning = new JLabel();
        lblLogConfig = new JLabel();
        lblLogSevere = new JLabel();
        cbxFilter = new JComboBox<>();
        ckbSave = new JCheckBox();
        lblFilter = new JLabel();
        lblConfiguration = new JLabel();
        lblLogs = new JLabel();
        gpnBarTitleConfig = new JGradientPanel();
        gpnBarTitleLogs = new JGradientPanel();
        ckbScrolls = new JCheckBox();
        gpnActions = new JGradientPanel();
        gbtClear = new JGradientButton();
        gbtClose = new JGradientButton();
        pnlSpace1 = new JPanel();
        lblHelp = new JLabel();
        pnlSpace2 = new JPanel();

        setTitle("Supervisão");
        setIconImage(null);
        setMinimumSize(new Dimension(400, 300));
        setName("JSupervision");
        getContentPane().setLayout(new BorderLayout(0, 3));

        gpnSupervision.setBorder(BorderFactory.createEtchedBorder());
        gpnSupervision.setLayout(new GridBagLayout());

        pnlLogs.setOpaque(false);
        pnlLogs.setPreferredSize(new Dimension(473, 668));
        pnlLogs.setLayout(new GridBagLayout());

        // The text pane sits in a scroll pane that fills pnlLogs' first row with weight 1 in both
        // directions, so it grows with the dialog.
        spnlLogs.setViewportView(tpnLogs);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        pnlLogs.add(spnlLogs, gridBagConstraints);

        lblTitleLegend.setText("LEGENDA ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlLogs.add(lblTitleLegend, gridBagConstraints);

        gpnBarTitleLegend.setBorder(BorderFactory.createEtchedBorder());
        gpnBarTitleLegend.setMinimumSize(new Dimension(1, 3));

        // A GroupLayout with a zero-height gap turns the panel into a thin separator bar. Its
        // minimum size is 1 by 3 and it stretches across the row.
        GroupLayout gpnBarTitleLegendLayout = new GroupLayout(gpnBarTitleLegend);
        gpnBarTitleLegend.setLayout(gpnBarTitleLegendLayout);
        gpnBarTitleLegendLayout.setHorizontalGroup(
            gpnBarTitleLegendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        gpnBarTitleLegendLayout.setVerticalGroup(
            gpnBarTitleLegendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlLogs.add(gpnBarTitleLegend, gridBagConstraints);

        pnlLegend.setOpaque(false);
        pnlLegend.setPreferredSize(new Dimension(386, 30));

        lblLogFine.setIcon(new ImageIcon(getClass().getResource("/images/logFine.png"))); // NOI18N
        lblLogFine.setText("Fine");
        pnlLegend.add(lblLogFine);

        lblLogFiner.setIcon(new ImageIcon(getClass().getResource("/images/logFiner.png"))); // NOI18N
        lblLogFiner.setText("Finer");
        pnlLegend.add(lblLogFiner);

        lblLogFinest.setIcon(new ImageIcon(getClass().getResource("/images/logFinest.png"))); // NOI18N
        lblLogFinest.setText("Finest");
        pnlLegend.add(lblLogFinest);

        lblLogInfo.setIcon(new ImageIcon(getClass().getResource("/images/logInfo.png"))); // NOI18N
        lblLogInfo.setText("Info");
        pnlLegend.add(lblLogInfo);

        lblLogWarning.setIcon(new ImageIcon(getClass().getResource("/images/logWarning.png"))); // NOI18N
        lblLogWarning.setText("Warning");
        pnlLegend.add(lblLogWarning);

        lblLogConfig.setIcon(new ImageIcon(getClass().getResource("/images/logConfig.png"))); // NOI18N
        lblLogConfig.setText("Config");
        pnlLegend.add(lblLogConfig);

        lblLogSevere.setIcon(new ImageIcon(getClass().getResource("/images/logSevere.png"))); // NOI18N
        lblLogSevere.setText("Severe");
        pnlLegend.add(lblLogSevere);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        pnlLogs.add(pnlLegend, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gpnSupervision.add(pnlLogs, gridBagConstraints);

        // The strings are placeholders. fillComboBoxItens swaps in Level items during
        // construction, before the listener added below can run on a user choice.
        cbxFilter.setModel(new DefaultComboBoxModel<>(new String[] { "FINE", "FINER", "FINEST", "CONFIG", "INFO", "WARNING", "SEVERAL" }));
        cbxFilter.setBorder(null);
        cbxFilter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxFilterActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 4, 10, 0);
        gpnSupervision.add(cbxFilter, gridBagConstraints);

        ckbSave.setText("Gravar em arquivo");
        ckbSave.setOpaque(false);
        ckbSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ckbSaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 30, 0, 0);
        gpnSupervision.add(ckbSave, gridBagConstraints);

        lblFilter.setText("Habilitar/ Desabilitar níveis de log:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 33, 10, 0);
        gpnSupervision.add(lblFilter, gridBagConstraints);

        lblConfiguration.setText("CONFIGURAÇÕES");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gpnSupervision.add(lblConfiguration, gridBagConstraints);

        lblLogs.setText("VISUALIZAÇÃO DOS LOGS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 0);
        gpnSupervision.add(lblLogs, gridBagConstraints);

        gpnBarTitleConfig.setBorder(BorderFactory.createEtchedBorder());
        gpnBarTitleConfig.setMinimumSize(new Dimension(1, 3));

        GroupLayout gpnBarTitleConfigLayout = new GroupLayout(gpnBarTitleConfig);
        gpnBarTitleConfig.setLayout(gpnBarTitleConfigLayout);
        gpnBarTitleConfigLayout.setHorizontalGroup(
            gpnBarTitleConfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        gpnBarTitleConfigLayout.setVerticalGroup(
            gpnBarTitleConfigLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gpnSupervision.add(gpnBarTitleConfig, gridBagConstraints);

        gpnBarTitleLogs.setBorder(BorderFactory.createEtchedBorder());
        gpnBarTitleLogs.setMinimumSize(new Dimension(1, 3));

        GroupLayout gpnBarTitleLogsLayout = new GroupLayout(gpnBarTitleLogs);
        gpnBarTitleLogs.setLayout(gpnBarTitleLogsLayout);
        gpnBarTitleLogsLayout.setHorizontalGroup(
            gpnBarTitleLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 537, Short.MAX_VALUE)
        );
        gpnBarTitleLogsLayout.setVerticalGroup(
            gpnBarTitleLogsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        gpnSupervision.add(gpnBarTitleLogs, gridBagConstraints);

        ckbScrolls.setText("Habilitar/ Desabilitar Scrolls Automático");
        ckbScrolls.setOpaque(false);
        ckbScrolls.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ckbScrollsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 30, 0, 0);
        gpnSupervision.add(ckbScrolls, gridBagConstraints);

        getContentPane().add(gpnSupervision, BorderLayout.CENTER);

        gpnActions.setBorder(BorderFactory.createEtchedBorder());
        gpnActions.setMinimumSize(new Dimension(300, 400));
        gpnActions.setPreferredSize(new Dimension(546, 70));
        gpnActions.setLayout(new GridBagLayout());

        gbtClear.setIcon(new ImageIcon(getClass().getResource("/images/buttonClear.png"))); // NOI18N
        gbtClear.setText("Limpar");
        gbtClear.setMinimumSize(new Dimension(440, 450));
        gbtClear.setPreferredSize(new Dimension(112, 40));
        gbtClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gbtClearActionPerformed(evt);
            }
        });
        // Actions row: a weighted spacer in column 0, Limpar in column 1, Sair in column 2, a
        // weighted spacer in column 3 and help in column 4. The two spacers share the extra width,
        // which keeps the buttons centred.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 30);
        gpnActions.add(gbtClear, gridBagConstraints);

        gbtClose.setIcon(new ImageIcon(getClass().getResource("/images/buttonClose.png"))); // NOI18N
        gbtClose.setText("Sair");
        gbtClose.setPreferredSize(new Dimension(112, 40));
        gbtClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                gbtCloseActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gpnActions.add(gbtClose, gridBagConstraints);

        pnlSpace1.setOpaque(false);

        GroupLayout pnlSpace1Layout = new GroupLayout(pnlSpace1);
        pnlSpace1.setLayout(pnlSpace1Layout);
        pnlSpace1Layout.setHorizontalGroup(
            pnlSpace1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlSpace1Layout.setVerticalGroup(
            pnlSpace1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gpnActions.add(pnlSpace1, gridBagConstraints);

        lblHelp.setIcon(new ImageIcon(getClass().getResource("/images/help.png"))); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 10);
        gpnActions.add(lblHelp, gridBagConstraints);

        pnlSpace2.setOpaque(false);

        GroupLayout pnlSpace2Layout = new GroupLayout(pnlSpace2);
        pnlSpace2.setLayout(pnlSpace2Layout);
        pnlSpace2Layout.setHorizontalGroup(
            pnlSpace2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );
        pnlSpace2Layout.setVerticalGroup(
            pnlSpace2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gpnActions.add(pnlSpace2, gridBagConstraints);

        getContentPane().add(gpnActions, BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hiding the dialog also makes addLog drop any later records until it is shown again.
     */
    private void gbtCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gbtCloseActionPerformed

        saveOnExit();
        setVisible(false);
    }//GEN-LAST:event_gbtCloseActionPerformed

    /**
     * The level is set on the logger itself, so it filters records for every handler, including
     * the log file, not just the view. Choosing WARNING, for example, stops INFO records from
     * being logged through this logger anywhere, and OFF stops all of them.
     */
    private void cbxFilterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbxFilterActionPerformed

        Level levelselected = (Level) cbxFilter.getSelectedItem();
        f_logger.setLevel(levelselected);
    }//GEN-LAST:event_cbxFilterActionPerformed

    private void gbtClearActionPerformed(ActionEvent evt) {//GEN-FIRST:event_gbtClearActionPerformed

        // Only clears the pane. Records already buffered or published but not yet processed still
        // appear afterwards.
        tpnLogs.setText(null);
    }//GEN-LAST:event_gbtClearActionPerformed

    private void ckbSaveActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ckbSaveActionPerformed

        // Each toggle closes any open file, opens a new one if the box is now checked, and saves
        // the option.
        createFileHandler();
    }//GEN-LAST:event_ckbSaveActionPerformed

    private void ckbScrollsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_ckbScrollsActionPerformed

        if (ckbScrolls.isSelected()) {
            tpnLogs.setAutoscrolls(true);
        } else {
            tpnLogs.setAutoscrolls(false);
        }
    }//GEN-LAST:event_ckbScrollsActionPerformed

    /**
     * One label is reused for every cell, so each call must set colours, icon, text and font again
     * rather than rely on the previous cell's values.
     */
    class ComboBoxRenderer
            extends JLabel
            implements ListCellRenderer {

        /**
         * Italic font derived once from the list font on first use, then reused for every level
         * without an icon.
         */
        private Font uhOhFont;

        public ComboBoxRenderer() {

            setOpaque(true);
            setHorizontalAlignment(CENTER);
            setVerticalAlignment(CENTER);
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, // value to display
                int index, // cell index
                boolean isSelected, // is the cell selected
                boolean cellHasFocus) { // the list and the cell have the focus

            Level levelVle = (Level) value;

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            // An icon missing from f_mapCombo gives the level name followed by "(no image
            // available)" in italics, instead of an empty icon slot.
            ImageIcon icon = f_mapCombo.get(levelVle);
            String name = levelVle.toString();
            setIcon(icon);
            if (icon != null) {
                setText(name);
                setFont(list.getFont());
            } else {
                setUhOhText(name + " (no image available)", list.getFont());
            }

            return this;
        }

        // Set the font and text when no image was found.
        protected void setUhOhText(String uhOhText, Font normalFont) {
            if (uhOhFont == null) { // lazily create this font
                uhOhFont = normalFont.deriveFont(Font.ITALIC);
            }
            setFont(uhOhFont);
            setText(uhOhText);
        }
    }

    /**
     * One-shot task that createFileHandler schedules for the next midnight. Each run schedules its
     * successor through the same method.
     */
    class JScheduler
            extends TimerTask {

        public JScheduler() {

        }

        /**
         * Each run also rewrites the log.enable option through the saveConfig call at the end of
         * createFileHandler.
         */
        @Override
        public void run() {

            // Runs on the Timer thread at midnight. createFileHandler closes the current file and
            // opens one stamped with the new time. The next rotation is scheduled only if the box
            // is still checked.
            createFileHandler();
        }

    }
}

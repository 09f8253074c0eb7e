/*
 * Swing window that edits the ping target and timing, runs a JcPingServiceClient in the background
 * and plots its results. Start builds a new client from the text fields and runs its loop on a
 * daemon thread. The client's events, raised on that thread, add samples to the PingGraph and
 * record the last failure time. A second daemon thread, started from setVisible, rewrites the
 * last-fail label once a second until the window is disposed. Field values are loaded in the
 * constructor and saved in dispose.
 */
package jc.io.net.ping.pingservice.client.gui;

import java.util.Date;

import javax.swing.Box;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import jc.io.net.ping.pingservice.client.JcPingServiceClient;
import jc.io.net.ping.pingservice.client.gui.gui.PingGraph;
import jc.lib.gui.controls.JcCCheckBox;
import jc.lib.gui.controls.button.JcCButton_Safe;
import jc.lib.gui.controls.button.JcCStartStopToggleButton;
import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.gui.panel.JcCLineLayoutPanel;
import jc.lib.gui.util.JcUContainer;
import jc.lib.gui.util.JcUGui;
import jc.lib.gui.window.dialog.JcUDialog;
import jc.lib.gui.window.frame.JcGSavingFrame;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.lang.app.JcApp;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;
import jc.lib.lang.date.JcUDate;
import jc.lib.lang.date.JcUDuration;
import jc.lib.lang.thread.JcUThread;

@JcAppInfo(
		aTitle     = "JC Ping Service - Client GUI"
		, bVMjr      = 0
		, cVMnr      = 3
		, dVSec      = 8
		, eVState    = JcEAppReleaseState.PROOF_OF_CONCEPT
		, fRelYr     = 2023
		, gRelMth    = 12
		, hRelDy     = 5
		)
public class JcPingServiceClientGui extends JcGSavingFrame {
	private static final long serialVersionUID = -4053590990384349475L;
	private static final JcApp sApp;

	static {
		// Runs when the class is first used, before any window exists: sets the look and feel,
		// creates the app info used for the title and update checks, and starts an update check.
		JcUGui.setSystemLookAndFeel();
		sApp = JcUApp.init(JcPingServiceClientGui.class);
		JcSmallUpdateChecker.checkForUpdate(false, sApp);
	}

	public static void main(String[] args) {
		System.out.println("MV: "+Integer.toBinaryString(Integer.MAX_VALUE));
		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\tjava -jar JcPingService.jar -clientgui");

		new JcPingServiceClientGui().setVisible(true);
	}

	private final JcCLineLayoutPanel gContentPane = new JcCLineLayoutPanel();

	private final TagValue               gTxtHost            = new TagValue("Host: ");
	private final TagValue               gTxtPort            = new TagValue("Port: ");
	private final TagValue               gTxtSleepMs         = new TagValue("Sleep ms: ");
	private final TagValue               gTxtTimeoutMs       = new TagValue("Timeout ms: ");
	private final JcCCheckBox            gChkShowOnTop       = new JcCCheckBox("Show on top over other windows", e->gChkShowOnTop());
	private final JcCStartStopToggleButton gBtnStartStop       = new JcCStartStopToggleButton(pAction->gBtnStart(), pAction->gBtnStop());
	private final JcCButton_Safe         gBtnCheckForUpdate  = new JcCButton_Safe("Check for Update", (pAction, pE) -> gBtnCheckForUpdate());
	private final PingGraph              gPanPing            = new PingGraph();
	private final TagValue gTxtLastFailMs = new TagValue("Last fail: ");

	/**
	 * Null when no client runs; each Start creates a fresh one, since a stopped client's socket is
	 * closed.
	 */
	private JcPingServiceClient mPingClient;
	/**
	 * Time of the most recent failure since Start, or null if none; written by the client's loop
	 * thread and read by the label refresh task.
	 */
	private Long mLastFailMs;

	public JcPingServiceClientGui() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle(sApp.getDialogTitle());

		setContentPane(gContentPane);

		JcUContainer.setBorderInsets(this);
		gPanPing.setBorder(new TitledBorder("Graph"));

		gContentPane.addLine(gTxtHost);
		gContentPane.addLine(gTxtPort);
		gContentPane.addLine(gTxtSleepMs);
		gContentPane.addLine(gTxtTimeoutMs);
		gContentPane.addLine(gChkShowOnTop);
		gContentPane.add(gBtnCheckForUpdate);
		gContentPane.add(Box.createHorizontalGlue());
		gContentPane.addLine(gBtnStartStop);
		gContentPane.addLine(gPanPing);
		gContentPane.addLine(gTxtLastFailMs);

		JcUContainer.alignLabeledElements(this, true);

		getSettings().load(gTxtHost             , "pingservice.example");
		getSettings().load(gTxtPort             , "8095"            );
		getSettings().load(gTxtSleepMs          , "1000"            );
		getSettings().load(gTxtTimeoutMs        , "1000"            );
		getSettings().load(gChkShowOnTop        , true              );
	}

	/**
	 * Stops the client first so its loop ends and its socket closes, then saves the same five
	 * controls loaded in the constructor.
	 */
	@Override
	public void dispose() {
		final JcPingServiceClient pc = mPingClient;
		if (pc!=null) pc.stop();
		getSettings().save(gTxtHost             );
		getSettings().save(gTxtPort             );
		getSettings().save(gTxtSleepMs          );
		getSettings().save(gTxtTimeoutMs        );
		getSettings().save(gChkShowOnTop        );
		super.dispose();
	}

	/**
	 * Every call, including setVisible(false), starts another refresh thread; each runs until the
	 * window is no longer displayable.
	 */
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		JcUThread.startDaemonThread("GUI update", ()->keepGuiUpToDate());
	}

	private void gChkShowOnTop() {
		System.out.println("JcPingServiceClientGui.gChkShowOnTop(): "+gChkShowOnTop.isSelected());
		setAlwaysOnTop(gChkShowOnTop.isSelected());
	}

	/**
	 * Non-numeric fields or an out-of-range port throw here and are shown as an error dialog. The
	 * timeout is set before the thread starts, so the first receive is already bounded, and
	 * console status printing is off.
	 */
	private void gBtnStart() {
		try {
			final String host = gTxtHost.getText();
			final int port = Integer.parseInt(gTxtPort.getText());
			final int sleepMS = Integer.parseInt(gTxtSleepMs.getText());
			final int timeoutMS = Integer.parseInt(gTxtTimeoutMs.getText());

			mLastFailMs = null;
			mPingClient = new JcPingServiceClient(host, port, sleepMS);
			mPingClient.setTimeoutMs(timeoutMS);
			mPingClient.EVENT_PING_SUCCESS.addListener(e->pingSuccess(e));
			mPingClient.EVENT_PING_FAIL.addListener(e->pingFail());
			mPingClient.startThread(true, false);

		} catch (Exception e) {
			JcUDialog.showError(e);
		}
	}
	/**
	 * Called on the client's loop thread, not the event dispatch thread.
	 */
	private void pingSuccess(Long pRttMs) {
		gPanPing.addSample(pRttMs);
		repaintGraph();
	}
	private void pingFail() {
		mLastFailMs = System.currentTimeMillis();
		gPanPing.addSample(JcPingServiceClient.FAIL_MS);
		repaintGraph();
	}
	private void repaintGraph() {
		gPanPing.repaint();
	}

	/**
	 * Clearing the field keeps dispose from stopping the same client again.
	 */
	private void gBtnStop() {
		final JcPingServiceClient client = mPingClient;
		if (client==null)return;
		client.stop();
		mPingClient = null;
	}

	/**
	 * Waits for the checker thread on a separate daemon thread so the join does not block the GUI;
	 * the up-to-date message appears whenever the join returns normally.
	 */
	private void gBtnCheckForUpdate() {
		JcUThread.startDaemonThread("Update check", ()->{
			final Thread t = JcSmallUpdateChecker.checkForUpdate(true, sApp);
			try {
				t.join();
				JcUDialog.showMessage(this, "App already up to date.");
			} catch (Exception e) {
				JcUDialog.showError(e);
			}
		});
	}

	/**
	 * Polls once per second rather than reacting to each failure, so the "ago" part keeps counting
	 * up. The label text is built and set inside invokeLater, and it shows "/" while mLastFailMs
	 * is null.
	 */
	private void keepGuiUpToDate() {
		while(isDisplayable()) {
			SwingUtilities.invokeLater(()->{
				String lastFail = "/";
				if (mLastFailMs!=null){
					final long diffMs = System.currentTimeMillis() - mLastFailMs;
					final Date d = new Date(mLastFailMs);
					lastFail = JcUDate.SCIENTIFIC_LONG.format(d);
					lastFail += " ("+JcUDuration.formatDuration(diffMs)+" ago)";
				}
				gTxtLastFailMs.setText(lastFail);
			});
			JcUThread.sleep(1_000);
		}
	}

}

/*
 * Drives the client window through its private fields, reached by reflection. One test pings a
 * port where nothing answers, then checks that a new window shows the typed host again. The other
 * points the update checker at a temporary file and reads its console output.
 */
package jc.io.net.ping.pingservice.client.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.nio.file.Files;

import javax.swing.JButton;

import org.junit.Test;

import jc.lib.gui.controls.tagged.TagValue;
import jc.lib.io.files.smallupdater.JcSmallUpdateChecker;
import jc.lib.lang.app.JcUApp;

public class JcPingServiceClientGuiTest {

	/**
	 * Fields are looked up by name at run time, so renaming one in the window breaks these tests
	 * without a compile error.
	 */
	private static Object field(final JcPingServiceClientGui pGui, final String pName) throws Exception {
		final Field f = JcPingServiceClientGui.class.getDeclaredField(pName);
		f.setAccessible(true);
		return f.get(pGui);
	}

	@Test
	public void startAgainstDeadPortShowsLastFailAndTypedHostComesBack() throws Exception {
		// Bound and released at once, so nothing should answer on this port.
		final int deadPort;
		try (DatagramSocket s = new DatagramSocket()) {
			deadPort = s.getLocalPort();
		}
		final JcPingServiceClientGui gui = new JcPingServiceClientGui();
		((TagValue) field(gui, "gTxtHost")).setText("127.0.0.1");
		((TagValue) field(gui, "gTxtPort")).setText("" + deadPort);
		((TagValue) field(gui, "gTxtTimeoutMs")).setText("200");
		gui.setVisible(true);
		((JButton) field(gui, "gBtnStartStop")).doClick();
		final TagValue lastFail = (TagValue) field(gui, "gTxtLastFailMs");
		// Polls for up to 50 × 100 ms = 5 s until the field shows a relative time.
		for (int i = 0; i < 50 && !lastFail.getText().contains("ago"); i++) Thread.sleep(100);
		assertTrue(lastFail.getText(), lastFail.getText().contains("ago"));
		gui.dispose();
		// A fresh window must read back the host saved when the first one was disposed.
		assertEquals("127.0.0.1", ((TagValue) field(new JcPingServiceClientGui(), "gTxtHost")).getText());
	}

	@Test
	public void updateCheckReportsOnlyANewerVersion() throws Exception {
		// The window is v0.3.8: 0.3.10 is newer part by part, though not as text.
		assertTrue(checkAgainst("0.3.10").contains("0.3.10"));
		assertEquals("", checkAgainst("0.3.8"));
	}

	private static String checkAgainst(final String pNewest) throws Exception {
		final File file = File.createTempFile("version", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), pNewest.getBytes());
		final PrintStream out = System.out;
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// A file: URI opens through URL.openConnection, so the checker reads the temporary file
		// instead of a server.
		System.setProperty(JcSmallUpdateChecker.URL_PROPERTY, file.toURI().toString());
		// With pShowDialogs false, a newer version is printed to System.out and captured here.
		// Errors go to stderr and leave buf empty.
		System.setOut(new PrintStream(buf, true));
		try {
			// join waits for the daemon thread, so buf is complete before System.out is restored.
			JcSmallUpdateChecker.checkForUpdate(false, JcUApp.init(JcPingServiceClientGui.class)).join();
		} finally {
			// Restored in finally, so a failure does not leave later tests with the redirected
			// stream or the property set.
			System.setOut(out);
			System.clearProperty(JcSmallUpdateChecker.URL_PROPERTY);
		}
		return buf.toString();
	}
}

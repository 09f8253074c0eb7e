/*
 * Starts one of three programs chosen by the first command-line argument: the console ping client,
 * the Swing client GUI or the UDP server. The usage lines are printed first. The unchanged args
 * array is then handed to the chosen program's main method, which reads its own options after the
 * mode flag.
 */
package jc.io.net.ping.pingservice;

import java.net.SocketException;

import jc.io.net.ping.pingservice.client.JcPingServiceClient;
import jc.io.net.ping.pingservice.client.gui.JcPingServiceClientGui;
import jc.io.net.ping.pingservice.server.JcPingServiceServer;
import jc.lib.java.environment.JcEnvironmentDesktop;
import jc.lib.lang.app.JcAppInfo;
import jc.lib.lang.app.JcEAppReleaseState;
import jc.lib.lang.app.JcUApp;

@JcAppInfo(
		aTitle     = "JC Ping Service"
		, bVMjr      = 0
		, cVMnr      = 1
		, dVSec      = 2
		, eVState    = JcEAppReleaseState.PROOF_OF_CONCEPT
		, fRelYr     = 2023
		, gRelMth    = 11
		, hRelDy     = 15
		)
public class JcPingService {

	public static void main(String[] args) throws SocketException {

		System.out.println(JcUApp.getDefaultDialogTitle());
		System.out.println("\tjava -jar JcPingService.jar -client [host=pingservice.example] [port=8095]");
		System.out.println("\tjava -jar JcPingService.jar -clientgui");
		System.out.println("\tjava -jar JcPingService.jar -server [port=8095]");

		// With no arguments the GUI is the default, but a headless environment has no display for
		// it, so an IllegalArgumentException is thrown there instead.
		if (args.length < 1) {
			if (JcEnvironmentDesktop.isHeadless()) { throw new IllegalArgumentException("First parameter [client/server] not set!"); }
			JcPingServiceClientGui.main(args);
			return;
		}
		final String mode = args[0];
		// Each mode is accepted with or without a leading dash, and any other value throws a
		// RuntimeException that names it.
		switch (mode) {
			case "-client": JcPingServiceClient.main(args); return;
			case "-server": JcPingServiceServer.main(args); return;
			case "-clientgui": JcPingServiceClientGui.main(args); return;
			case "client": JcPingServiceClient.main(args); return;
			case "server": JcPingServiceServer.main(args); return;
			case "clientgui": JcPingServiceClientGui.main(args); return;
			default: throw new RuntimeException("Case not implemented: "+mode+", only -client and -server are allowed!");
		}
	}
}

/*
 * Serves as the MIDlet entry point and holds process-wide state: the running instance, its
 * Display, the application name and the screen that was showing at first start. The first startApp
 * call fills these and calls GameEngine.init once. Every startApp then calls GameEngine.resume,
 * and pauseApp and destroyApp forward to the engine.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameEngine;

public class BubbleShooter extends MIDlet {
	public static BubbleShooter instance;

	private static Display display;
	public static String appName;
	private static String propertyValue;

	static {
		appName = "";
	}

    public static BubbleShooter getInstance() { return instance; }

	public static Display getDisplay() { return display; }

	/**
	 * Yields true when the property is absent or its lookup fails, and otherwise true only for the
	 * value "true" in any letter case.
	 */
	public final boolean getBooleanProperty(String property) {
		propertyValue = "";
		try {
			propertyValue = getAppProperty(property).toLowerCase();
		} catch (Exception ex) {
		}
		if (propertyValue != "" && propertyValue != null) return propertyValue.equals("true");
		return true;
	}

	/**
	 * Yields -1 for an absent property. A value that is not a decimal integer makes parseInt throw
	 * outside the try.
	 */
	public final int getIntProperty(String property) {
		propertyValue = "";
		try {
			propertyValue = getAppProperty(property).toLowerCase();
		} catch (Exception ex) {
		}
		if (propertyValue != "" && propertyValue != null) return Integer.parseInt(propertyValue);
		return -1;
	}

	private static Displayable previousDisplayable;

	public static void restoreDisplay() {
		if (previousDisplayable != null) display.setCurrent(previousDisplayable);
	}

	public void startApp() {
		// The guard keeps a later startApp, after pauseApp, from re-initializing the engine or
		// replacing the saved displayable.
		if (instance == null) {
			instance = this;
			display = Display.getDisplay(this);
			previousDisplayable = display.getCurrent();

			try { getAppProperty("MIDlet-Version"); } catch (Exception ex) {}
			try { appName = getAppProperty("MIDlet-Name"); } catch (Exception ex) {}
			getBooleanProperty("MF-No-Sound-Support");

			GameEngine.init();
		}
		GameEngine.resume();
	}

	public void pauseApp() { GameEngine.pause(); }

	public void destroyApp(boolean unconditional) { GameEngine.running = false; }

	public static String getAppName() {
		return appName != null ? appName : "jewels";
	}

}

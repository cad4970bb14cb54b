import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad manager SDK (ads are not rebuilt). It shows no ad: showAtStart hands
 * control straight back to the MIDlet through its public hooks, and showAtEnd ends the MIDlet.
 */
public class VservManager {

	public static boolean startMainApp = false;
	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		startMainApp = true;
		((MidletPBSP) midlet).constructorMainApp();
		((MidletPBSP) midlet).startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}

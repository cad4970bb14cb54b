import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MidletPBSP in MicroEmulator's headless mode, with record stores in memory, and
 * drives its canvas through its own key handlers while the canvas's run loop paints. Keys go
 * through the emulator's event thread, as a user's do, so they never run in the middle of a
 * paint. Each test class runs in a JVM of its own, since the game keeps its state in static
 * fields.
 */
public class GameHarness {

	// DinoGameCanvas's screens (its constants are private)
	static final byte LOGO = 0, LANG = 1, SOUND = 2, STORY = 3, MENU = 4, LEVEL = 5, MAP = 6, ENDING = 7;
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	static void start() {
		Headless.main(new String[] {"--resizableDevice", "320", "240", "--appclassloader", "system", "MidletPBSP"});
		waitFor(() -> MidletPBSP.ms_vMain != null);
	}

	/** Language English, sound off, story skipped: the main menu. */
	static void startToMainMenu() {
		start();
		waitFor(() -> DinoGameCanvas.screenState == LANG);
		press(FIRE, FIRE);
		waitFor(() -> DinoGameCanvas.screenState == STORY);
		press(SOFT_RIGHT);
		waitFor(() -> DinoGameCanvas.screenState == MENU && DinoGameCanvas.gfxLoaded);
		frames(2);
	}

	/**
	 * Waits until the run loop has gone round n times: every round moves menuFrame3 on. A round
	 * may wait on a slow key handler (the first music player builds Java's soundbank), so the
	 * loop counts as stopped only after 15 s without one.
	 */
	static void frames(int n) {
		int last = DinoGameCanvas.menuFrame3;
		long end = System.currentTimeMillis() + 15000;
		while (n > 0) {
			sleep(1);
			if (DinoGameCanvas.menuFrame3 != last) {
				last = DinoGameCanvas.menuFrame3;
				n--;
				end = System.currentTimeMillis() + 15000;
			}
			if (System.currentTimeMillis() > end) {
				fail("the run loop stopped");
			}
		}
	}

	/**
	 * Waits until the condition holds, then, while the game runs, to the end of that frame: paint
	 * sets a change's fields one after another, so the rest of them stand only when it is over.
	 */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			sleep(2);
		}
		if (MIDletBridge.getCurrentMIDlet() == MidletPBSP.midlet) {
			frames(1);
		}
	}

	/** Each key pressed and released, then two frames for paint to act on it. */
	static void press(int... keys) {
		for (int key : keys) {
			hold(key);
			release(key);
		}
	}

	static void hold(int key) {
		display().keyPressed(key);
		frames(2);
	}

	static void release(int key) {
		display().keyReleased(key);
		frames(2);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(MidletPBSP.midlet).getDisplayAccess();
	}

	/** Record 1 of a record store, or null when there is no such store. */
	static String stored(String name) {
		String[] stores = RecordStore.listRecordStores();
		for (String store : stores == null ? new String[0] : stores) {
			if (store.equals(name)) {
				try {
					// Left open: MicroEmulator would close the game's own handle too.
					return new String(RecordStore.openRecordStore(name, false).getRecord(1));
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartAndQuitTest extends GameHarness {

	@Test
	public void startsWithTheLogoThenAsksTheLanguageAndQuitsFromTheExitScreen() {
		start();
		assertTrue("the ad stand-in handed over", VservManager.startMainApp);
		waitFor(() -> DinoGameCanvas.showingLogo && DinoGameCanvas.gfxLoaded);
		long shown = System.currentTimeMillis();
		assertEquals(LOGO, DinoGameCanvas.screenState);
		waitFor(() -> DinoGameCanvas.screenState != LOGO);
		long logo = System.currentTimeMillis() - shown;
		// 51 frames of 28 ms, seen by this thread up to a few hundred ms late; the unpaced loop
		// showed it for under 800 ms. The emulator reports no locale, so the language screen follows.
		assertTrue("logo shown " + logo + " ms", logo > 1100 && logo < 6000);
		assertEquals(LANG, DinoGameCanvas.screenState);

		// Frames come 28 ms apart on average. A late frame lets the next few come sooner and this
		// thread starts counting anywhere in a frame, so the bound leaves six frames of room; the
		// unpaced loop took under 600 ms.
		long begin = System.currentTimeMillis();
		frames(36);
		long took = System.currentTimeMillis() - begin;
		assertTrue("36 frames took " + took + " ms", took >= 30 * 28);

		press(FIRE, FIRE);
		waitFor(() -> DinoGameCanvas.screenState == STORY);
		press(SOFT_RIGHT);
		waitFor(() -> DinoGameCanvas.screenState == MENU);
		press(SOFT_RIGHT);
		assertEquals(ScreenRenderer.STATE_EXIT, ScreenRenderer.screenState);
		press(DOWN);
		// Yes: the end-ad stand-in ends the MIDlet, and the emulator moves on to its launcher.
		display().keyPressed(FIRE);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() != MidletPBSP.midlet);
	}
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextAndStoryTest extends GameHarness {

	@Test
	public void languageSoundAndStoryThenHelpWaitsForItsOwnConfirm() {
		start();
		waitFor(() -> DinoGameCanvas.screenState == LANG);

		// Language: Down and Up (or 2) cycle over the three, Return (or 5) chooses and stores it.
		press(DOWN, DOWN);
		assertEquals(2, DinoGameCanvas.langSelectIndex);
		press(DOWN);
		assertEquals(0, DinoGameCanvas.langSelectIndex);
		press(UP, 50);
		assertEquals(1, DinoGameCanvas.langSelectIndex);
		press(53);
		assertEquals(SOUND, DinoGameCanvas.screenState);
		assertEquals(1, GameConfig.languageIndex);
		assertEquals("espanol", stored("BDlang"));

		// Sound: the second answer turns it on, for the rest of the game.
		press(DOWN, FIRE);
		assertTrue(DinoGameCanvas.isAudioEnabled);
		assertEquals(STORY, DinoGameCanvas.screenState);

		// Story: the text types out; held Return types faster; F1 completes a page, then turns it.
		for (byte page = 0; page < 5; page++) {
			assertEquals(page, DinoScene.currentStage);
			int length = GameStrings.storyLabels[page][1].length();
			if (page == 0) {
				frames(10);
				int slow = DinoGameCanvas.typewriterTimer;
				assertTrue(slow > 0 && slow < length);
				hold(FIRE);
				frames(10);
				release(FIRE);
				assertTrue("held Return types faster", DinoGameCanvas.typewriterTimer - slow >= 25);
			}
			press(SOFT_LEFT);
			assertTrue("the page is complete", DinoGameCanvas.typewriterTimer >= length);
			assertEquals(page, DinoScene.currentStage);
			byte next = (byte) (page + 1);
			waitFor(() -> DinoScene.currentStage == next || DinoGameCanvas.screenState == MENU);
		}
		waitFor(() -> DinoGameCanvas.screenState == MENU && DinoGameCanvas.gfxLoaded);
		assertTrue("sound still on", DinoGameCanvas.isAudioEnabled);

		// Help opened after the story: its first page waits for F1.
		press(DOWN, FIRE);
		assertEquals(ScreenRenderer.STATE_HELP, ScreenRenderer.screenState);
		frames(60);
		assertEquals(0, ScreenRenderer.optionIndex);
		assertFalse(DinoGameCanvas.typewriterTimer < 60);
	}
}

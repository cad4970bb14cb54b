/*
 * Walks the main menu and each of its screens on one running game: the grid and its exit prompt,
 * Options, Help, Credits with its level-select code, and both paths through Play. Tests run in
 * name order because each one starts from the selection the last one left, and other state carries
 * forward: d chooses level 13, and e plays it. Checks read the ScreenRenderer and DinoGameCanvas
 * statics and the stored records.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** One game, started once; each test leaves it on the main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuScreensTest extends GameHarness {

	@BeforeClass
	public static void startGame() {
		startToMainMenu();
	}

	@Test
	public void a_mainMenuGridMovesWithTheArrowsAndF2AsksToExit() {
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
		assertEquals(0, ScreenRenderer.selectedIndex);
		// The selection is a 2 by 2 grid: RIGHT takes 0 to 1, DOWN 1 to 3, LEFT 3 to 2, and UP 2
		// to 0.
		press(RIGHT);
		assertEquals(1, ScreenRenderer.selectedIndex);
		press(DOWN);
		assertEquals(3, ScreenRenderer.selectedIndex);
		press(LEFT);
		assertEquals(2, ScreenRenderer.selectedIndex);
		press(UP);
		assertEquals(0, ScreenRenderer.selectedIndex);
		press(SOFT_RIGHT);
		assertEquals(ScreenRenderer.STATE_EXIT, ScreenRenderer.screenState);
		// The exit prompt's first answer is No.
		press(FIRE);
		assertEquals("No keeps the game", ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
	}

	@Test
	public void b_optionsTurnSoundOffAndOnAndStoreTheLanguageOnLeaving() {
		// From 0, RIGHT and FIRE open 1, Options, where the first entry toggles sound.
		press(RIGHT, FIRE);
		assertEquals(ScreenRenderer.STATE_OPTIONS, ScreenRenderer.screenState);
		assertFalse(DinoGameCanvas.isAudioEnabled);
		press(FIRE);
		assertTrue(DinoGameCanvas.isAudioEnabled);
		press(FIRE);
		assertFalse(DinoGameCanvas.isAudioEnabled);

		// DOWN reaches the language entry. Three FIREs cycle through the three languages back to
		// 0, and one more gives 1.
		press(DOWN, FIRE, FIRE, FIRE);
		assertEquals("the language cycles", 0, GameConfig.languageIndex);
		press(FIRE);
		assertEquals(1, GameConfig.languageIndex);
		// The record keeps its earlier value while the screen is open. Leaving writes the chosen
		// language.
		assertEquals("ingles", stored("BDlang"));
		press(SOFT_RIGHT);
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
		assertEquals(1, GameConfig.languageIndex);
		assertEquals("espanol", stored("BDlang"));
	}

	@Test
	public void c_helpHasThreePagesThatF1CompletesThenTurns() {
		// From Options (1), LEFT and DOWN reach 2, Help.
		press(LEFT, DOWN, FIRE);
		assertEquals(ScreenRenderer.STATE_HELP, ScreenRenderer.screenState);
		// The second page's text depends on pointer support: entry 2 of optionLines with a
		// pointer, entry 1 without.
		String[] pages = {GameStrings.optionLines[0][1],
				GameStrings.optionLines[DinoGameCanvas.pointerSupported ? 2 : 1][1], GameStrings.optionLines[3][1]};
		for (int page = 0; page < 3; page++) {
			assertEquals(page, ScreenRenderer.optionIndex);
			assertTrue(DinoGameCanvas.typewriterTimer < pages[page].length());
			press(SOFT_LEFT);
			assertTrue("page " + page + " complete", DinoGameCanvas.typewriterTimer >= pages[page].length());
			int next = page + 1;
			// F1 only completes the page. The page turns by itself, and after the third one the
			// menu returns.
			waitFor(() -> ScreenRenderer.optionIndex == next || ScreenRenderer.screenState == ScreenRenderer.STATE_MENU);
		}
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
		assertEquals("the menu returns on Help", 2, ScreenRenderer.selectedIndex);
	}

	@Test
	public void d_creditsLeftRightLeftRightOpensTheLevelSelector() {
		// From Help (2), RIGHT and FIRE open 3, Credits.
		press(RIGHT, FIRE);
		assertEquals(ScreenRenderer.STATE_CREDITS, ScreenRenderer.screenState);
		press(LEFT, RIGHT, LEFT, RIGHT);
		assertEquals(DinoGameCanvas.SCREEN_LEVELSELECT, DinoGameCanvas.screenState);
		press(LEFT);
		assertEquals(0, DinoGameCanvas.currentLevel);
		// Fifteen RIGHTs stop at 14, the last level.
		for (int i = 0; i < 15; i++) {
			press(RIGHT);
		}
		assertEquals("3.5 is the last", 14, DinoGameCanvas.currentLevel);
		press(LEFT);
		assertEquals(13, DinoGameCanvas.currentLevel);
		// Leaves level 13 chosen for test e.
		press(SOFT_RIGHT);
		waitFor(() -> DinoGameCanvas.screenState == MENU && ScreenRenderer.screenState == ScreenRenderer.STATE_MENU);
	}

	@Test
	public void e_playWithNoSavedGameGoesToTheMapWhichStartsTheLevelOrGoesBack() {
		assertFalse(DinoGameCanvas.continueAvailable);
		// From Credits (3), UP and LEFT reach 0, Play.
		press(UP, LEFT, FIRE);
		assertEquals(ScreenRenderer.STATE_PLAY, ScreenRenderer.screenState);
		press(FIRE);
		assertEquals(MAP, DinoGameCanvas.screenState);
		assertEquals(ScreenRenderer.STATE_MAP, ScreenRenderer.screenState);
		// The level chosen in test d.
		assertEquals(13, DinoGameCanvas.currentLevel);
		press(SOFT_LEFT);
		assertEquals(LEVEL, DinoGameCanvas.screenState);
		waitFor(() -> DinoGameCanvas.isLevelPlaying);
		// Back out through the pause menu's quit.
		press(SOFT_LEFT, DOWN, DOWN, FIRE, DOWN, FIRE);
		waitFor(() -> DinoGameCanvas.screenState == MENU);
		// FIRE, FIRE reach the map again, and F2 leaves it.
		press(FIRE, FIRE, SOFT_RIGHT);
		assertEquals(MENU, DinoGameCanvas.screenState);
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
	}

	@Test
	public void f_playWithASavedGameContinuesOrErasesItForANewGame() {
		// A saved game, read back as the logo reads it after a restart.
		DinoGameCanvas.deleteProgressStore();
		DinoGameCanvas.loadProgressFromStore();
		DinoGameCanvas.saveProgress("level23");
		DinoGameCanvas.loadProgressFromStore();
		assertTrue(DinoGameCanvas.continueAvailable);

		press(FIRE, FIRE);
		assertEquals("Continue: the map at the saved level", MAP, DinoGameCanvas.screenState);
		// With five levels to a world, as 3.5 being index 14 shows, level23 is index 5 + 2 = 7.
		assertEquals(7, DinoGameCanvas.currentLevel);
		// F2 leaves the map, FIRE opens Play, and DOWN, FIRE choose a new game, which first asks
		// to confirm.
		press(SOFT_RIGHT, FIRE, DOWN, FIRE);
		assertEquals(ScreenRenderer.STATE_RESET_CONFIRM, ScreenRenderer.screenState);
		press(FIRE);
		assertEquals("No goes back", ScreenRenderer.STATE_PLAY, ScreenRenderer.screenState);
		assertEquals("level23", stored("BDMemoryCard"));
		// Opens the confirm again and answers Yes, which erases the save and sets continues back
		// to 5.
		press(DOWN, FIRE, DOWN, FIRE);
		assertFalse(DinoGameCanvas.continueAvailable);
		assertEquals(0, DinoGameCanvas.currentLevel);
		assertEquals(5, DinoGameCanvas.continueLevel);
		assertNull(stored("BDMemoryCard"));
		press(FIRE);
		assertEquals("a new game starts on the map", MAP, DinoGameCanvas.screenState);
		// Leaves the map, so the class ends on the main menu.
		press(SOFT_RIGHT);
	}
}

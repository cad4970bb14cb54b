/*
 * Plays one running game through a fixed run of level scenarios, in name order, because each test
 * starts from what the last one left: lives, the current level, the saved records and the audio
 * flag all carry over. The helpers pause, write Diki's position into GamePlay, and resume with
 * keys, so each check runs on a chosen column. Tests a to c spend and restore lives. Test d stores
 * the next level, e to h play on from it and spend continues, and i jumps to the last level
 * through the level selector.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One game, started once and played from level 1.1 on, in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LevelTest extends GameHarness {

	@BeforeClass
	public static void startGame() {
		startToMainMenu();
	}

	/** Play from the main menu, then F1 on the map. */
	static void playLevel() {
		press(FIRE, FIRE);
		assertEquals(MAP, DinoGameCanvas.screenState);
		press(SOFT_LEFT);
		waitFor(() -> DinoGameCanvas.isLevelPlaying && GamePlay.isActive);
	}

	/** Pauses, puts Diki's feet over column c, lift px above its top, and resumes. */
	static void teleport(int c, int lift) {
		press(SOFT_LEFT);
		assertTrue(GamePlay.isPaused);
		GamePlay.dikiX = c * 20 - 15;
		// Columns are 20 px per tile above a ground line at 240, and Diki stands 40 px tall. For
		// height 3 and lift 0: 240 - 60 - 40 = 140, with his feet on the tile top. Math.max makes
		// a gap count as one tile high, so a drop into a gap starts above the ground line.
		GamePlay.dikiY = 240 - Math.max(1, GamePlay.columns[c]) * 20 - 40 - lift;
		GamePlay.dikiVY = 0;
		// Two UPs take the pause selection to its top entry, whatever was last chosen there, and
		// FIRE resumes.
		press(UP, UP, FIRE);
		assertFalse(GamePlay.isPaused);
	}

	/** The first column from c on whose next n columns all stand at its height. */
	static int flat(int c, int n) {
		// The scan has no other stop, so such a run must exist before the end of columns.
		for (;; c++) {
			// A gap, of height 0, never counts, so with n = 1 this returns the first solid column.
			boolean flat = GamePlay.columns[c] > 0;
			for (int k = 1; k < n; k++) {
				flat &= GamePlay.columns[c + k] == GamePlay.columns[c];
			}
			if (flat) {
				return c;
			}
		}
	}

	/**
	 * Gives the index of the first column of height 0. Like flat, it expects one to exist.
	 */
	static int gap() {
		int c = 0;
		while (GamePlay.columns[c] != 0) {
			c++;
		}
		return c;
	}

	static void fallIntoGap() {
		int lives = GamePlay.playerLives;
		teleport(gap(), 0);
		// Returns as soon as a life is gone. Callers loop on it to spend lives one at a time.
		waitFor(() -> GamePlay.playerLives < lives);
	}

	@Test
	public void a_dikiWalksJumpsAndStandsOnTheTiles() {
		playLevel();
		// Index 0 is level 1.1.
		assertEquals(0, DinoGameCanvas.currentLevel);
		assertEquals(3, GamePlay.playerLives);
		int x = GamePlay.dikiX;
		hold(RIGHT);
		frames(10);
		release(RIGHT);
		// Ten frames of RIGHT must cover at least 30 px.
		assertTrue("walked", GamePlay.dikiX >= x + 30);
		int standing = GamePlay.dikiY;
		assertTrue(GamePlay.onGround);
		press(UP);
		assertTrue("jumped", GamePlay.dikiY < standing);
		waitFor(() -> GamePlay.onGround);
		assertEquals(standing, GamePlay.dikiY);

		// Dropped from above, he lands with his feet on the tile's top.
		int c = flat(12, 3);
		// Column c + 1 lies inside a flat run of three, so the landing spot has solid neighbours
		// at its height.
		teleport(c + 1, 60);
		waitFor(() -> GamePlay.onGround);
		assertEquals(GamePlay.topOf(c + 1) - 40, GamePlay.dikiY);

		// A higher column stops him (level 1.1 steps down near its end: walk back up to it).
		c = 12;
		// Finds the foot of a step down: a solid column lower than the one to its left. Walking
		// left from it meets the higher column c - 1.
		while (GamePlay.columns[c] == 0 || GamePlay.columns[c - 1] <= GamePlay.columns[c]) {
			c++;
		}
		teleport(c, 0);
		hold(LEFT);
		frames(15);
		release(LEFT);
		// He may get no further left than one column width left of column c's edge, and he keeps
		// c's height.
		assertTrue("stopped at the step", GamePlay.dikiX + 20 >= c * 20);
		assertEquals(GamePlay.topOf(c) - 40, GamePlay.dikiY);

		// A gap costs a life and puts him back on solid ground.
		fallIntoGap();
		// Three lives minus one gap leaves two.
		assertEquals(2, GamePlay.playerLives);
		waitFor(() -> GamePlay.onGround);
		assertTrue(GamePlay.dikiY < 240);
	}

	@Test
	public void b_aRottenEggBurstsOnAnEnemyAndDefeatsIt() {
		// Eight level columns let an enemy four columns ahead stand in line with him.
		int c = flat(12, 8);
		teleport(c, 0);
		// One tap faces him right, toward the enemy.
		press(RIGHT);
		// Setting the home as well as the position starts the enemy at its home.
		GamePlay.enemyX[0] = GamePlay.enemyHomeX[0] = (c + 4) * 20;
		GamePlay.enemyY[0] = GamePlay.topOf(c) - 30;
		GamePlay.enemyAlive[0] = true;
		// Cleared so the check below sees only the request this burst makes.
		DinoGameCanvas.playBoomSfx = false;
		press(FIRE);
		assertTrue(GamePlay.rottenEggFlying);
		press(FIRE);
		waitFor(() -> !GamePlay.rottenEggFlying);
		assertFalse("defeated", GamePlay.enemyAlive[0]);
		assertTrue(GamePlay.boomFrame >= 0);
		assertTrue("boom requested", DinoGameCanvas.playBoomSfx);

		// With nothing in its way it bursts on the ground.
		waitFor(() -> GamePlay.boomFrame < 0);
		press(FIRE);
		waitFor(() -> !GamePlay.rottenEggFlying);
		assertTrue(GamePlay.boomFrame >= 0);
	}

	@Test
	public void c_eggsAndParkItemsAreCollectedAndAnItemGivesBackALife() {
		DinoGameCanvas.playEggSfx = DinoGameCanvas.playItemSfx = false;
		int eggs = GamePlay.eggsCollected;
		// Takes the column of the egg's x less 3, so eggX 203 gives column 10.
		teleport((GamePlay.eggX[0] - 3) / 20, 0);
		waitFor(() -> GamePlay.eggTaken[0]);
		assertEquals(eggs + 1, GamePlay.eggsCollected);
		assertTrue(DinoGameCanvas.playEggSfx);

		// Lives are brought to 2 first. The first item then gives 2 to 3, and the second shows the
		// cap: 3 stays 3.
		while (GamePlay.playerLives > 2) {
			fallIntoGap();
		}
		for (int take = 0; take < 2; take++) {
			int item = 0;
			while (GamePlay.itemTaken[item]) {
				item++;
			}
			// Copied into an effectively final local for the lambda.
			int taken = item;
			teleport(GamePlay.itemX[taken] / 20, 0);
			waitFor(() -> GamePlay.itemTaken[taken]);
			assertEquals("a life back, three at most", 3, GamePlay.playerLives);
		}
		assertTrue(DinoGameCanvas.playItemSfx);
	}

	@Test
	public void d_reachingTheBrotherCompletesTheLevelOnceAndStoresTheNext() {
		// Three columns short of the brother, so the walk right reaches him.
		teleport(GamePlay.brotherX / 20 - 3, 0);
		hold(RIGHT);
		waitFor(() -> GamePlay.brotherReached);
		release(RIGHT);
		waitFor(() -> GamePlay.levelCompleted);
		assertTrue(GamePlay.levelEndHandled);
		assertTrue(DinoGameCanvas.musicStopped);
		assertTrue("win music requested", DinoGameCanvas.playWinMusic);
		// Completing index 0 stores the name of the next level.
		assertEquals("level12", stored("BDMemoryCard"));
		// The end is handled once: the request is not made again.
		DinoGameCanvas.playWinMusic = false;
		frames(5);
		assertFalse(DinoGameCanvas.playWinMusic);

		press(SOFT_LEFT);
		assertEquals(MAP, DinoGameCanvas.screenState);
		assertEquals(1, DinoGameCanvas.currentLevel);
		// After a restart the logo reads the saved level back: Play offers Continue there.
		DinoGameCanvas.currentLevel = 0;
		DinoGameCanvas.loadProgressFromStore();
		assertTrue(DinoGameCanvas.continueAvailable);
		assertEquals(1, DinoGameCanvas.currentLevel);
		// F2 leaves the map, and test e starts from the main menu.
		press(SOFT_RIGHT);
	}

	@Test
	public void e_pauseMenuResumesTogglesSoundAndQuits() {
		assertTrue(DinoGameCanvas.continueAvailable);
		playLevel();
		assertEquals(1, DinoGameCanvas.currentLevel);

		hold(RIGHT);
		press(SOFT_LEFT);
		// A pause is refused while a direction is held.
		assertFalse("no pause while walking", GamePlay.isPaused);
		release(RIGHT);
		press(SOFT_LEFT);
		assertTrue(GamePlay.isPaused);
		assertFalse(GamePlay.isActive);
		// The second pause entry toggles sound, which is off here, so it turns on.
		press(DOWN, FIRE);
		assertTrue(DinoGameCanvas.isAudioEnabled);
		// FIRE toggles sound back off, UP reaches the first entry, and FIRE resumes.
		press(FIRE, UP, FIRE);
		assertFalse(DinoGameCanvas.isAudioEnabled);
		assertFalse(GamePlay.isPaused);
		waitFor(() -> GamePlay.isActive);

		// Leaving the app pauses the level.
		MIDletBridge.getMIDletAccess(MidletPBSP.midlet).pauseApp();
		assertTrue(GamePlay.isPaused);
		// The third entry asks to quit. The confirm's first answer is No.
		press(DOWN, DOWN, FIRE);
		assertTrue(GamePlay.quitConfirm);
		press(FIRE);
		assertFalse("No stays", GamePlay.quitConfirm);
		// Asks again, then DOWN moves to Yes.
		press(DOWN, DOWN, FIRE, DOWN, FIRE);
		assertEquals(MENU, DinoGameCanvas.screenState);
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
	}

	@Test
	public void f_withNoKeyForAWhileDikiIdlesUntilAKey() {
		playLevel();
		frames(150);
		// After 150 idle frames he is not yet idle, and the wait below shows that idling does
		// begin later.
		assertFalse(GamePlay.idleMode);
		waitFor(() -> GamePlay.idleMode);
		press(DOWN);
		assertFalse(GamePlay.idleMode);
	}

	@Test
	public void g_losingTheLivesIsGameOverAndSpendsAContinue() {
		DinoGameCanvas.playGameOverMusic = false;
		while (GamePlay.playerLives > 0) {
			fallIntoGap();
		}
		waitFor(() -> GamePlay.gameOver);
		assertTrue("game-over music requested", DinoGameCanvas.playGameOverMusic);
		// Continues start at 5, as h shows, so one game over leaves 4, and that count is stored.
		assertEquals(4, DinoGameCanvas.continueLevel);
		assertEquals("continues4", stored("BDMemoryCard2"));
		press(SOFT_LEFT);
		assertEquals(MENU, DinoGameCanvas.screenState);
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
	}

	@Test
	public void h_withNoContinueLeftTheSavedGameStartsOver() {
		// With one continue left, this game over is the last. It resets the level to 0 and
		// continues to 5, and erases both records.
		DinoGameCanvas.continueLevel = 1;
		playLevel();
		while (GamePlay.playerLives > 0) {
			fallIntoGap();
		}
		waitFor(() -> GamePlay.gameOver);
		assertEquals(0, DinoGameCanvas.currentLevel);
		assertEquals(5, DinoGameCanvas.continueLevel);
		assertFalse(DinoGameCanvas.continueAvailable);
		assertNull(stored("BDMemoryCard"));
		assertNull(stored("BDMemoryCard2"));
		press(SOFT_LEFT);
	}

	@Test
	public void i_completingTheLastLevelShowsTheEndingThenTheMainMenu() {
		// From Play (0), RIGHT and DOWN reach 3, Credits. FIRE opens it, and left-right-left-right
		// opens the selector.
		press(RIGHT, DOWN, FIRE, LEFT, RIGHT, LEFT, RIGHT);
		assertEquals(DinoGameCanvas.SCREEN_LEVELSELECT, DinoGameCanvas.screenState);
		// After h the level is 0, so 14 RIGHTs reach index 14, level 3.5.
		for (int i = 0; i < 14; i++) {
			press(RIGHT);
		}
		// F2 leaves the selector, and UP, LEFT bring the menu selection back to Play.
		press(SOFT_RIGHT, UP, LEFT);
		playLevel();
		assertEquals(14, DinoGameCanvas.currentLevel);
		teleport(GamePlay.brotherX / 20 - 2, 0);
		hold(RIGHT);
		waitFor(() -> GamePlay.levelCompleted);
		release(RIGHT);
		// The last level has no next one to store.
		assertNull("nothing after 3.5 to store", stored("BDMemoryCard"));
		press(SOFT_LEFT);
		assertEquals(ENDING, DinoGameCanvas.screenState);
		assertEquals(0, DinoScene.currentStage);
		press(SOFT_LEFT);
		assertEquals(1, DinoScene.currentStage);
		press(SOFT_LEFT);
		assertEquals(MENU, DinoGameCanvas.screenState);
		assertEquals(ScreenRenderer.STATE_MENU, ScreenRenderer.screenState);
	}
}

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The level itself, seen from the side. DinoGameCanvas loads the level's images and sprites, keeps
 * its keys, pause and quit menus and sound requests, and calls render once a frame; render builds
 * the level when isLevelPlaying is false, moves everything, ends the level once and draws it.
 * Positions are in level pixels; levelProgress is the scroll of the view.
 */
public final class GamePlay {

	// ESTADO DEL NIVEL
	public static boolean isPaused;
	public static boolean isActive;
	public static boolean idleMode;
	public static int idleTimer;
	public static int idleCounter;
	public static int playerLives;
	public static boolean gameOver;
	public static boolean levelCompleted;
	public static boolean levelEndHandled;
	public static boolean quitConfirm;
	public static int levelProgress;

	private static final int TILE = 20;
	private static final int NONE = Integer.MAX_VALUE;
	// Frames without a key before Diki plays his idle row (5 s at 35 fps).
	private static final int IDLE_FRAMES = 175;
	// Frames the brother's greeting may wait for its sound before the level completes anyway.
	private static final int GREETING_FRAMES = 70;

	// TERRENO: height in tiles of each ground column, 0 for a gap
	static byte[] columns;
	static int levelWidth;

	// DIKI: the frame's top-left corner; the feet box is 20,25,10,15 inside it
	static int dikiX;
	static int dikiY;
	static int dikiVY;
	static boolean onGround;
	static boolean facingLeft;
	static int safeX;
	static int safeY;
	static int hitTimer;
	static int throwTimer;
	static byte walkFrame;

	// HUEVO PODRIDO y explosion
	static boolean rottenEggFlying;
	static int rottenEggX;
	static int rottenEggY;
	static int rottenEggVX;
	static int rottenEggVY;
	static int boomX;
	static int boomY;
	static byte boomFrame = -1;

	// HUEVOS y objetos del parque
	static int[] eggX = new int[20];
	static int[] eggY = new int[20];
	static boolean[] eggTaken = new boolean[20];
	static int[] itemX = new int[20];
	static int[] itemY = new int[20];
	static boolean[] itemTaken = new boolean[20];
	static int eggsCollected;

	// ENEMIGOS: 0-4 triceratops, 5-9 T-rexes
	static int[] enemyX = new int[10];
	static int[] enemyY = new int[10];
	static int[] enemyHomeX = new int[10];
	static boolean[] enemyLeft = new boolean[10];
	static boolean[] enemyAlive = new boolean[10];
	static boolean spitFlying;
	static boolean spitLeft;
	static int spitX;
	static int spitY;
	static int spitRange;
	static int frameCount;

	// HERMANO
	static int brotherX;
	static int brotherY;
	static boolean brotherReached;
	static int greetingTimer;

	public static void render(Graphics g) {
		if (!DinoGameCanvas.isLevelPlaying) {
			buildLevel();
			DinoGameCanvas.isLevelPlaying = true;
		}
		if (!isPaused && !isActive) {
			isActive = true;
		}
		if (playerLives > 0 && !isPaused && !levelCompleted) {
			update();
		}
		if (!levelEndHandled) {
			endLevel();
		}
		draw(g);
	}

	/**
	 * Lays out the level of DinoGameCanvas.currentLevel by a fixed rule: its own seeded Random
	 * gives the same ground, gaps and steps every time, longer and with more gaps, wider gaps,
	 * steps and enemies the higher the level.
	 */
	private static void buildLevel() {
		int level = DinoGameCanvas.currentLevel;
		Random rule = new Random(level);
		int count = 100 + level * 10;
		columns = new byte[count];
		levelWidth = count * TILE;
		byte height = 2;
		int flat = 8;
		for (int c = 0; c < count; c++) {
			if (c >= count - 10 || flat > 0) {
				flat--;
			} else if (rule.nextInt(100) < 6 + level) {
				// A gap of 1 to 3 columns, then at least 3 solid columns to land on.
				for (int w = 1 + rule.nextInt(1 + level / 5); w > 0 && c < count - 10; w--) {
					columns[c++] = 0;
				}
				flat = 2;
			} else if (rule.nextInt(100) < 10 + level) {
				height += rule.nextInt(2) == 0 ? 1 : -1;
				height = (byte) Math.max(1, Math.min(4, height));
				flat = 1;
			}
			columns[c] = height;
		}
		for (int i = 0; i < 20; i++) {
			int c = solidColumn(10 + i * (count - 24) / 20);
			eggX[i] = c * TILE + 3;
			// Every third egg floats at jump height.
			eggY[i] = topOf(c) - 18 - (i % 3 == 2 ? 36 : 0);
			eggTaken[i] = false;
			c = solidColumn(12 + i * (count - 24) / 20);
			itemX[i] = c * TILE;
			itemY[i] = topOf(c) - TILE;
			itemTaken[i] = false;
		}
		int triceratops = Math.min(5, 1 + level / 3);
		int tRexes = level < 5 ? 0 : Math.min(5, 1 + (level - 5) / 2);
		for (int i = 0; i < 10; i++) {
			int n = i < 5 ? i : i - 5;
			enemyAlive[i] = n < (i < 5 ? triceratops : tRexes);
			int c = flatColumn(20 + (count - 40) * (2 * n + (i < 5 ? 1 : 2)) / 11);
			enemyX[i] = enemyHomeX[i] = c * TILE;
			enemyY[i] = topOf(c) - 30;
			enemyLeft[i] = true;
		}
		brotherX = (count - 4) * TILE;
		brotherY = topOf(count - 4) - 30;

		dikiX = safeX = TILE;
		dikiY = safeY = topOf(1) - 40;
		dikiVY = 0;
		facingLeft = false;
		onGround = true;
		hitTimer = throwTimer = 0;
		rottenEggFlying = spitFlying = false;
		boomFrame = -1;
		eggsCollected = 0;
		frameCount = 0;
		brotherReached = false;
		greetingTimer = 0;

		playerLives = 3;
		levelProgress = 0;
		isPaused = quitConfirm = gameOver = levelCompleted = levelEndHandled = false;
		idleMode = false;
		idleTimer = idleCounter = 0;
		isActive = true;
		DinoGameCanvas.musicStopped = false;
		DinoGameCanvas.keyFirePressed = false;
	}

	// The first solid column from c on.
	private static int solidColumn(int c) {
		while (columns[c] == 0) {
			c++;
		}
		return c;
	}

	// The first column from c on that has the same height on both sides, for an enemy to walk on.
	private static int flatColumn(int c) {
		while (columns[c] == 0 || columns[c - 1] != columns[c] || columns[c + 1] != columns[c] || columns[c + 2] != columns[c]) {
			c++;
		}
		return c;
	}

	static int topOf(int c) {
		return 240 - columns[c] * TILE;
	}

	private static int heightAt(int x) {
		return x < 0 || x >= levelWidth ? -1 : columns[x / TILE];
	}

	/**
	 * The highest top among the columns whose tiles' collision boxes the sprite's collision box
	 * meets at (x, y), or NONE. The tile box reaches 18 px above each tile.
	 */
	private static int touchedTop(Sprite sprite, int x, int y) {
		int top = NONE;
		sprite.setPosition(x, y);
		for (int c = Math.max(0, x / TILE - 1); c <= (x + sprite.getWidth()) / TILE && c < columns.length; c++) {
			for (int r = 0; r < columns[c]; r++) {
				DinoGameCanvas.tilesSprite.setPosition(c * TILE, topOf(c) + r * TILE);
				if (sprite.collidesWith(DinoGameCanvas.tilesSprite, false)) {
					top = Math.min(top, topOf(c));
					break;
				}
			}
		}
		return top;
	}

	private static void update() {
		frameCount++;
		Sprite diki = DinoGameCanvas.dikiSprite;

		// Idle: no key held for a while. The key handler zeroes the counters on the next key.
		if (DinoGameCanvas.keyLeftPressed || DinoGameCanvas.keyRightPressed || DinoGameCanvas.keyUpPressed
				|| DinoGameCanvas.keyDownPressed || DinoGameCanvas.keyFirePressed) {
			idleTimer = 0;
		} else {
			idleTimer++;
		}
		idleMode = idleTimer >= IDLE_FRAMES;
		idleCounter = idleMode ? idleCounter + 1 : 0;

		// Walking: a higher column stops Diki.
		int dx = DinoGameCanvas.keyLeftPressed ? -3 : DinoGameCanvas.keyRightPressed ? 3 : 0;
		if (dx != 0) {
			facingLeft = dx < 0;
			int x = Math.max(-20, Math.min(levelWidth - 30, dikiX + dx));
			if (touchedTop(diki, x, dikiY) >= dikiY + 40) {
				dikiX = x;
			}
			if (DinoGameCanvas.menuFrame3 == 0) {
				walkFrame = (byte) ((walkFrame + 1) & 3);
			}
		}
		// Jumping and gravity: Diki stands on the tile whose box his feet meet from above.
		if (DinoGameCanvas.keyUpPressed && onGround) {
			dikiVY = -10;
		}
		dikiVY = Math.min(8, dikiVY + 1);
		int top = touchedTop(diki, dikiX, dikiY + dikiVY);
		onGround = dikiVY >= 0 && top != NONE && top >= dikiY + 40;
		if (onGround) {
			dikiY = top - 40;
			dikiVY = 0;
			safeX = dikiX;
			safeY = dikiY;
		} else {
			dikiY += dikiVY;
		}
		diki.setPosition(dikiX, dikiY);
		levelProgress = Math.max(0, Math.min(levelWidth - 320, dikiX - 115));

		// Fire throws one rotten egg at a time, in an arc.
		if (DinoGameCanvas.keyFirePressed) {
			DinoGameCanvas.keyFirePressed = false;
			if (!rottenEggFlying) {
				rottenEggFlying = true;
				rottenEggX = dikiX + (facingLeft ? 4 : 32);
				rottenEggY = dikiY + 15;
				rottenEggVX = facingLeft ? -6 : 6;
				rottenEggVY = -6;
				throwTimer = 8;
			}
		}
		if (throwTimer > 0) {
			throwTimer--;
		}
		if (rottenEggFlying) {
			moveRottenEgg();
		}
		if (boomFrame >= 0 && DinoGameCanvas.menuFrame3 == 0 && ++boomFrame == 6) {
			boomFrame = -1;
		}

		// Eggs and park items; an item gives back a lost life.
		for (int i = 0; i < 20; i++) {
			if (!eggTaken[i]) {
				DinoGameCanvas.eggSprites[i].setPosition(eggX[i], eggY[i]);
				if (diki.collidesWith(DinoGameCanvas.eggSprites[i], false)) {
					eggTaken[i] = true;
					eggsCollected++;
					request(0);
				}
			}
			if (!itemTaken[i]) {
				DinoGameCanvas.parkSprites[i].setPosition(itemX[i], itemY[i]);
				if (diki.collidesWith(DinoGameCanvas.parkSprites[i], false)) {
					itemTaken[i] = true;
					playerLives = Math.min(3, playerLives + 1);
					request(1);
				}
			}
		}

		// Enemies walk back and forth on their own ground; T-rexes spit ahead now and then.
		for (int i = 0; i < 10; i++) {
			if (!enemyAlive[i]) {
				continue;
			}
			int x = enemyX[i] + (enemyLeft[i] ? -1 : 1);
			int front = enemyLeft[i] ? x + 4 : x + 35;
			if (heightAt(front) != heightAt(enemyHomeX[i]) || Math.abs(x - enemyHomeX[i]) > 80) {
				enemyLeft[i] = !enemyLeft[i];
			} else if (i < 5 || (frameCount & 1) == 0) {
				enemyX[i] = x;
			}
			Sprite enemy = enemySprite(i);
			enemy.setPosition(enemyX[i], enemyY[i]);
			if (i >= 5 && !spitFlying && (frameCount + i * 21) % 105 == 0
					&& enemyLeft[i] == dikiX < enemyX[i] && Math.abs(dikiX - enemyX[i]) < 200) {
				spitFlying = true;
				spitLeft = enemyLeft[i];
				spitX = enemyLeft[i] ? enemyX[i] - 6 : enemyX[i] + 40;
				spitY = enemyY[i] + 18;
				spitRange = 160;
			}
			if (hitTimer == 0 && diki.collidesWith(enemy, false)) {
				hurt();
			}
		}
		if (spitFlying) {
			spitX += spitLeft ? -4 : 4;
			spitRange -= 4;
			spitFlying = spitRange > 0;
			if (hitTimer == 0 && diki.collidesWith(DinoGameCanvas.spitLevelImage, spitX, spitY, false)) {
				spitFlying = false;
				hurt();
			}
		}

		// A fall into a gap costs a life and puts Diki back where he last stood.
		if (dikiY > 240) {
			dikiVY = 0;
			hurt();
			dikiX = safeX;
			dikiY = safeY;
			onGround = true;
		}
		if (hitTimer > 0) {
			hitTimer--;
		}

		if (!brotherReached) {
			DinoGameCanvas.brotherSprite.setPosition(brotherX, brotherY);
			if (diki.collidesWith(DinoGameCanvas.brotherSprite, false)) {
				brotherReached = true;
				request(3);
			}
		}
	}

	/**
	 * The egg falls in an arc and bursts on the first live enemy it meets, which it defeats, or
	 * on the ground.
	 */
	private static void moveRottenEgg() {
		Sprite egg = DinoGameCanvas.rottenEggSprite;
		rottenEggX += rottenEggVX;
		rottenEggY += rottenEggVY++;
		egg.setPosition(rottenEggX, rottenEggY);
		for (int i = 0; i < 10; i++) {
			Sprite enemy = enemySprite(i);
			enemy.setPosition(enemyX[i], enemyY[i]);
			if (enemyAlive[i] && egg.collidesWith(enemy, false)) {
				enemyAlive[i] = false;
				burst(enemyX[i] + 20, enemyY[i] + 15);
				return;
			}
		}
		int c = (rottenEggX + 7) / TILE;
		if (heightAt(rottenEggX + 7) > 0 && rottenEggY + DinoGameCanvas.rottenEggHeight >= topOf(c)) {
			burst(rottenEggX + 7, topOf(c));
		} else if (rottenEggY > 240 || rottenEggX < levelProgress - 20 || rottenEggX > levelProgress + 320) {
			rottenEggFlying = false;
		}
	}

	private static void burst(int x, int y) {
		rottenEggFlying = false;
		boomX = x;
		boomY = y;
		boomFrame = 0;
		request(2);
	}

	private static void hurt() {
		playerLives--;
		hitTimer = 35;
	}

	private static Sprite enemySprite(int i) {
		return i < 5 ? DinoGameCanvas.triceratopsSprites[i] : DinoGameCanvas.tRexSprites[i - 5];
	}

	/**
	 * Asks DinoGameCanvas for a sound: 0 egg, 1 item, 2 boom, 3 brother. paint serves it once
	 * sfxStarted is false.
	 */
	private static void request(int sound) {
		if (sound == 0) {
			DinoGameCanvas.playEggSfx = true;
		} else if (sound == 1) {
			DinoGameCanvas.playItemSfx = true;
		} else if (sound == 2) {
			DinoGameCanvas.playBoomSfx = true;
		} else {
			DinoGameCanvas.playBrotherSfx = true;
		}
		DinoGameCanvas.sfxStarted = false;
	}

	/**
	 * Runs until the level ends, then once: a win stops the level music, asks for the win music
	 * and stores the next level; the last life lost asks for the game-over music and spends a
	 * continue, and with none left the saved game starts over.
	 */
	private static void endLevel() {
		if (brotherReached && (!DinoGameCanvas.playBrotherSfx || ++greetingTimer > GREETING_FRAMES)) {
			levelEndHandled = true;
			levelCompleted = true;
			finishMusic();
			DinoGameCanvas.playWinMusic = true;
			byte next = (byte) (DinoGameCanvas.currentLevel + 1);
			if (DinoGameCanvas.currentLevel < 14) {
				DinoGameCanvas.deleteProgressStore();
				DinoGameCanvas.loadProgressFromStore();
				DinoGameCanvas.saveProgress("level" + (next / 5 + 1) + (next % 5 + 1));
			}
		} else if (playerLives <= 0) {
			levelEndHandled = true;
			gameOver = true;
			finishMusic();
			DinoGameCanvas.playGameOverMusic = true;
			byte left = (byte) (DinoGameCanvas.continueLevel - 1);
			DinoGameCanvas.deleteContinueStore();
			if (left > 0) {
				DinoGameCanvas.loadContinueFromStore();
				DinoGameCanvas.continueLevel = left;
				DinoGameCanvas.saveContinues("continues" + left);
			} else {
				DinoGameCanvas.deleteProgressStore();
				DinoGameCanvas.continueAvailable = false;
				DinoGameCanvas.currentLevel = 0;
				DinoGameCanvas.continueLevel = 5;
			}
		}
	}

	private static void finishMusic() {
		DinoGameCanvas.stopAllPlayers();
		DinoGameCanvas.musicStopped = true;
		DinoGameCanvas.musicPlaying = false;
	}

	private static void draw(Graphics g) {
		int world = DinoGameCanvas.currentLevel / 5;
		int view = levelProgress;
		g.setColor(world == 0 ? 0x4DC4FC : world == 1 ? 0x9CC8E8 : 0x782A1E);
		g.fillRect(0, 0, 320, 240);

		for (int i = 0; i < 20; i++) {
			if (!itemTaken[i] && itemX[i] - view > -TILE && itemX[i] - view < 320) {
				Sprite item = DinoGameCanvas.parkSprites[i];
				item.setFrame((i % 9) * 4 + (frameCount / 8 & 3));
				item.setPosition(itemX[i] - view, itemY[i]);
				item.paint(g);
			}
		}
		Sprite tiles = DinoGameCanvas.tilesSprite;
		for (int c = view / TILE; c <= (view + 320) / TILE && c < columns.length; c++) {
			for (int r = 0; r < columns[c]; r++) {
				// Top row of the sheet for the surface, bottom row for the fill; columns vary.
				tiles.setFrame((r == 0 ? 0 : 14) + c % 14);
				tiles.setPosition(c * TILE - view, topOf(c) + r * TILE);
				tiles.paint(g);
			}
		}
		for (int i = 0; i < 20; i++) {
			if (!eggTaken[i]) {
				Sprite egg = DinoGameCanvas.eggSprites[i];
				egg.setFrame(frameCount / 10 & 1);
				egg.setPosition(eggX[i] - view, eggY[i]);
				egg.paint(g);
			}
		}
		for (int i = 0; i < 10; i++) {
			if (enemyAlive[i]) {
				Sprite enemy = enemySprite(i);
				g.drawImage(DinoGameCanvas.shadowImage, enemyX[i] + 20 - view, enemyY[i] + 30, Graphics.VCENTER | Graphics.HCENTER);
				// Row 0 faces left and row 1 right; the T-rex's fifth frame is his spit.
				enemy.setFrame((enemyLeft[i] ? 0 : 5) + (i >= 5 && spitFlying && spitRange > 140 ? 4 : frameCount / 6 & 3));
				enemy.setPosition(enemyX[i] - view, enemyY[i]);
				enemy.paint(g);
			}
		}
		if (spitFlying) {
			g.drawImage(DinoGameCanvas.spitLevelImage, spitX - view, spitY, Graphics.TOP | Graphics.LEFT);
		}
		if (rottenEggFlying) {
			DinoGameCanvas.rottenEggSprite.setFrame(frameCount / 3 & 3);
			DinoGameCanvas.rottenEggSprite.setPosition(rottenEggX - view, rottenEggY);
			DinoGameCanvas.rottenEggSprite.paint(g);
		}
		if (boomFrame >= 0) {
			DinoGameCanvas.explosionSprite.setFrame(boomFrame);
			DinoGameCanvas.explosionSprite.setPosition(boomX - 20 - view, boomY - 40);
			DinoGameCanvas.explosionSprite.paint(g);
		}
		Sprite brother = DinoGameCanvas.brotherSprite;
		brother.setFrame(frameCount / 8 & 3);
		brother.setPosition(brotherX - view, brotherY);
		brother.paint(g);

		// Diki: rows walk right, walk left, jump, throw and idle; a blink while safe after a hit.
		Sprite diki = DinoGameCanvas.dikiSprite;
		int side = facingLeft ? 2 : 0;
		if (idleMode) {
			diki.setFrame(16 + (idleCounter / 8 & 3));
		} else if (throwTimer > 0) {
			diki.setFrame(12 + side + (throwTimer > 4 ? 0 : 1));
		} else if (!onGround) {
			diki.setFrame(8 + side + (dikiVY < 0 ? 0 : 1));
		} else {
			diki.setFrame((facingLeft ? 4 : 0) + walkFrame);
		}
		if (heightAt(dikiX + 25) > 0) {
			g.drawImage(DinoGameCanvas.shadowImage, dikiX + 25 - view, topOf((dikiX + 25) / TILE), Graphics.VCENTER | Graphics.HCENTER);
		}
		diki.setPosition(dikiX - view, dikiY);
		if ((hitTimer & 2) == 0) {
			diki.paint(g);
		}
		if (hitTimer > 20) {
			g.drawImage(DinoGameCanvas.hitLevelImage, dikiX + 25 - view, dikiY + 20, Graphics.VCENTER | Graphics.HCENTER);
		}

		g.drawImage(DinoGameCanvas.borderImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		int lang = GameConfig.languageIndex;
		TextRenderer.draw(g, 1, GameStrings.creditsText[DinoGameCanvas.currentLevel][lang], 4, 4, -3, Graphics.TOP | Graphics.LEFT, -1);
		DinoGameCanvas.eggSprites[0].setFrame(0);
		DinoGameCanvas.eggSprites[0].setPosition(250, 4);
		DinoGameCanvas.eggSprites[0].paint(g);
		TextRenderer.draw(g, 0, "" + eggsCollected, 268, 10, 1, Graphics.TOP | Graphics.LEFT, -1);
		DinoGameCanvas.parkSprites[0].setFrame(0);
		DinoGameCanvas.parkSprites[0].setPosition(284, 4);
		DinoGameCanvas.parkSprites[0].paint(g);
		TextRenderer.draw(g, 0, "" + playerLives, 306, 10, 1, Graphics.TOP | Graphics.LEFT, -1);

		int x = DinoGameCanvas.centerX;
		int y = DinoGameCanvas.menuCenterY;
		int step = DinoGameCanvas.menuSpacing;
		if (isPaused) {
			g.drawImage(DinoGameCanvas.pauseInGameImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
			String[] rows;
			int selected = DinoGameCanvas.langSelectIndex;
			if (quitConfirm) {
				rows = new String[] {GameStrings.menuText[4][lang], GameStrings.confirmText[1][lang], GameStrings.confirmText[2][lang]};
				selected++;
			} else {
				rows = new String[] {GameStrings.infoText[0][lang],
						GameStrings.dialogText[DinoGameCanvas.isAudioEnabled ? 1 : 2][lang], GameStrings.menuText[4][lang]};
			}
			for (int i = 0; i < 3; i++) {
				int rowY = y + (i - 1) * step;
				if (i == selected) {
					DinoGameCanvas.drawStars(g, x - 7, rowY - 8, (rows[i].length() * 13) / 2);
				}
				TextRenderer.draw(g, 1, rows[i], x, rowY, -3, i == selected ? 387 : 3, -1);
			}
		} else if (gameOver) {
			g.drawImage(DinoGameCanvas.gameOverImage, x, y, Graphics.VCENTER | Graphics.HCENTER);
			DinoGameCanvas.drawFooterLeftSecond(g);
		} else if (levelCompleted) {
			TextRenderer.draw(g, 1, GameStrings.creditsText[DinoGameCanvas.currentLevel][lang], x, y - step, -3, 387, -1);
			brother.setPosition(x - 15, y - 15);
			brother.paint(g);
			DinoGameCanvas.drawFooterLeftSecond(g);
		}
	}
}

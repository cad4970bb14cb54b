/*
 * Runs a 320x240 game on one full-screen canvas. A thread in run paints one frame synchronously,
 * paces itself to about 35 frames a second and advances shared frame counters. paint dispatches on
 * the static screenState byte, loads each screen's images on demand, and draws the screen itself
 * or hands it to ScreenRenderer, DinoScene or GamePlay. At the end of paint it serves the sound
 * requests raised through public flags. keyPressed moves between screens, most often by calling
 * unloadAssets while the old state is still set, then assigning screenState, then calling
 * loadAssetsForState. Music and effects are MMAPI players created on demand and looped by polling
 * media time, and language, progress and continues persist as single string records in three RMS
 * stores.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Every field is static, so one copy of all screen, input, audio and storage state is shared by
 * static access across the game; the instance exists for the Canvas callbacks and the run thread.
 */
public final class DinoGameCanvas extends Canvas implements Runnable {

	// INICIALIZACION
		private static boolean isInitialized = false;
		/**
		 * True only when the device reports both pointer presses and pointer drags; set once in
		 * the constructor and consulted by the help-page timing in paint.
		 */
		public static boolean pointerSupported;
		/**
		 * Set to true when the logo screen's assets are loaded.
		 */
		public static boolean showingLogo = false;
	// ALMACENAMIENTO
		private static RecordStore languageStore = null;
		private static RecordStore saveProgressStore = null;
		private static RecordStore continueStore = null;
		/**
		 * Raw text of the last record read from each store.
		 */
		private static String savedLanguage;
		private static String savedProgress;
		private static String savedContinues;
		/**
		 * When true the logo leads to the language screen instead of the sound screen. It is set
		 * for a null or too-short locale, or by loadLanguageFromStore when nothing is saved and
		 * the locale gave no match.
		 */
		private static boolean localeNeedsSelection;
		/**
		 * Whether the play menu offers continue: set from the progress store and after a completed
		 * level, cleared by a reset.
		 */
		public static boolean continueAvailable;
	// GAME LOOP TIME
		private static int updateSteps = 0;
		private static long frameStartMs = 0L;
		private static long targetMs = System.currentTimeMillis();
		private static int targetFps = 35;
		/**
		 * Integer division gives 28 ms, so the real target is about 35.7 frames a second.
		 */
		private static int frameDurationMs = 1000 / targetFps;
		/**
		 * FPS counter: frames are counted since fpsWindowStartMs and copied into fpsValue about
		 * once a second.
		 */
		private static long fpsWindowStartMs = 0L;
		private static int fpsValue = 0;
		private static int fpsFrameCount = 0;
	// AUDIO
		private static VolumeControl volumeControl;
		/**
		 * Master audio switch read by updateMusic and playSfx; while it is false neither prepares
		 * nor starts a player.
		 */
		public static boolean isAudioEnabled = false;
		/**
		 * Level passed to VolumeControl.setLevel, whose scale runs 0 to 100.
		 */
		private static byte musicVolume = 50;
	// SCREEN STATES
		public static byte screenState = 0;
		private static byte SCREEN_LOGO = 0;
		private static byte SCREEN_LANG = 1;
		private static byte SCREEN_SOUND = 2;
		private static byte SCREEN_DINOSTORY = 3;
		private static byte SCREEN_MAINMENU = 4;
		private static byte SCREEN_GAMEPLAY = 5;
		private static byte SCREEN_MAPMENU = 6;
		private static byte SCREEN_ENDING = 7;
		public static byte SCREEN_LEVELSELECT = 8;
	// COMMON MENU VARIABLES
		private static int introAnimTimer;
		/**
		 * Frame counters that count up by groundScrollSpeed and drop to 0 on reaching 10, 5 and 3.
		 * Drawing code treats 0 as the tick on which a slower animation advances; with a step of
		 * 1, menuFrame3 is 0 on every third frame.
		 */
		public static int menuFrame10;
		public static int menuFrame5;
		public static int menuFrame3;
		/**
		 * Layout values for the 320x240 screen: horizontal centre, text margin and menu positions.
		 */
		public static int centerX = 160;
		public static int textMargin = 10;
		public static int menuCenterY = 120;
		public static int menuSpacing = 48;
		public static int typewriterTimer;
		/**
		 * Input flags set in keyPressed and cleared in keyReleased; keyActionOrSelectPressed
		 * speeds up story text while it is held.
		 */
		public static boolean keyActionOrSelectPressed;
		public static boolean keyRightPressed;
		public static boolean keyLeftPressed;
		public static boolean keyUpPressed;
		public static boolean keyDownPressed;
		public static boolean keyFirePressed;
	// LANG SELECT MENU
		public static int groundScrollX;
		/**
		 * Shared cursor used by the language list (0..2), the sound choice (0..1), the pause menu
		 * (0..2) and the quit confirmation (0..1); unloadAssets resets it to 0.
		 */
		public static byte langSelectIndex = 0;
		/**
		 * Scratch index for the neighbouring language labels in paint.
		 */
		private static byte tempIndex;
		/**
		 * arrowBounce runs 0..14 in steps of 2 and arrowColorBlend 0..190 in steps of 10, both on
		 * the language screen.
		 */
		private static int arrowBounce;
		private static int arrowColorBlend;
		/**
		 * Step added to each frame counter per tick; copied once from GameConfig when the class
		 * loads.
		 */
		private static byte groundScrollSpeed 		= GameConfig.groundScrollSpeed;
		/**
		 * False until loadAssetsForState has run for the current screen; unloadAssets sets it back
		 * so the next screen reloads.
		 */
		public static boolean gfxLoaded = false;
		// LOGO
		private static Image logoImage;
		// LANG SELECT MENU GFX
			private static Image starsImage;
			private static Sprite starsSprite;
			/**
			 * Current animation frame, 0..3, of each of the three star waves.
			 */
			private static byte[] starsAnimFrames = new byte[3];
			/**
			 * Star wave phase: 0 shows only the first wave, 1 adds the second, 2 shows the first
			 * and the third.
			 */
			private static int starsPhase;
			/**
			 * Outward offsets of the three waves, each 0..15 and wrapping; starsOffsetY raises the
			 * second wave and starsOffsetY2 lowers the third.
			 */
			private static int starsOffsetX;
			private static int starsOffsetX2;
			private static int starsOffsetX3;
			private static int starsWobble;
			private static int starsOffsetY;
		    private static int starsOffsetY2;
			// MAIN MENU BG
		    public static Image menuImage;
			public static Image menuGroundImage;
		// MAIN MENU GFX
			public static Image titleImage;
			private static Image eggSmallPreviewImage;
			public static Sprite eggMenuSprite;
		// INTRO GFX
			public static Image introBgImage;
			public static Image introDino1Image;
			public static Image introDinoBlinkImage;
			public static Image dino2Img;
			public static Image chikenImage;
			public static Image introDino3Img;
			public static Image introMusImg;
			public static Image introDiki1Image;
			public static Image introDikiBlinkImage;
			public static Image introDiki2Image;
			public static Image introMus1Image;
			public static Image introMus2Image;
	// GAME GFX
		private static Image tilesImage;
		public static Sprite tilesSprite;
		public static Image eggPreviewImage;
		/**
		 * Twenty egg sprites and twenty park sprites are built over one shared image each, so each
		 * keeps its own frame and position.
		 */
		public static Sprite[] eggSprites = new Sprite[20];
		private static Image explosionImage;
		public static Sprite explosionSprite;
		private static Image dikiImage;
		public static Sprite dikiSprite;
		private static Image brotherImage;
		public static Sprite brotherSprite;
		// ENEMIES
			public static Image triceratopsLevelImage;
			/**
			 * Five sprites per enemy kind, each cut into a 5 by 2 frame grid.
			 */
			public static Sprite[] triceratopsSprites = new Sprite[5];
			public static Image parkImage;
			public static Sprite[] parkSprites = new Sprite[20];
			public static Image borderImage;
		// MAP MENU GFX
			public static Image mapMenuImage;
			public static Image dikiHeadImage;
			public static Image closedLevelImage;
			public static Image shadowImage;
			public static Image hitLevelImage;
			public static Image spitLevelImage;
			public static Image tRexLevelImage;
			public static Sprite[] tRexSprites = new Sprite[5];
			public static Image pauseInGameImage;
		// LEVEL MANAGEMENT
			public static boolean isLevelPlaying;
			/**
			 * Level index 0..14 in three worlds of five: 0..4 jungle, 5..9 mountain, 10..14
			 * volcano, which selects tiles, park image and music.
			 */
			public static byte currentLevel = 0;
			public static Image gameOverImage;
		private static Image rottenEggImage;
		public static Sprite rottenEggSprite;
		public static int rottenEggHeight;
		/**
		 * Value 1..5 read from the continue store; 5 when nothing usable is saved and after a
		 * reset.
		 */
		public static byte continueLevel;
	// MUSIC
		public static Player menuMusic;
		private static Player winMusic;
		private static Player mountainMusic;
		private static Player volcanoMusic;
		private static Player jungleMusic;
		private static Player endingMusic;
		private static Player deathMusic;
		
		/**
		 * Ids passed to createMusic and updateMusic to choose the resource and the loop point.
		 */
		private static byte MUSIC_MENUMAIN 		= 1;
		private static byte MUSIC_WIN 			= 2;
		private static byte MUSIC_MOUNTAIN 		= 3;
		private static byte MUSIC_VOLCANO 		= 4;
		private static byte MUSIC_JUNGLE 		= 5;
		private static byte MUSIC_ENDING 		= 6;
		private static byte MUSIC_GAMEOVER 		= 7;
	// SFX
		private static Player boomSFX;
		private static Player eggSFX;
		private static Player itemSFX;
		private static Player brotherSFX;
		
		/**
		 * Ids passed to createSfx and playSfx to choose the effect resource.
		 */
		private static byte SFX_BOOM 			= 1;
		private static byte SFX_EGG 			= 2;
		private static byte SFX_ITEM 			= 3;
		private static byte SFX_BROTHER 		= 4;
	
	// Peticiones de sonido atendidas al final de paint
	public static boolean playBoomSfx;
	public static boolean playItemSfx;
	public static boolean playGameOverMusic;
	public static boolean playEggSfx;
	public static boolean playWinMusic;
	public static boolean playBrotherSfx;
	/**
	 * musicStopped keeps world music from being updated and drops pending effect requests.
	 * musicPlaying and sfxStarted record whether a tune or an effect has been started, one flag
	 * each shared by all players.
	 */
	public static boolean musicStopped;
	public static boolean musicPlaying;
	public static boolean sfxStarted;
	
	/**
	 * Set by the confirm key on story and help pages; paint then completes the text and advances
	 * after a short pause.
	 */
	private static boolean awaitingConfirm = false;
	/**
	 * Progress through a left, right, left, right sequence on the credits screen, from 0 to 4.
	 */
	public static byte cheatState = 0;
	
	private static String deviceLocale;
	/**
	 * True when the locale alone chose a language, which stops loadLanguageFromStore from asking
	 * for one.
	 */
	private static boolean languageResolved;
	
	// Indica si getMediaTime() devuelve milisegundos en lugar de microsegundos
	private static boolean mediaTimeInMillis;

	
	/**
	 * Picks the language from the platform locale: an "en" or "es" prefix gives index 0 or 1, and
	 * the exact string "pt-BR" gives 2. A null or one-character locale forces the language screen;
	 * any other locale leaves localeNeedsSelection false here, and loadLanguageFromStore sets it
	 * later if no language was saved.
	 */
	public DinoGameCanvas() {

			this.setFullScreenMode(true);
			
			pointerSupported = hasPointerEvents() && hasPointerMotionEvents();
			deviceLocale = System.getProperty("microedition.locale");
	         
			if (deviceLocale != null && deviceLocale.length() >= 2) {
	        	 
	        	 if("en".equals(deviceLocale.substring(0, 2))) {
					GameConfig.languageIndex = 0;
					localeNeedsSelection = false;
					languageResolved = true;					
					
				} else if("es".equals(deviceLocale.substring(0, 2))) {
					GameConfig.languageIndex = 1;
					localeNeedsSelection = false;
					languageResolved = true;
					
				} else if("pt-BR".equals(deviceLocale)) {
					GameConfig.languageIndex = 2;
					localeNeedsSelection = false;
					languageResolved = true;
				
	        	 }
	         } else {
				localeNeedsSelection = true;
	         }
	}

	/**
	 * Body of the game thread. Fonts load once, then each pass paints a frame, waits in tickFrame
	 * and advances the shared counters, so paint reads the counter values left by the previous
	 * pass.
	 */
	public final void run() {

		// Slot 0 is the small font used for story text; slot 1 holds two variants of the big font
		// used for menu labels.
		TextRenderer.init();
		TextRenderer.loadFont(0, "/fnt_small_black.png");
		TextRenderer.loadFontVariant(1, "/fnt_big1.png", 0);
		TextRenderer.loadFontVariant(1, "/fnt_big2.png", 1);
		
		
		for (;;) {

			// serviceRepaints blocks until paint has returned, so each pass draws exactly one
			// frame before the timing step.
			this.repaint();
			this.serviceRepaints();
			
			tickFrame();
			
			// Counters reset to 0 rather than wrapping by modulo, so a step larger than 1 can skip
			// values; with a step of 1, menuFrame10 runs 0..9.
			menuFrame10 = menuFrame10 + groundScrollSpeed;
			if (menuFrame10 >= 10) {
				DinoGameCanvas.menuFrame10 = 0;
			}


			menuFrame5 = menuFrame5 + groundScrollSpeed;
			if (menuFrame5 >= 5) {
				DinoGameCanvas.menuFrame5 = 0;
			}


			menuFrame3 = menuFrame3 + groundScrollSpeed;
			if (menuFrame3 >= 3) {
				menuFrame3 = 0;
			}
			
			
			// Counts revealed characters for TextRenderer.draw. It grows without bound until a screen or
			// story stage resets it.
			typewriterTimer = typewriterTimer + groundScrollSpeed;
			
			if (pointerSupported) {
				
			}

		}

	}

	/**
	 * Loads what the current screenState needs, once per screen: gfxLoaded guards entry and is set
	 * at the end. A load error is caught and printed, leaving the failing field and those after it
	 * in the same block unassigned. Story images depend on DinoScene.currentStage and game tiles
	 * on currentLevel, so callers set those before calling.
	 */
	private void loadAssetsForState() {
		// verifica si se han cargado las imagenes de la pantalla en curso
		if (!gfxLoaded) {

			if (screenState == SCREEN_LOGO) {
				try {

					logoImage 	= Image.createImage("/logo.png");
				} catch (Exception e) {

				}

				DinoGameCanvas.showingLogo = true;

				gfxLoaded = true;
				
				// The three stores are read on the first logo frame, before paint uses
				// localeNeedsSelection to choose between the language and sound screens.
				loadLanguageFromStore();
				DinoGameCanvas.loadProgressFromStore();
				DinoGameCanvas.loadContinueFromStore();
				

			} else if (screenState == SCREEN_LANG || screenState == SCREEN_SOUND) {

				try {
 
					starsImage 	= Image.createImage("/stars.png");
					// The stars image holds four frames side by side, matching the frames 0..3
					// that drawStars cycles through.
					starsSprite = new Sprite(starsImage, (starsImage.getWidth()/4), starsImage.getHeight());
					
					menuImage 		= Image.createImage("/menu.png");
					menuGroundImage 		= Image.createImage("/menuground.png");
					
				} catch (Exception e) {
					System.out.print("Error loading GFX MENULANG");
				}
				
				
			} else if (screenState == SCREEN_DINOSTORY) {
				try {
					
					if(DinoScene.currentStage == 0) {
						introBgImage 	= Image.createImage("/b1.png");
						introDino1Image 	= Image.createImage("/dino1.png");
						introDinoBlinkImage 	= Image.createImage("/dino1b.png");				
						
						dino2Img 		= Image.createImage("/dino2.png");
						chikenImage 		= Image.createImage("/chiken.png");
					}
					else if(DinoScene.currentStage == 1) {
						introBgImage 	= Image.createImage("/b2.png");
						introDino3Img 	= Image.createImage("/dino3.png");
					}
					else if(DinoScene.currentStage == 2) {
						introBgImage 	= Image.createImage("/b3.png");
						introMusImg 	= Image.createImage("/mus.png");
					}

					else if(DinoScene.currentStage == 3) {
						introDiki1Image 	= Image.createImage("/diki1.png");
						introDikiBlinkImage 	= Image.createImage("/diki1b.png");	
					}
					else if(DinoScene.currentStage == 4) {
						
						// Stage 4 plays the explosion effect, so its player is created with the
						// stage images.
						this.createSfx(SFX_BOOM);
						introBgImage 	= Image.createImage("/b5.png");
						introDiki2Image 	= Image.createImage("/diki2.png");
						introMus1Image 	= Image.createImage("/mus1.png");
						introMus2Image 	= Image.createImage("/mus2.png");
						
						starsImage 	= Image.createImage("/stars.png");
						starsSprite = new Sprite(starsImage, (starsImage.getWidth()/4), starsImage.getHeight());
					}
										
				} catch (Exception e) {
					System.out.print("Error");
				}
				
				
			}
			else if (screenState == SCREEN_MAINMENU) {
				try {
					
					starsImage 	= Image.createImage("/stars.png");
					starsSprite = new Sprite(starsImage, (starsImage.getWidth()/4), starsImage.getHeight());
					menuImage 		= Image.createImage("/menu.png");
					menuGroundImage 		= Image.createImage("/menuground.png");
					titleImage 	= Image.createImage("/rotulo.png");
					eggSmallPreviewImage 	= Image.createImage("/eggmenu.png");
					eggMenuSprite = new Sprite(eggSmallPreviewImage, (eggSmallPreviewImage.getWidth()/2), eggSmallPreviewImage.getHeight());
					
				} catch (Exception e) {
					System.out.print("Error loading GFX MENULANG");
				}
				
				
			}

			else if (screenState == SCREEN_ENDING) {
				try {

					introBgImage 	= Image.createImage("/ending.png");
					
				} catch (Exception e) {
					System.out.print("Error loading GFX MENULANG");
				}
				
				
			}
			else if (screenState == SCREEN_GAMEPLAY) {
				try {
					
					// All four effect players are created for gameplay, since the request handler
					// at the end of paint stops each of them before playing one.
					this.createSfx(SFX_BOOM);
					this.createSfx(SFX_ITEM);
					this.createSfx(SFX_EGG);
					this.createSfx(SFX_BROTHER);
					
					shadowImage 	= Image.createImage("/shadow.png");
					hitLevelImage 	= Image.createImage("/hit.png");
					
					starsImage 	= Image.createImage("/stars.png");
					starsSprite = new Sprite(starsImage, (starsImage.getWidth()/4), starsImage.getHeight());
					
					dikiImage 	= Image.createImage("/diki.png");
					// Diki's sheet is 4 columns by 5 rows; its collision box is a 10 by 15 area at
					// (20, 25) inside the frame.
					dikiSprite = new Sprite(dikiImage, (dikiImage.getWidth()/4), (dikiImage.getHeight()/5));
					dikiSprite.defineCollisionRectangle(20, 25, 10, 15);
					
					brotherImage 	= Image.createImage("/brother.png");
					brotherSprite = new Sprite(brotherImage, (brotherImage.getWidth()/4), brotherImage.getHeight());
					
					triceratopsLevelImage 	= Image.createImage("/triceratops.png");
					tRexLevelImage 	= Image.createImage("/tiranosaurio.png");
					spitLevelImage 	= Image.createImage("/spit.png");
					eggPreviewImage 	= Image.createImage("/egg.png");
					
					explosionImage 	= Image.createImage("/explosion.png");
					// The explosion is six frames in a row.
					explosionSprite = new Sprite(explosionImage, (explosionImage.getWidth()/6), explosionImage.getHeight());
					
					borderImage 	= Image.createImage("/bordergame.png");
					pauseInGameImage 	= Image.createImage("/pause.png");
					gameOverImage 	= Image.createImage("/gameover.png");
					
					rottenEggImage 	= Image.createImage("/eggwifi.png");
					rottenEggSprite = new Sprite(rottenEggImage, (rottenEggImage.getWidth()/4), rottenEggImage.getHeight());
					// rottenEggHeight keeps the full image height.
					rottenEggHeight = rottenEggImage.getHeight();
					
					// Tiles y parque segun el mundo del nivel actual
					if (currentLevel <= 4) {
						tilesImage 	= Image.createImage("/tilesjungle.png");
						parkImage 	= Image.createImage("/museupark.png");
					} else if (currentLevel >= 5 && currentLevel <= 9) {
						tilesImage 	= Image.createImage("/tilesmountain.png");
						parkImage 	= Image.createImage("/dyleupark.png");
					} else if (currentLevel >= 10) {
						tilesImage 	= Image.createImage("/tilesvolcan.png");
						parkImage 	= Image.createImage("/dyleupark.png");
					}
					
					for (int i = 0; i < 20; i++) {
						eggSprites[i] = new Sprite(eggPreviewImage, (eggPreviewImage.getWidth()/2), eggPreviewImage.getHeight());
						// Park sprites are cut into 4 by 9 frames.
						parkSprites[i] = new Sprite(parkImage, (parkImage.getWidth()/4), (parkImage.getHeight()/9));
					}
					for (int i = 0; i < 5; i++) {
						triceratopsSprites[i] = new Sprite(triceratopsLevelImage, (triceratopsLevelImage.getWidth()/5), (triceratopsLevelImage.getHeight()/2));
						tRexSprites[i] = new Sprite(tRexLevelImage, (tRexLevelImage.getWidth()/5), (tRexLevelImage.getHeight()/2));
					}
					
					// Tiles form a 14 by 2 frame sheet. tilesSprite is assigned last, so it is set
					// only when every earlier load in this block succeeded, and paint checks it
					// before rendering gameplay. Its collision box starts 18 px above the frame
					// and is 18 px taller than it.
					tilesSprite = new Sprite(tilesImage, (tilesImage.getWidth()/14), (tilesImage.getHeight()/2));
					tilesSprite.defineCollisionRectangle(0, -18, tilesSprite.getWidth(), 18 + tilesSprite.getHeight());
					
				} catch (Exception e) {
					System.out.print("Error loading GFX GAME");
				}
				
				
			}
			else if (screenState == SCREEN_MAPMENU) {
				try {
 
					mapMenuImage 	= Image.createImage("/isle.png");
					closedLevelImage 	= Image.createImage("/stages.png");
					dikiHeadImage 	= Image.createImage("/dikihead.png");

					
				} catch (Exception e) {
					System.out.print("Error loading GFX MAP");
				}
				
				
			}
			
			
			// INDICA QUE LA PANTALLA CORRESPONDIENTE YA FUE CARGADA E INICIADA
			gfxLoaded = true;

			
		}
	}

	/**
	 * Drops screen images so they can be collected, resets per-screen counters and DinoScene
	 * offsets, then clears gfxLoaded so the next loadAssetsForState reloads. Game images are
	 * released only while screenState is still SCREEN_GAMEPLAY, so callers run this before
	 * assigning the new state. Star animation state and the audio players are left as they are.
	 */
	private static void unloadAssets() {
        logoImage 			= null;
        
        // reset de variables
        typewriterTimer 			= 0;
        groundScrollX 				= 0;
        // Reset here because several screens reuse langSelectIndex as their cursor.
        langSelectIndex 			= 0;
        
        starsImage			= null;
        starsSprite 	= null;
        
        
        menuImage			= null;
        menuGroundImage 			= null;
        
        // reset de imagenes intro pantalla
        DinoScene.verticalOffset 	= 0;
        DinoScene.scrollX 			= 0;
        DinoScene.bounceY 			= 0;
        introBgImage 			= null;
		introDino1Image 		= null;
		introDinoBlinkImage 	= null;
		dino2Img 				= null;
		chikenImage 			= null;
		introDino3Img 			= null;
		introMusImg 			= null;
		introDiki1Image 	= null;
		introDikiBlinkImage 	= null;
		introDiki2Image 	= null;
		introMus1Image 	= null;
		introMus2Image 	= null;
		titleImage 			= null;
		eggSmallPreviewImage 	= null;
		eggMenuSprite 	= null;
 
		mapMenuImage 			= null;
		closedLevelImage 		= null;
		dikiHeadImage 			= null;

        // reset de imagenes del juego
        if(screenState == SCREEN_GAMEPLAY) {
        	shadowImage 		= null;
        	dikiImage 			= null;
        	dikiSprite 			= null;
        	brotherImage 		= null;
        	brotherSprite 		= null;
        	parkImage 			= null;
        	triceratopsLevelImage = null;
        	tRexLevelImage 		= null;
        	eggPreviewImage 	= null;
        	explosionImage 		= null;
        	explosionSprite 	= null;
            borderImage 		= null;
            tilesImage 			= null;
            tilesSprite 		= null;
            pauseInGameImage 	= null;
            rottenEggSprite 	= null;
            rottenEggImage 		= null;
            
            for (int i = 0; i < 20; i++) {
            	eggSprites[i] = null;
            	parkSprites[i] = null;
            }
            for (int i = 0; i < 5; i++) {
            	tRexSprites[i] = null;
            	triceratopsSprites[i] = null;
            }
		}
        
        // Collection is requested once the references are dropped, before the next screen loads
        // its images.
        System.gc();
			
		gfxLoaded = false;
		
		
	}

	
	/**
	 * Draws one frame for screenState, loading assets first where needed, then serves at most one
	 * pending sound request. Screens drawn by ScreenRenderer or GamePlay render only once
	 * gfxLoaded is true, so nothing of them is drawn on the frame that loads them.
	 */
	public final void paint(Graphics g) {

		// PANTALLA DE LOGO
		if (screenState == SCREEN_LOGO) {
			
			// The logo stays for 51 frames, about 1.4 s at 28 ms a frame, then gives way to the
			// language or sound screen.
			loadAssetsForState();
				
			g.setColor(255, 255, 255);
			
			g.fillRect(0, 0, 320, 240);
			
			g.drawImage(logoImage, 160, 120, Graphics.VCENTER | Graphics.HCENTER);
			
			if (localeNeedsSelection) {				
				this.transitionTo(SCREEN_LANG, 50);											
			} else {
				this.transitionTo(SCREEN_SOUND, 50);				
			}
			
			
		}
		// Pantalla de seleccion de idioma
		else if (screenState == SCREEN_LANG) {
			
			loadAssetsForState();
			
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 320, 240);
			g.setColor(0x02, 0x7A, 0x1B);
			g.fillRect(0, 0, 320, 240);
			
			// Cielo con degradado
			for (int i = 0 ; i < 76; i++) {
				
				// Bands 12 px tall every 3 px overlap, and each step lowers red and green by 1 and
				// blue by 3. Band 0 at y 0 is (77, 196, 252); band 75 at y 225 is (2, 121, 27),
				// close to the green fill beneath.
				g.setColor(77 - i, 196 - i, 252 - (i << 1) - (i));
				g.fillRect(0, 0 + (i << 1) +(i), 320, 12);
			}
			
			// The ground moves 1 px on each frame where menuFrame3 is 0.
			if(DinoGameCanvas.menuFrame3 == 0) {
				DinoGameCanvas.groundScrollX= DinoGameCanvas.groundScrollX+1;
			}
			if(DinoGameCanvas.groundScrollX>= menuGroundImage.getWidth()) {
				DinoGameCanvas.groundScrollX = 0;
			}
			
			// The strip is drawn at groundScrollX and again one width to its left, so the two
			// copies join without a gap as it scrolls.
			g.drawImage(menuGroundImage, DinoGameCanvas.groundScrollX, 240, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(menuGroundImage, DinoGameCanvas.groundScrollX - menuGroundImage.getWidth(), 240, Graphics.BOTTOM | Graphics.LEFT);
						
		    g.drawImage(menuImage, 0, 0, 0);
		    
		    // Adds 10 per frame and restarts at 200, so the green channel below runs from 255 down
		    // to 65 and the colour pulses from yellow toward red. The triangles use the same
		    // colour, since drawStars paints only sprites.
		    arrowColorBlend = (arrowColorBlend + 10);
		    if (arrowColorBlend == 200) {
		    	arrowColorBlend =  0;
			}
			
			g.setColor(255, 255 - arrowColorBlend, 0x00);
		    // Star spacing assumes 13 px per character: a 7-letter label gives halfWidth 45.
		    DinoGameCanvas.drawStars(g, (centerX - 7), GameConfig.langOptionMiddleY - 8, (GameStrings.menuLabels[DinoGameCanvas.langSelectIndex][GameConfig.languageIndex].length() * 13)/2);
			    
		    
		    if(DinoGameCanvas.menuFrame3 == 0) {
		    	// Bounce goes 0, 2, ... 14 one step per third frame, then resets when it reaches
		    	// 16.
		    	arrowBounce += 2;
			}
			if(arrowBounce >= 15) {
				arrowBounce = 0;
				
			}
	        // The upper triangle points up with its apex 30 px plus the bounce above the top
	        // label; the lower one mirrors it below the bottom label.
	        g.fillTriangle(160, GameConfig.langOptionTopY - 30 - arrowBounce, 145, GameConfig.langOptionTopY - 30 - arrowBounce + 15, 175, GameConfig.langOptionTopY - 30 - arrowBounce + 15);
	        g.fillTriangle(160, GameConfig.langOptionBottomY + 30 + arrowBounce, 145, GameConfig.langOptionBottomY + 30 + arrowBounce - 15, 175, GameConfig.langOptionBottomY + 30 + arrowBounce - 15);
			
	        // Neighbouring labels wrap: with three languages and index 0, the upper label shows
	        // entry 2 and the lower one entry 1.
	        tempIndex = (byte) (langSelectIndex - 1);
			if (tempIndex < 0) {
				tempIndex = (byte) (GameConfig.languageCount - 1);
			}
			TextRenderer.draw(g, 1, GameStrings.menuLabels[tempIndex ][GameConfig.languageIndex], centerX, GameConfig.langOptionTopY, -3, 3, -1);
			
			tempIndex = langSelectIndex;
			// The selected middle label differs from its neighbours only in the 387 argument.
			TextRenderer.draw(g, 1, GameStrings.menuLabels[tempIndex ][GameConfig.languageIndex], centerX, GameConfig.langOptionMiddleY, -3, 387, -1);
			
			tempIndex = (byte) (langSelectIndex + 1);
			if (tempIndex > GameConfig.languageCount - 1) {
				tempIndex = 0;
			}
			TextRenderer.draw(g, 1, GameStrings.menuLabels[tempIndex ][GameConfig.languageIndex], centerX, GameConfig.langOptionBottomY, -3, 3, -1);
			
			DinoGameCanvas.drawFooterLeft(g);

			
			
		}
		// Pantalla de activacion del sonido
		else if (screenState == SCREEN_SOUND) {
			
			loadAssetsForState();
			
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, 320, 240);
			g.setColor(0x02, 0x7A, 0x1B);
			g.fillRect(0, 0, 320, 240);
			
			// Cielo con degradado
			for (int i = 0 ; i < 76; i++) {
				
				g.setColor(77 - i, 196 - i, 252 - (i << 1) - (i));
				g.fillRect(0, 0 + (i << 1) +(i), 320, 12);
			}
			
			if(DinoGameCanvas.menuFrame3 == 0) {
				DinoGameCanvas.groundScrollX= DinoGameCanvas.groundScrollX+1;
			}
			if(DinoGameCanvas.groundScrollX>= menuGroundImage.getWidth()) {
				DinoGameCanvas.groundScrollX = 0;
			}
			
			g.drawImage(menuGroundImage, DinoGameCanvas.groundScrollX, 240, Graphics.BOTTOM | Graphics.LEFT);
			g.drawImage(menuGroundImage, DinoGameCanvas.groundScrollX - menuGroundImage.getWidth(), 240, Graphics.BOTTOM | Graphics.LEFT);

			g.drawImage(menuImage, 0, 0, 0);

			TextRenderer.draw(g, 1, GameStrings.optionLabels[0][GameConfig.languageIndex], centerX, GameConfig.soundTitleY, -3, 3, -1);
			
			// langSelectIndex 0 highlights the first sound option and 1 the second.
			if (DinoGameCanvas.langSelectIndex == 0) {
			    DinoGameCanvas.drawStars(g, (centerX - 7), GameConfig.soundOption1Y - 8, (GameStrings.optionLabels[1][GameConfig.languageIndex].length() * 13)/2);
			    
			    TextRenderer.draw(g, 1, GameStrings.optionLabels[1][GameConfig.languageIndex], centerX, GameConfig.soundOption1Y, -3, 387, -1);
				
				TextRenderer.draw(g, 1, GameStrings.optionLabels[2][GameConfig.languageIndex], centerX, GameConfig.soundOption2Y, -3, 3,-1);
			} else if (DinoGameCanvas.langSelectIndex == 1) {
				 DinoGameCanvas.drawStars(g, (centerX - 7), GameConfig.soundOption2Y - 8, (GameStrings.optionLabels[2][GameConfig.languageIndex].length() * 13)/2);
				    
				TextRenderer.draw(g, 1, GameStrings.optionLabels[1][GameConfig.languageIndex], centerX, GameConfig.soundOption1Y, -3, 3,  -1);
				    
				TextRenderer.draw(g, 1, GameStrings.optionLabels[2][GameConfig.languageIndex], centerX, GameConfig.soundOption2Y, -3, 387, -1);
				
			}
			
			
			DinoGameCanvas.drawFooterLeft(g);

		}
		else if(screenState == SCREEN_DINOSTORY) {
			// Story pages: DinoScene paints a base, then the stage's pictures and text, which
			// TextRenderer reveals up to typewriterTimer characters. This branch never loads
			// assets, so whoever enters the screen or a stage calls loadAssetsForState.
			g.setColor(26, 63, 2);
			g.fillRect(0, 0, 320, 240);
			  DinoScene.drawScene(g);
			  
			if (DinoGameCanvas.keyActionOrSelectPressed) {
				// Held fire adds 2 per frame on top of run's step, tripling the reveal speed when
				// that step is 1.
				DinoGameCanvas.typewriterTimer = DinoGameCanvas.typewriterTimer + 2;// VELOCIDAD TEXTO
			}
			
			if(DinoScene.currentStage == 0) {
				if(DinoGameCanvas.menuFrame3 == 0) {
					// verticalOffset cycles 0..2, shifting the blink layer to animate it.
					DinoScene.verticalOffset = DinoScene.verticalOffset + 1;
				}
				if(DinoScene.verticalOffset >= 3) {
					DinoScene.verticalOffset = 0;
				}
				
				// The second dinosaur slides in from the right edge 2 px per frame until its full
				// width is on screen; from then the chicken is drawn standing on top of it.
				if(DinoScene.scrollX < dino2Img.getWidth()) {
					DinoScene.scrollX = DinoScene.scrollX + 2;	
				}
				
				// Sky green flickers through 0, 30, ... 120.
				DinoScene.skyGreen = DinoScene.skyGreen + 30;
				if(DinoScene.skyGreen >= 150) {
					DinoScene.skyGreen = 0; 
				}
				g.setColor(255, DinoScene.skyGreen, 0x00);
				g.fillRect(0, 0, 320, 120);
				g.drawImage(introBgImage, 0, 120, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(introDino1Image, 0, 120, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(introDinoBlinkImage, 0, (120) + DinoScene.verticalOffset, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(dino2Img, 320 - DinoScene.scrollX, 120, Graphics.BOTTOM | Graphics.LEFT);
				
				if(DinoScene.scrollX >= dino2Img.getWidth()) {
					g.drawImage(chikenImage, 320 - DinoScene.scrollX, 120 - dino2Img.getHeight(), Graphics.BOTTOM | Graphics.LEFT);
				}
		          
		          String[] paragraphs = new String[1];
		          paragraphs[0] = GameStrings.storyLabels[0][GameConfig.languageIndex];
		          
		          // Text box: x = 10 + 4 + 10 = 24, y 144, width 320 - 20 - 8 - 20 = 272.
		          TextRenderer.draw(g, 0,
		        		  paragraphs, 
		        		  textMargin + 4 +10, 
		        		  144, 
		        		  320 - (textMargin << 1) - 8 - 20, 
		        		  1, 
		        		  18, 
		        		  0, 
		        		  0, 
		        		  DinoGameCanvas.typewriterTimer, true);
		          
			}
			else if(DinoScene.currentStage == 1) {
				// The offset is not wrapped here, so the dinosaur drifts right 1 px every third
				// frame until the stage changes.
				if(DinoGameCanvas.menuFrame3 == 0) {
					DinoScene.verticalOffset = DinoScene.verticalOffset + 1;
				}
				
				g.drawImage(introBgImage, 0, 120, Graphics.BOTTOM | Graphics.LEFT);
				g.drawImage(introDino3Img, 320 - introDino3Img.getWidth() + DinoScene.verticalOffset, 120, Graphics.BOTTOM | Graphics.LEFT);
			
		          String[] paragraphs = new String[1];
		          paragraphs[0] = GameStrings.storyLabels[1][GameConfig.languageIndex];
		          
		          TextRenderer.draw(g, 0,
		        		  paragraphs, 
		        		  textMargin + 4 +10, 
		        		  144, 
		        		  320 - (textMargin << 1) - 8 - 20, 
		        		  1, 
		        		  18, 
		        		  0, 
		        		  0, 
		        		  DinoGameCanvas.typewriterTimer, true);
		          
			}
			else if(DinoScene.currentStage == 2) {
				if(DinoGameCanvas.menuFrame3 == 0) {
					DinoScene.verticalOffset = DinoScene.verticalOffset + 1;
				}
				g.drawImage(introBgImage, 0, 120, Graphics.BOTTOM | Graphics.LEFT);
				// Anchored by its right edge, so as verticalOffset grows the image moves left and
				// down.
				g.drawImage(introMusImg, introMusImg.getWidth() - DinoScene.verticalOffset, (120) + DinoScene.verticalOffset, Graphics.BOTTOM | Graphics.RIGHT);
				
				
				
				// Repaints the lower half and the scene over it, hiding whatever part of the image
				// sinks below y 120.
				g.setColor(26, 63, 2);
				g.fillRect(0, 120, 320, 240);
				DinoScene.drawScene(g);
				  

		          String[] paragraphs = new String[1];
		          paragraphs[0] = GameStrings.storyLabels[2][GameConfig.languageIndex];
		          
		          TextRenderer.draw(g, 0,
		        		  paragraphs, 
		        		  textMargin + 4 +10, 
		        		  144, 
		        		  320 - (textMargin << 1) - 8 - 20, 
		        		  1, 
		        		  18, 
		        		  0, 
		        		  0, 
		        		  DinoGameCanvas.typewriterTimer, true);
		          
			}
			else if(DinoScene.currentStage == 3) {
				// Once every 10 frames the blink layer moves down 1 px, stopping at a sixteenth of
				// its height.
				if(DinoGameCanvas.menuFrame10 == 0 ) {
					if(DinoScene.verticalOffset < (introDikiBlinkImage.getHeight() >> 4)) {
						DinoScene.verticalOffset = DinoScene.verticalOffset + 1;
					}
				}
				
				g.setColor(132, 73, 50);
				g.fillRect(0, 0, 320, 120);
				
				g.fillRect(0, 0, 320, 120);
				
				g.drawImage(introDiki1Image, 160, 120, Graphics.BOTTOM | Graphics.HCENTER);
				g.drawImage(introDikiBlinkImage, 160, (120) + DinoScene.verticalOffset, Graphics.BOTTOM | Graphics.HCENTER);
								
              
                String[] paragraphs = new String[1];
                
                paragraphs[0] = GameStrings.storyLabels[3][GameConfig.languageIndex];
                
                TextRenderer.draw(g, 0,
              		  paragraphs, 
              		  textMargin + 4 +10, 
              		  144, 
              		  320 - (textMargin << 1) - 8 - 20, 
              		  1, 
              		  18, 
              		  0, 
              		  0, 
              		  DinoGameCanvas.typewriterTimer, true);
              
			}
			else if(DinoScene.currentStage == 4) {
				
				if(DinoGameCanvas.menuFrame5 == 0) {
					DinoScene.verticalOffset = DinoScene.verticalOffset + 1;
				}
				// scrollX cycles 0, 1, 2 to shake the background; bounceY grows by 3 each frame
				// with no bound, sending the two images right and up from (50, 50).
				DinoScene.scrollX++;
				if(DinoScene.scrollX > 2) {
					DinoScene.scrollX = 0;
				}
				DinoScene.bounceY = DinoScene.bounceY + 3;
				DinoScene.skyGreen = DinoScene.skyGreen + 30;
				// Sky green cycles 0..180 on this stage.
				if(DinoScene.skyGreen >= 200) {
					DinoScene.skyGreen = 0; 
				}
				g.setColor(255, DinoScene.skyGreen, 0x00);
				g.fillRect(0, 0, 320, 120);
				g.drawImage(introBgImage, 160 - DinoScene.scrollX, 120, Graphics.BOTTOM | Graphics.HCENTER);
				
				DinoGameCanvas.drawStars(g, 50, 50, (8));
				g.drawImage(introMus1Image, 50 + DinoScene.bounceY, 50, Graphics.VCENTER | Graphics.HCENTER);
				g.drawImage(introMus2Image, 50, 50 - DinoScene.bounceY, Graphics.VCENTER | Graphics.HCENTER);
				
				g.drawImage(introDiki2Image,160 + DinoScene.verticalOffset, 120, Graphics.BOTTOM | Graphics.HCENTER);
				
                
                String[] paragraphs = new String[1];
                
                paragraphs[0] = GameStrings.storyLabels[4][GameConfig.languageIndex];
                
                TextRenderer.draw(g, 0,
              		  paragraphs, 
              		  textMargin + 4 +10, 
              		  144, 
              		  320 - (textMargin << 1) - 8 - 20, 
              		  1, 
              		  18, 
              		  0, 
              		  0, 
              		  DinoGameCanvas.typewriterTimer, true);
              
			}


			
			
			DinoGameCanvas.drawFooterLeftSecond(g);
			
			// Right-hand footer on the bottom edge at x 317.
			TextRenderer.draw(g, 1, GameStrings.footerLabels[1][GameConfig.languageIndex], 317, 240, -3, 72, -1);  

			if(DinoScene.currentStage == 4) {
				// The explosion starts once; sfxStarted stays true after playSfx has started it,
				// so later frames skip the call.
				if( !(sfxStarted) ){	
	
					playSfx(boomSFX, SFX_BOOM);
				}
	
			} 
			//INDICADOR DEL CHECK
			if(awaitingConfirm == true) {

				
				// The first confirm completes the text at once; the timer must then pass the text
				// length by 25 before the page advances. A 100-character page is shown whole and
				// moves on once the timer exceeds 125.
				if(typewriterTimer < GameStrings.storyLabels[DinoScene.currentStage][GameConfig.languageIndex].length()) {
					
		            typewriterTimer = GameStrings.storyLabels[DinoScene.currentStage][GameConfig.languageIndex].length() ;
		           
				 }
				if(typewriterTimer > GameStrings.storyLabels[DinoScene.currentStage][GameConfig.languageIndex].length() + 25) {
					
					// Stages 0..3 go to the next stage, releasing assets before currentStage
					// changes and loading them after, so the new stage's images are read. Stage 4
					// ends the story on the main menu.
					if(DinoScene.currentStage < 4) {
						unloadAssets();
						DinoScene.currentStage++;
						
						loadAssetsForState();
						typewriterTimer = 0;
						awaitingConfirm = false;							
					}
					else {
						unloadAssets();
						DinoScene.currentStage = 0;
						typewriterTimer = 0;
						awaitingConfirm = false;
						screenState = SCREEN_MAINMENU;		
						loadAssetsForState();
					}
					

					 
				}
			}
				
		}
		else if(screenState == SCREEN_MAINMENU) {
			
			// MENÚ PRINCIPAL DE AUDIO
			if (DinoGameCanvas.menuMusic == null) {

				// Menu music is created on the first frame and updated on later ones, which starts
				// it and keeps it looping.
				this.createMusic(MUSIC_MENUMAIN);

			} else {
				this.updateMusic(DinoGameCanvas.menuMusic, MUSIC_MENUMAIN, true);
			}
			
			// Assets load on this screen's first frame and ScreenRenderer draws from the next one.
			if(gfxLoaded == false) {
				// Cargar imagenes
				loadAssetsForState();
			}
			else {
				ScreenRenderer.render(g);
			}
			// Help pages are optionIndex 0 to 2 and use the same confirm-and-advance timing as the
			// story, each timed by the length of the text ScreenRenderer draws: optionLines[3] for
			// page 2 and, on pointer devices, optionLines[2] for page 1.
			if (ScreenRenderer.screenState == ScreenRenderer.STATE_HELP && awaitingConfirm == true) { 
				if(	(pointerSupported == true) && (ScreenRenderer.optionIndex == 1) ){
					
					if((pointerSupported == true) && (ScreenRenderer.optionIndex == 1) ){
						
						if(typewriterTimer < GameStrings.optionLines[2][GameConfig.languageIndex].length()) {
							
				             typewriterTimer = GameStrings.optionLines[2][GameConfig.languageIndex].length() ;
				            
						 }
						if(typewriterTimer > GameStrings.optionLines[2][GameConfig.languageIndex].length() + 25) {
							
							ScreenRenderer.optionIndex++;	
							typewriterTimer = 0;
							awaitingConfirm = false;
							
							// After the third page help closes back to the menu with the help
							// entry, index 2, selected.
							if (ScreenRenderer.optionIndex == 3) {
								ScreenRenderer.optionIndex = 0;
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.textScroll = 0;
								ScreenRenderer.selectedIndex = 2;
								typewriterTimer = 0;
							}
							
						}
					}
					
				}
				else {
					if(typewriterTimer < GameStrings.optionLines[ScreenRenderer.optionIndex == 2 ? 3 : ScreenRenderer.optionIndex][GameConfig.languageIndex].length()) {

						typewriterTimer = GameStrings.optionLines[ScreenRenderer.optionIndex == 2 ? 3 : ScreenRenderer.optionIndex][GameConfig.languageIndex].length() ;
						
			         }
					if(typewriterTimer > GameStrings.optionLines[ScreenRenderer.optionIndex == 2 ? 3 : ScreenRenderer.optionIndex][GameConfig.languageIndex].length() + 25) {
						
						ScreenRenderer.optionIndex++;	
						typewriterTimer = 0;
						awaitingConfirm = false;
						
						if (ScreenRenderer.optionIndex == 3) {
							ScreenRenderer.optionIndex = 0;
							ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
							ScreenRenderer.textScroll = 0;
							ScreenRenderer.selectedIndex = 2;
							typewriterTimer = 0;
						}
						
					}
					 
				}
			}		
			
		}
		else if(screenState == SCREEN_MAPMENU) {
			
			// MENÚ PRINCIPAL DE AUDIO
			if (DinoGameCanvas.menuMusic == null) {

				this.createMusic(MUSIC_MENUMAIN);

			} else {
				this.updateMusic(DinoGameCanvas.menuMusic, MUSIC_MENUMAIN, true);
			}
			
			if(gfxLoaded == false) {
				// Cargar imagenes
				loadAssetsForState();
			}
			else {
				ScreenRenderer.render(g);
			}
			
			
		}	
		else if(screenState == SCREEN_GAMEPLAY) {
			
			// Musica del mundo mientras se juega
			if (!GamePlay.isPaused && GamePlay.playerLives > 0) {
				// The world tune follows the level ranges. The player is created before
				// updateMusic so the call receives the new instance, and no tune is created or
				// updated while paused, with no lives left, or with musicStopped set.
				if (currentLevel <= 4 && !musicStopped) {
					if (jungleMusic == null) {
						createMusic(MUSIC_JUNGLE);
					}
					updateMusic(jungleMusic, MUSIC_JUNGLE, true);
				} else if (currentLevel >= 5 && currentLevel <= 9 && !musicStopped) {
					if (mountainMusic == null) {
						createMusic(MUSIC_MOUNTAIN);
					}
					updateMusic(mountainMusic, MUSIC_MOUNTAIN, true);
				} else if (currentLevel >= 10 && !musicStopped) {
					if (volcanoMusic == null) {
						createMusic(MUSIC_VOLCANO);
					}
					updateMusic(volcanoMusic, MUSIC_VOLCANO, true);
				}
			}
			
			if(gfxLoaded == false) {
				// Cargar imagenes
				loadAssetsForState();
			}
			else if(tilesSprite != null) {
				// GamePlay draws only once tilesSprite exists, which requires the whole gameplay
				// load to have succeeded.
				GamePlay.render(g);
			}
			
		}
		else if (screenState == SCREEN_ENDING) {

			if (DinoGameCanvas.endingMusic == null) {

				createMusic(MUSIC_ENDING);

			} else {
				updateMusic(DinoGameCanvas.endingMusic, MUSIC_ENDING, true);
			}
			
			if(gfxLoaded == false) {
				// Cargar imagenes
				loadAssetsForState();
			}
			else {

				g.setColor(26, 63, 2);
				g.fillRect(0, 0, 320, 240);
				  DinoScene.drawScene(g);
				  
				if (DinoGameCanvas.keyActionOrSelectPressed) {
					DinoGameCanvas.typewriterTimer = DinoGameCanvas.typewriterTimer + 2;// VELOCIDAD TEXTO
				}
					
					
				
						// The ending picture is drawn over the scene from the top-left, and the
						// page text over the picture.
						g.drawImage(introBgImage, 0, 0, 0);
						
						if(DinoScene.currentStage == 0) {
				              
			                String[] paragraphs = new String[1];
			                
			                paragraphs[0] = GameStrings.endingLabels[0][GameConfig.languageIndex];
			                
			                TextRenderer.draw(g, 0,
			              		  paragraphs, 
			              		  textMargin + 4 +10, 
			              		  144, 
			              		  320 - (textMargin << 1) - 8 - 20, 
			              		  1, 
			              		  18, 
			              		  0, 
			              		  0, 
			              		  DinoGameCanvas.typewriterTimer, true);
			              
						}
						else if(DinoScene.currentStage == 1) {
			              
			                String[] paragraphs = new String[1];
			                
			                paragraphs[0] = GameStrings.endingLabels[1][GameConfig.languageIndex];
			                
			                TextRenderer.draw(g, 0,
			              		  paragraphs, 
			              		  textMargin + 4 +10, 
			              		  144, 
			              		  320 - (textMargin << 1) - 8 - 20, 
			              		  1, 
			              		  18, 
			              		  0, 
			              		  0, 
			              		  DinoGameCanvas.typewriterTimer, true);
			              
						}


						
						
						DinoGameCanvas.drawFooterLeftSecond(g);

			

			}									

			
		}
		else if (screenState == SCREEN_LEVELSELECT) {
			g.setColor(0, 0, 0);
            g.fillRect(0, 0, 320, 240);  // El fondo cubre toda la pantalla


            g.setColor(255, 255, 255);
            g.drawString("SELECTOR DE NIVEL", 160, 0, g.HCENTER | g.TOP);
            g.drawString("TRAMPOSO!!!!", 160, 240, g.HCENTER | g.BOTTOM);
            
			// Labels read world.stage, with world = level / 5 + 1 and stage = level % 5 + 1: level
			// 7 shows 2.3. The first and last labels omit the arrow that would lead out of range.
			if(currentLevel == 0) {
				g.drawString(" Level 1.1 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 1) {
				g.drawString("<- Level 1.2 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 2) {
				g.drawString("<- Level 1.3 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 3) {
				g.drawString("<- Level 1.4 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 4) {
				g.drawString("<- Level 1.5 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 5) {
				g.drawString("<- Level 2.1 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 6) {
				g.drawString("<- Level 2.2 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 7) {
				g.drawString("<- Level 2.3 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 8) {
				g.drawString("<- Level 2.4 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 9) {
				g.drawString("<- Level 2.5 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 10) {
				g.drawString("<- Level 3.1 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 11) {
				g.drawString("<- Level 3.2 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 12) {
				g.drawString("<- Level 3.3 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 13) {
				g.drawString("<- Level 3.4 ->", 160, 120, g.HCENTER | g.BOTTOM);
			}
			else if(currentLevel == 14) {
				g.drawString("<- Level 3.5", 160, 120, g.HCENTER | g.BOTTOM);
			}
			
			DinoGameCanvas.drawFooterRight(g);

			
		}	
		
		
		// Peticiones de efectos y musica pendientes
		if (musicStopped) {
			// Effect requests are discarded before they can be served while musicStopped is set.
			playBoomSfx = false;
			playEggSfx = false;
			playItemSfx = false;
			playBrotherSfx = false;
		}
		
		if (playBoomSfx) {
			try {
				// One try covers the four stops, so an exception from any of them ends the block
				// before the rest run.
				boomSFX.stop();
				itemSFX.stop();
				eggSFX.stop();
				brotherSFX.stop();
			} catch (Exception e) {
			}
			this.playSfx(boomSFX, SFX_BOOM);
			// The request stays set until sfxStarted shows a start, so it is retried on later
			// frames.
			if (sfxStarted) {
				playBoomSfx = false;
			}
		} else if (playItemSfx) {
			try {
				boomSFX.stop();
				itemSFX.stop();
				eggSFX.stop();
				brotherSFX.stop();
			} catch (Exception e) {
			}
			this.playSfx(itemSFX, SFX_ITEM);
			if (sfxStarted) {
				playItemSfx = false;
			}
		} else if (playBrotherSfx) {
			try {
				boomSFX.stop();
				itemSFX.stop();
				eggSFX.stop();
				brotherSFX.stop();
			} catch (Exception e) {
			}
			this.playSfx(brotherSFX, SFX_BROTHER);
			if (sfxStarted) {
				playBrotherSfx = false;
			}
		} else if (playGameOverMusic) {
			// Game-over and win tunes pass reloadWhenStopped false so they are not recreated when
			// they stop. A null player is created on the first pass and started on a later one,
			// after which musicPlaying clears the request.
			this.updateMusic(deathMusic, MUSIC_GAMEOVER, false);
			if (musicPlaying) {
				playGameOverMusic = false;
			}
		} else if (playWinMusic) {
			this.updateMusic(winMusic, MUSIC_WIN, false);
			if (musicPlaying) {
				playWinMusic = false;
			}
		} else if (playEggSfx) {
			try {
				boomSFX.stop();
				itemSFX.stop();
				eggSFX.stop();
				brotherSFX.stop();
			} catch (Exception e) {
			}
			this.playSfx(eggSFX, SFX_EGG);
			if (sfxStarted) {
				playEggSfx = false;
			}
		}
		
	}

	// Cambia de pantalla tras 50 fotogramas
	private void transitionTo(byte nextState, int delay) {
		// The pre-increment switches screens on call delay + 1 (the 51st for 50) and leaves the
		// counter at 0 for the next transition.
		if (++introAnimTimer > delay) {
			unloadAssets();
			screenState = nextState;
			introAnimTimer = 0;
		}
	}

	/**
	 * Footers sit on the bottom edge: the two left methods draw footerLabels 0 and 3 at x 0, the
	 * two right methods draw 2 and 4 at x 317.
	 */
	public static void drawFooterLeft(Graphics g) {
		TextRenderer.draw(g, 1, GameStrings.footerLabels[0][GameConfig.languageIndex], 0, 240, -3, 68, -1);
	}

	public static void drawFooterRight(Graphics g) {
		TextRenderer.draw(g, 1, GameStrings.footerLabels[2][GameConfig.languageIndex], 317, 240, -3, 72, -1);
	}

	public static void drawFooterLeftSecond(Graphics g) {
		TextRenderer.draw(g, 1, GameStrings.footerLabels[3][GameConfig.languageIndex], 0, 240, -3, 68, -1);
	}

	public static void drawFooterRightSecond(Graphics g) {
		TextRenderer.draw(g, 1, GameStrings.footerLabels[4][GameConfig.languageIndex], 317, 240, -3, 72, -1);
	}

	// Estrellas animadas a ambos lados de la opcion seleccionada, en tres oleadas
	public static void drawStars(Graphics g, int x, int y, int halfWidth) {
		// The first wave moves outward 0..15 px and wraps; its frame advances through 0..3 on
		// every third frame.
		if ((starsOffsetX += groundScrollSpeed) > 15) {
			starsOffsetX = 0;
		}
		if ((starsWobble += groundScrollSpeed) > 15) {
			starsWobble = 0;
		}
		if (menuFrame3 == 0) {
			starsAnimFrames[0]++;
			if (starsAnimFrames[0] == 4) {
				starsAnimFrames[0] = 0;
			}
		}
		// A single sprite is repositioned and painted for each star: left of the label by the
		// offset plus halfWidth, and right of it by the same amount.
		starsSprite.setPosition(x - starsOffsetX - halfWidth, y);
		starsSprite.setFrame(starsAnimFrames[0]);
		starsSprite.paint(g);
		starsSprite.setPosition(x + starsOffsetX + halfWidth, y);
		starsSprite.setFrame(starsAnimFrames[0]);
		starsSprite.paint(g);
		
		// Once the first wave is 5 px out, the second starts from frame 0; with a step of 1 that
		// is five calls after the first wave's offset restarts at 0.
		if (starsOffsetX >= 5 && starsPhase == 0) {
			starsPhase = 1;
			starsAnimFrames[1] = 0;
		}
		// The second wave moves outward at half speed and rises by starsOffsetY; it is drawn only
		// in phase 1, so starting the third wave hides it.
		if (starsPhase == 1) {
			if ((starsOffsetX2 += groundScrollSpeed) > 15) {
				starsOffsetX2 = 0;
			}
			if ((starsOffsetY += groundScrollSpeed) > 15) {
				starsOffsetY = 0;
			}
			if (menuFrame3 == 0) {
				starsAnimFrames[1]++;
				if (starsAnimFrames[1] == 4) {
					starsAnimFrames[1] = 0;
				}
			}
			starsSprite.setPosition(x - (starsOffsetX2 >> 1) - halfWidth, y - starsOffsetY);
			starsSprite.setFrame(starsAnimFrames[1]);
			starsSprite.paint(g);
			starsSprite.setPosition(x + (starsOffsetX2 >> 1) + halfWidth, y - starsOffsetY);
			starsSprite.setFrame(starsAnimFrames[1]);
			starsSprite.paint(g);
		}
		
		if (starsOffsetX2 >= 5 && starsPhase == 1) {
			starsPhase = 2;
			starsAnimFrames[2] = 0;
		}
		if (starsPhase == 2) {
			if ((starsOffsetX3 += groundScrollSpeed) > 15) {
				starsOffsetX3 = 0;
			}
			// The third wave sinks 1 px per call, whatever the scroll step.
			if (++starsOffsetY2 > 15) {
				starsOffsetY2 = 0;
			}
			if (menuFrame3 == 0) {
				starsAnimFrames[2]++;
				if (starsAnimFrames[2] == 4) {
					starsAnimFrames[2] = 0;
				}
			}
			starsSprite.setPosition(x - (starsOffsetX3 >> 1) - halfWidth, y + starsOffsetY2);
			starsSprite.setFrame(starsAnimFrames[2]);
			starsSprite.paint(g);
			starsSprite.setPosition(x + (starsOffsetX3 >> 1) + halfWidth, y + starsOffsetY2);
			starsSprite.setFrame(starsAnimFrames[2]);
			starsSprite.paint(g);
		}
		
		// When the third wave is 5 px out the cycle returns to phase 0 and the first wave's frame
		// restarts.
		if (starsOffsetX3 >= 5 && starsPhase == 2) {
			starsPhase = 0;
			starsAnimFrames[0] = 0;
		}
	}

	// Limita el bucle a la duracion de fotograma objetivo
	private static void tickFrame() {
		// updateSteps counts whole frame durations since targetMs and is capped at 5. With
		// frameDurationMs 28, being 70 ms behind gives 2 and moves targetMs on by 56 ms.
		if ((updateSteps = (int) (((frameStartMs = System.currentTimeMillis()) - targetMs) / frameDurationMs)) > 5) {
			updateSteps = 5;
		}
		// When no whole frame has elapsed, the loop yields until one frame duration has passed
		// since targetMs and counts a single step.
		if (updateSteps == 0) {
			updateSteps = 1;
			while (System.currentTimeMillis() - targetMs < frameDurationMs) {
				Thread.yield();
			}
		}
		targetMs += updateSteps * frameDurationMs;
		// fpsValue holds the frames counted in the last window of just over a second; the sleep
		// below reads it.
		fpsFrameCount++;
		if (System.currentTimeMillis() - fpsWindowStartMs > 1000L) {
			fpsWindowStartMs = System.currentTimeMillis();
			fpsValue = fpsFrameCount;
			fpsFrameCount = 0;
		}
		// The loop sleeps only while it keeps its full rate of more than 35 frames a second.
		if (fpsValue > 35) {
			try {
				Thread.sleep(15L);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Handles each key press by screen. In gameplay it sets movement flags or drives the pause,
	 * quit, game-over and level-end menus; elsewhere it moves cursors and switches screens,
	 * releasing old assets before screenState changes and loading new ones after. Codes -1..-5 and
	 * 116, 98, 102, 104, 103 act as up, down, left, right and fire; -6 mostly confirms or pauses
	 * and -7 goes back.
	 */
	protected final void keyPressed(int keyCode) {
		if (screenState == SCREEN_GAMEPLAY) {
			// Any key resets the idle timers while idle mode is on.
			if (GamePlay.idleMode) {
				GamePlay.idleTimer = 0;
				GamePlay.idleCounter = 0;
			}
			// While a level is live, keys only set flags or pause, and the return skips the menu
			// handling below.
			if (GamePlay.playerLives > 0 && !GamePlay.isPaused && !GamePlay.levelCompleted) {
				switch (keyCode) {
					case -6:
						// Pausing is refused while left, right or up is held.
						if (!keyLeftPressed && !keyRightPressed && !keyUpPressed) {
							GamePlay.isPaused = true;
							GamePlay.isActive = false;
							stopAllPlayers();
						}
						break;
					case -5:
					case 103:
						keyFirePressed = true;
						return;
					case -4:
					case 104:
						// A direction press clears its opposite, so presses leave at most one flag
						// of each pair set.
						keyRightPressed = true;
						keyLeftPressed = false;
						return;
					case -3:
					case 102:
						keyLeftPressed = true;
						keyRightPressed = false;
						return;
					case -2:
					case 98:
						keyDownPressed = true;
						keyUpPressed = false;
						return;
					case -1:
					case 116:
						keyUpPressed = true;
						keyDownPressed = false;
						return;
					default:
						break;
				}
				return;
			}
			// After game over, -6 goes to the main menu; game images are released because
			// screenState is still gameplay when unloadAssets runs.
			if (GamePlay.gameOver && !GamePlay.isPaused) {
				switch (keyCode) {
					case -6:
						stopAllPlayers();
						musicStopped = false;
						playGameOverMusic = false;
						unloadAssets();
						screenState = SCREEN_MAINMENU;
						loadAssetsForState();
						ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
						break;
					default:
						break;
				}
			}
			if (!GamePlay.gameOver && GamePlay.isPaused && !GamePlay.quitConfirm) {
				// Menu de pausa
				switch (keyCode) {
					case -5:
					case 103:
						// Pause cursor: 0 resumes, 1 toggles audio, 2 opens the quit confirmation
						// with the cursor reset to 0.
						if (langSelectIndex == 1) {
							isAudioEnabled = !isAudioEnabled;
							break;
						}
						if (langSelectIndex == 2) {
							GamePlay.quitConfirm = true;
							langSelectIndex = 0;
							break;
						}
						if (langSelectIndex == 0) {
							GamePlay.isPaused = false;
						}
						break;
					case -2:
					case 98:
						if (langSelectIndex < 2) {
							langSelectIndex++;
						}
						break;
					case -1:
					case 116:
						if (langSelectIndex > 0) {
							langSelectIndex--;
						}
						break;
					default:
						break;
				}
			} else if (!GamePlay.gameOver && GamePlay.isPaused && GamePlay.quitConfirm) {
				// Confirmacion de salida
				switch (keyCode) {
					case -5:
					case 103:
						// Quit confirmation: 0 stays in the level, 1 returns to the main menu.
						// Down moves only from 0 to 1.
						if (langSelectIndex == 1) {
							// Quitting discards level progress and goes to the main menu, but not
							// while left, right or up is held.
							if (!keyLeftPressed && !keyRightPressed && !keyUpPressed) {
								GamePlay.levelProgress = 0;
								langSelectIndex = 0;
								GamePlay.quitConfirm = false;
								stopAllPlayers();
								unloadAssets();
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								playGameOverMusic = false;
								screenState = SCREEN_MAINMENU;
								loadAssetsForState();
							}
							break;
						}
						if (langSelectIndex == 0) {
							GamePlay.quitConfirm = false;
						}
						break;
					case -2:
					case 98:
						if (langSelectIndex <= 0) {
							langSelectIndex++;
						}
						break;
					case -1:
					case 116:
						if (langSelectIndex > 0) {
							langSelectIndex--;
						}
						break;
					default:
						break;
				}
			}
			if (GamePlay.levelCompleted) {
				switch (keyCode) {
					case -6:
						// Levels 0..13 lead to the map with the next level selected; level 14
						// leads to the ending. In both, unloadAssets runs before screenState
						// changes and continue becomes available.
						if (currentLevel < 14) {
							ScreenRenderer.screenState = ScreenRenderer.STATE_MAP;
							stopAllPlayers();
							playGameOverMusic = false;
							unloadAssets();
							screenState = SCREEN_MAPMENU;
							loadAssetsForState();
							isLevelPlaying = false;
							currentLevel++;
							musicStopped = false;
							GamePlay.idleMode = false;
							GamePlay.levelCompleted = false;
							GamePlay.levelEndHandled = false;
							continueAvailable = true;
							return;
						}
						stopAllPlayers();
						playGameOverMusic = false;
						unloadAssets();
						screenState = SCREEN_ENDING;
						loadAssetsForState();
						isLevelPlaying = false;
						musicStopped = false;
						GamePlay.idleMode = false;
						GamePlay.levelCompleted = false;
						GamePlay.levelEndHandled = false;
						continueAvailable = true;
						break;
					default:
						break;
				}
				return;
			}
		} else {
			if (screenState == SCREEN_LANG) {
				switch (keyCode) {
					case -6:
					case -5:
					case 53:
						if (langSelectIndex == 0) {
							// Saving a language deletes the store, lets loadLanguageFromStore
							// recreate it empty and open, then writes it. The switch to the sound
							// screen skips unloadAssets, so both screens share the already loaded
							// menu images.
							deleteLanguageStore();
							loadLanguageFromStore();
							saveLanguage("ingles");
							GameConfig.languageIndex = 0;
							screenState = SCREEN_SOUND;
							langSelectIndex = 0;
							return;
						}
						if (langSelectIndex == 1) {
							deleteLanguageStore();
							loadLanguageFromStore();
							saveLanguage("espanol");
							GameConfig.languageIndex = 1;
							screenState = SCREEN_SOUND;
							langSelectIndex = 0;
							return;
						}
						if (langSelectIndex == 2) {
							deleteLanguageStore();
							loadLanguageFromStore();
							saveLanguage("brasil");
							GameConfig.languageIndex = 2;
							screenState = SCREEN_SOUND;
							langSelectIndex = 0;
						}
						break;
					case -2:
					case 98:
						// Down and up wrap around the three languages.
						if (++langSelectIndex > 2) {
							langSelectIndex = 0;
							return;
						}
						break;
					case -1:
					case 50:
						if (--langSelectIndex < 0) {
							langSelectIndex = 2;
							return;
						}
						break;
					default:
						break;
				}
				return;
			}
			if (screenState == SCREEN_SOUND) {
				switch (keyCode) {
					case -6:
					case -5:
					case 53:
						if (langSelectIndex == 0) {
							// Option 0 turns audio off and 1 turns it on. Either way the story
							// starts and menu music is created, and updateMusic plays nothing
							// while audio is off.
							isAudioEnabled = false;
							langSelectIndex = 0;
						} else if (langSelectIndex == 1) {
							isAudioEnabled = true;
							langSelectIndex = 0;
						}
						unloadAssets();
						screenState = SCREEN_DINOSTORY;
						loadAssetsForState();
						createMusic(MUSIC_MENUMAIN);
						updateMusic(menuMusic, MUSIC_MENUMAIN, true);
						break;
					case -2:
					case 98:
						if (++langSelectIndex > 1) {
							langSelectIndex = 0;
							return;
						}
						break;
					case -1:
					case 50:
						if (--langSelectIndex < 0) {
							langSelectIndex = 1;
							return;
						}
						break;
					default:
						break;
				}
				return;
			}
			if (screenState == SCREEN_DINOSTORY) {
				// -7 skips the story to the main menu, -6 confirms the current page, and fire
				// speeds up the text while it is held.
				if (DinoScene.currentStage <= 4) {
					switch (keyCode) {
						case -7:
							unloadAssets();
							DinoScene.currentStage = 0;
							typewriterTimer = 0;
							awaitingConfirm = false;
							screenState = SCREEN_MAINMENU;
							loadAssetsForState();
							break;
						case -6:
							awaitingConfirm = true;
							return;
						case -5:
						case 103:
							keyActionOrSelectPressed = true;
							return;
						default:
							break;
					}
					return;
				}
				// Any stage past 4 ends the story on the main menu.
				switch (keyCode) {
					case -6:
					case -5:
					case 103:
						unloadAssets();
						DinoScene.currentStage = 0;
						typewriterTimer = 0;
						screenState = SCREEN_MAINMENU;
						loadAssetsForState();
						break;
					default:
						break;
				}
				return;
			}
			if (screenState == SCREEN_ENDING) {
				if (DinoScene.currentStage <= 1) {
					switch (keyCode) {
						case -6:
							// -6 turns the page; after page 1 the ending closes, every player is
							// stopped and menu music is created for the main menu.
							DinoScene.currentStage++;
							typewriterTimer = 0;
							if (DinoScene.currentStage == 2) {
								unloadAssets();
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								stopAllPlayers();
								DinoScene.currentStage = 0;
								typewriterTimer = 0;
								screenState = SCREEN_MAINMENU;
								loadAssetsForState();
								createMusic(MUSIC_MENUMAIN);
							}
							break;
						case -5:
						case 103:
							// Until the timer reaches 150, fire only speeds up the text; after
							// that it moves to the next page. Page 2 does not exist, so the game
							// returns to the main menu.
							if (typewriterTimer < 150) {
								keyActionOrSelectPressed = true;
								return;
							}
							DinoScene.currentStage++;
							typewriterTimer = 0;
							if (DinoScene.currentStage == 2) {
								unloadAssets();
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								stopAllPlayers();
								DinoScene.currentStage = 0;
								typewriterTimer = 0;
								screenState = SCREEN_MAINMENU;
								loadAssetsForState();
								createMusic(MUSIC_MENUMAIN);
								return;
							}
							break;
						default:
							break;
					}
					return;
				}
				// Stages past 1 return to the main menu on any confirm key.
				switch (keyCode) {
					case -6:
					case -5:
					case 103:
						unloadAssets();
						stopAllPlayers();
						DinoScene.currentStage = 0;
						typewriterTimer = 0;
						screenState = SCREEN_MAINMENU;
						ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
						loadAssetsForState();
						createMusic(MUSIC_ENDING);
						break;
					default:
						break;
				}
				return;
			}
			if (screenState == SCREEN_MAINMENU) {
				// The main menu is a 2 by 2 grid: 0 play and 1 options on top, 2 help and 3
				// credits below. Arrows move between neighbours and confirm opens the entry.
				if (ScreenRenderer.screenState == ScreenRenderer.STATE_MENU) {
					switch (keyCode) {
						case -7:
							// The exit dialog opens with 0 selected; the entry blocks below then
							// see index 0, where -7 has no case.
							ScreenRenderer.screenState = ScreenRenderer.STATE_EXIT;
							ScreenRenderer.selectedIndex = 0;
							break;
						default:
							break;
					}
					if (ScreenRenderer.selectedIndex == 0) {
						switch (keyCode) {
							case -6:
							case -5:
							case 103:
								ScreenRenderer.selectedIndex = 0;
								ScreenRenderer.screenState = ScreenRenderer.STATE_PLAY;
								break;
							case -4:
							case 104:
								ScreenRenderer.selectedIndex = 1;
								return;
							case -2:
							case 98:
								ScreenRenderer.selectedIndex = 2;
								return;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.selectedIndex == 1) {
						switch (keyCode) {
							case -6:
							case -5:
							case 103:
								ScreenRenderer.screenState = ScreenRenderer.STATE_OPTIONS;
								ScreenRenderer.selectedIndex = 0;
								break;
							case -3:
							case 102:
								ScreenRenderer.selectedIndex = 0;
								return;
							case -2:
							case 98:
								ScreenRenderer.selectedIndex = 3;
								return;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.selectedIndex == 2) {
						switch (keyCode) {
							case -6:
							case -5:
							case 103:
								ScreenRenderer.screenState = ScreenRenderer.STATE_HELP;
								ScreenRenderer.selectedIndex = 0;
								ScreenRenderer.optionIndex = 0;
								typewriterTimer = 0;
								break;
							case -4:
							case 104:
								ScreenRenderer.selectedIndex = 3;
								return;
							case -1:
							case 116:
								ScreenRenderer.selectedIndex = 0;
								return;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.selectedIndex == 3) {
						switch (keyCode) {
							case -6:
							case -5:
							case 103:
								ScreenRenderer.screenState = ScreenRenderer.STATE_CREDITS;
								break;
							case -3:
							case 102:
								ScreenRenderer.selectedIndex = 2;
								return;
							case -1:
							case 116:
								ScreenRenderer.selectedIndex = 1;
								return;
							default:
								break;
						}
						return;
					}
				} else if (ScreenRenderer.screenState == ScreenRenderer.STATE_OPTIONS) {
					if (ScreenRenderer.selectedIndex == 0) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.selectedIndex = 1;
								ScreenRenderer.textScroll = 0;
								break;
							case -6:
							case -5:
							case 103:
								// Turning audio off stops and discards every player. Turning it on
								// clears musicPlaying and calls updateMusic; with menuMusic
								// discarded that call creates a new player, which the next
								// main-menu frame starts.
								if (!(isAudioEnabled = !isAudioEnabled)) {
									stopAllPlayers();
									return;
								}
								musicPlaying = false;
								updateMusic(menuMusic, MUSIC_MENUMAIN, true);
								return;
							case -2:
							case 98:
								ScreenRenderer.selectedIndex = 1;
								return;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.selectedIndex == 1) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.selectedIndex = 1;
								ScreenRenderer.textScroll = 0;
								// Leaving the language option with -7 is what saves the choice;
								// cycling with confirm only changes languageIndex.
								if (GameConfig.languageIndex == 0) {
									deleteLanguageStore();
									loadLanguageFromStore();
									saveLanguage("ingles");
									GameConfig.languageIndex = 0;
									return;
								}
								if (GameConfig.languageIndex == 1) {
									deleteLanguageStore();
									loadLanguageFromStore();
									saveLanguage("espanol");
									GameConfig.languageIndex = 1;
									return;
								}
								if (GameConfig.languageIndex == 2) {
									deleteLanguageStore();
									loadLanguageFromStore();
									saveLanguage("brasil");
									GameConfig.languageIndex = 2;
								}
								break;
							case -6:
							case -5:
							case 103:
								// Confirm steps through the languages and wraps to 0 at
								// languageCount.
								if (++GameConfig.languageIndex == GameConfig.languageCount) {
									GameConfig.languageIndex = 0;
									return;
								}
								break;
							case -1:
							case 116:
								ScreenRenderer.selectedIndex = 0;
								return;
							default:
								break;
						}
						return;
					}
				} else {
					if (ScreenRenderer.screenState == ScreenRenderer.STATE_HELP) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.textScroll = 0;
								ScreenRenderer.selectedIndex = 2;
								return;
							case -6:
								awaitingConfirm = true;
								break;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.screenState == ScreenRenderer.STATE_CREDITS) {
						switch (keyCode) {
							case -7:
							case -5:
							case 103:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.textScroll = 0;
								return;
							case -4:
								// Only the order left, right, left, right walks cheatState from 0
								// to 4; a key out of order leaves it where it is.
								if (cheatState == 1) {
									cheatState = 2;
									return;
								}
								if (cheatState == 3) {
									cheatState = 4;
								}
								break;
							case -3:
								if (cheatState == 0) {
									cheatState = 1;
									return;
								}
								if (cheatState == 2) {
									cheatState = 3;
									return;
								}
								break;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.screenState == ScreenRenderer.STATE_EXIT) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.textScroll = 0;
								return;
							case -6:
							case -5:
							case 103:
								// Index 0 cancels back to the menu; 1 stops audio and quits
								// through MidletPBSP.quitApp.
								if (ScreenRenderer.selectedIndex == 0) {
									ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
									ScreenRenderer.textScroll = 0;
									return;
								}
								stopAllPlayers();
								MidletPBSP.quitApp();
								break;
							case -2:
							case 98:
								ScreenRenderer.selectedIndex = 1;
								return;
							case -1:
							case 116:
								ScreenRenderer.selectedIndex = 0;
								return;
							default:
								break;
						}
						return;
					}
					if (ScreenRenderer.screenState == ScreenRenderer.STATE_PLAY) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
								ScreenRenderer.textScroll = 0;
								ScreenRenderer.selectedIndex = 0;
								break;
							default:
								break;
						}
						// With saved progress, 0 continues to the map and 1 asks to reset; without
						// it, confirm goes straight to the map at currentLevel.
						if (continueAvailable) {
							switch (keyCode) {
								case -6:
								case -5:
								case 103:
									if (ScreenRenderer.selectedIndex == 0) {
										isLevelPlaying = false;
										ScreenRenderer.screenState = ScreenRenderer.STATE_MAP;
										unloadAssets();
										screenState = SCREEN_MAPMENU;
										loadAssetsForState();
										return;
									}
									ScreenRenderer.screenState = ScreenRenderer.STATE_RESET_CONFIRM;
									ScreenRenderer.selectedIndex = 0;
									break;
								case -2:
								case 98:
									ScreenRenderer.selectedIndex = 1;
									return;
								case -1:
								case 116:
									ScreenRenderer.selectedIndex = 0;
									return;
								default:
									break;
							}
							return;
						}
						switch (keyCode) {
							case -6:
							case -5:
							case 103:
								isLevelPlaying = false;
								ScreenRenderer.screenState = ScreenRenderer.STATE_MAP;
								unloadAssets();
								screenState = SCREEN_MAPMENU;
								loadAssetsForState();
								return;
							default:
								return;
						}
					}
					if (ScreenRenderer.screenState == ScreenRenderer.STATE_RESET_CONFIRM) {
						switch (keyCode) {
							case -7:
								ScreenRenderer.screenState = ScreenRenderer.STATE_PLAY;
								ScreenRenderer.textScroll = 0;
								ScreenRenderer.selectedIndex = 0;
								return;
							case -6:
							case -5:
							case 103:
								if (ScreenRenderer.selectedIndex == 0) {
									ScreenRenderer.screenState = ScreenRenderer.STATE_PLAY;
									ScreenRenderer.textScroll = 0;
									ScreenRenderer.selectedIndex = 0;
									return;
								}
								// Borra la partida guardada
								deleteProgressStore();
								continueLevel = 5;
								deleteContinueStore();
								continueAvailable = false;
								currentLevel = 0;
								ScreenRenderer.screenState = ScreenRenderer.STATE_PLAY;
								ScreenRenderer.textScroll = 0;
								ScreenRenderer.selectedIndex = 0;
								break;
							case -2:
							case 98:
								ScreenRenderer.selectedIndex = 1;
								return;
							case -1:
							case 116:
								ScreenRenderer.selectedIndex = 0;
								return;
							default:
								break;
						}
						return;
					}
				}
			} else {
				if (screenState == SCREEN_MAPMENU) {
					switch (keyCode) {
						case -7:
							unloadAssets();
							screenState = SCREEN_MAINMENU;
							loadAssetsForState();
							ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
							ScreenRenderer.textScroll = 0;
							break;
						case -6:
						case -5:
						case 103:
							// Entering a level: the map's images go while game images stay
							// untouched, since the state is still the map; players stop, game
							// assets load for currentLevel and the world tune is created for the
							// gameplay frames to start.
							unloadAssets();
							stopAllPlayers();
							screenState = SCREEN_GAMEPLAY;
							loadAssetsForState();
							if (currentLevel <= 4 && !musicStopped) {
								createMusic(MUSIC_JUNGLE);
								return;
							}
							if (currentLevel >= 5 && currentLevel <= 9 && !musicStopped) {
								createMusic(MUSIC_MOUNTAIN);
								return;
							}
							if (currentLevel >= 10 && !musicStopped) {
								createMusic(MUSIC_VOLCANO);
								return;
							}
							break;
						default:
							break;
					}
					return;
				}
				if (screenState == SCREEN_LEVELSELECT) {
					switch (keyCode) {
						case -7:
							unloadAssets();
							screenState = SCREEN_MAINMENU;
							loadAssetsForState();
							ScreenRenderer.screenState = ScreenRenderer.STATE_MENU;
							ScreenRenderer.textScroll = 0;
							break;
						case -4:
						case 104:
							// Level select moves through 0..14 with left and right.
							if (currentLevel < 14) {
								currentLevel++;
								return;
							}
							break;
						case -3:
						case 102:
							if (currentLevel > 0) {
								currentLevel--;
								return;
							}
							break;
						default:
							break;
					}
				}
			}
		}
	}

	protected final void keyReleased(int keyCode) {
		// Any release ends the fast text reveal; in gameplay it also clears the matching direction
		// flag.
		keyActionOrSelectPressed = false;
		if (screenState == SCREEN_GAMEPLAY) {
			switch (keyCode) {
				case -4:
				case 104:
					keyRightPressed = false;
					return;
				case -3:
				case 102:
					keyLeftPressed = false;
					break;
				case -2:
				case 98:
					keyDownPressed = false;
					return;
				case -1:
				case 116:
					keyUpPressed = false;
					return;
				default:
					break;
			}
		}
	}

	protected final void keyRepeated(int keyCode) {
	}

	// Arranca la musica y la reinicia al llegar al final del tema
	private void updateMusic(Player player, byte musicId, boolean reloadWhenStopped) {
		// A missing player is only created here; it is prepared and started on the next call.
		if (player == null) {
			createMusic(musicId);
			return;
		}
		if (isAudioEnabled) {
			try {
				// An unrealized player is prefetched and its volume set once.
				if (player.getState() == Player.UNREALIZED) {
					player.prefetch();
					volumeControl = (VolumeControl) player.getControl("VolumeControl");
					volumeControl.setLevel(musicVolume);
				}
				// musicPlaying is one flag for every tune, so a new tune starts only while it is
				// false.
				if (player.getState() == Player.PREFETCHED && !musicPlaying) {
					player.start();
					System.out.println("Playing " + player);
					musicPlaying = true;
				}
				// Media time is normally in microseconds; a reading between 1000 and 2000 is taken
				// as milliseconds, and the flag stays set until createMusic clears it for a new
				// player.
				if (player.getMediaTime() > 1000L && player.getMediaTime() < 2000L) {
					mediaTimeInMillis = true;
				}
				if (!mediaTimeInMillis) {
					// In microseconds each looping tune rewinds at a fixed point: 51 s for the
					// menu, 43 s jungle, 46 s mountain, 41 s volcano and 40 s ending. Win and
					// game-over have no loop point.
					if (musicId == MUSIC_MENUMAIN) {
						if (player.getMediaTime() > 51000000L) {
							player.setMediaTime(0L);
						}
					} else if (musicId == MUSIC_JUNGLE) {
						if (player.getMediaTime() > 43000000L) {
							player.setMediaTime(0L);
						}
					} else if (musicId == MUSIC_MOUNTAIN) {
						if (player.getMediaTime() > 46000000L) {
							player.setMediaTime(0L);
						}
					} else if (musicId == MUSIC_VOLCANO) {
						if (player.getMediaTime() > 41000000L) {
							player.setMediaTime(0L);
						}
					} else if (musicId == MUSIC_ENDING && player.getMediaTime() > 40000000L) {
						player.setMediaTime(0L);
					}
				} else if (musicId == MUSIC_MENUMAIN) {
					if (player.getMediaTime() > player.getDuration() / 1000L - 1000L) {
						player.setMediaTime(0L);
					}
				} else if (musicId == MUSIC_JUNGLE) {
					if (player.getMediaTime() > player.getDuration() / 1000L - 1000L) {
						player.setMediaTime(0L);
					}
				} else if (musicId == MUSIC_MOUNTAIN) {
					if (player.getMediaTime() > player.getDuration() / 1000L - 1000L) {
						player.setMediaTime(0L);
					}
				} else if (musicId == MUSIC_VOLCANO) {
					if (player.getMediaTime() > player.getDuration() / 1000L - 1000L) {
						player.setMediaTime(0L);
					}
				} else if (musicId == MUSIC_ENDING && player.getMediaTime() > player.getDuration() / 1000L - 1000L) {
					player.setMediaTime(0L);
				}
				// A player that has gone back to PREFETCHED while flagged as playing is closed and
				// replaced by a fresh player. musicPlaying is cleared so the next call starts the new
				// one.
				if (reloadWhenStopped && player.getState() == Player.PREFETCHED && musicPlaying) {
					player.stop();
					player.close();
					createMusic(musicId);
					musicPlaying = false;
				}
			} catch (Exception e) {
				System.out.println("La canci\u00f3n " + player + " da un ERROR");
			}
		}
	}

	/**
	 * Starts an effect once. A null player is created and sfxStarted cleared; a later call
	 * prefetches it and starts it if it is not running and no start is recorded, which also clears
	 * all four effect requests. Nothing happens while audio is off.
	 */
	private void playSfx(Player player, byte sfxId) {
		if (isAudioEnabled) {
			if (player == null) {
				createSfx(sfxId);
				sfxStarted = false;
				return;
			}
			try {
				player.prefetch();
				if (player.getState() != Player.STARTED && !sfxStarted) {
					player.start();
					System.out.println("Playing " + player);
					sfxStarted = true;
					playBoomSfx = false;
					playItemSfx = false;
					playEggSfx = false;
					playBrotherSfx = false;
				}
			} catch (Exception e) {
				System.out.println("El FX " + player + " da un ERROR");
			}
		}
	}

	/**
	 * Builds the MIDI player for a tune id from a jar resource and resets mediaTimeInMillis so
	 * unit detection starts over; on failure the field keeps its old value.
	 */
	private void createMusic(byte musicId) {
		if (musicId == MUSIC_MENUMAIN) {
			try {
				menuMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/mainmenu.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_WIN) {
			try {
				winMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/win.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_JUNGLE) {
			try {
				jungleMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/jungle.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_MOUNTAIN) {
			try {
				mountainMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/mountain.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_VOLCANO) {
			try {
				volcanoMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/volcan.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_GAMEOVER) {
			try {
				deathMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/gameover.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		} else if (musicId == MUSIC_ENDING) {
			try {
				endingMusic = Manager.createPlayer(this.getClass().getResourceAsStream("/ending.mid"), "audio/midi");
				mediaTimeInMillis = false;
			} catch (Exception e) {
				System.out.println("Error cargarndo Cancion");
			}
		}
	}

	/**
	 * Builds the WAV player for an effect id; a failure is ignored and leaves the field unchanged.
	 */
	private void createSfx(byte sfxId) {
		try {
			if (sfxId == SFX_BOOM) {
				boomSFX = Manager.createPlayer(this.getClass().getResourceAsStream("/boom.wav"), "audio/x-wav");
			} else if (sfxId == SFX_ITEM) {
				itemSFX = Manager.createPlayer(this.getClass().getResourceAsStream("/item.wav"), "audio/x-wav");
			} else if (sfxId == SFX_EGG) {
				eggSFX = Manager.createPlayer(this.getClass().getResourceAsStream("/egg.wav"), "audio/x-wav");
			} else if (sfxId == SFX_BROTHER) {
				brotherSFX = Manager.createPlayer(this.getClass().getResourceAsStream("/brother.wav"), "audio/x-wav");
			}
		} catch (Exception e) {
		}
	}

	/**
	 * All players are closed and set to null, and the effect players' pending requests are
	 * cleared.
	 */
	public static void stopAllPlayers() {
		// A single try covers every player, so an exception from one leaves the players after it
		// open and set.
		try {
			if (endingMusic != null) {
				endingMusic.stop();
				endingMusic.close();
				endingMusic = null;
			}
			if (deathMusic != null) {
				deathMusic.stop();
				deathMusic.close();
				deathMusic = null;
			}
			if (jungleMusic != null) {
				jungleMusic.stop();
				jungleMusic.close();
				jungleMusic = null;
			}
			if (menuMusic != null) {
				menuMusic.stop();
				menuMusic.close();
				menuMusic = null;
			}
			if (mountainMusic != null) {
				mountainMusic.stop();
				mountainMusic.close();
				mountainMusic = null;
			}
			if (volcanoMusic != null) {
				volcanoMusic.stop();
				volcanoMusic.close();
				volcanoMusic = null;
			}
			if (winMusic != null) {
				winMusic.stop();
				winMusic.close();
				winMusic = null;
			}
			if (boomSFX != null) {
				boomSFX.stop();
				boomSFX.close();
				boomSFX = null;
				playBoomSfx = false;
			}
			if (eggSFX != null) {
				eggSFX.stop();
				eggSFX.close();
				eggSFX = null;
				playEggSfx = false;
			}
			if (itemSFX != null) {
				itemSFX.stop();
				itemSFX.close();
				itemSFX = null;
				playItemSfx = false;
			}
			if (brotherSFX != null) {
				brotherSFX.stop();
				brotherSFX.close();
				brotherSFX = null;
				playBrotherSfx = false;
			}
		} catch (Exception e) {
			System.err.println(e);
			System.out.println("SotpMusica error");
		}
	}

	/**
	 * Opens BDlang, creating it if needed, and reads its last record. A saved "ingles", "espanol"
	 * or "brasil" sets languageIndex, overriding the locale, and closes the store. With no usable
	 * record the store stays open for saveLanguage, and the language screen is requested unless
	 * the locale already chose a language.
	 */
	private static void loadLanguageFromStore() {
		try {
			languageStore = RecordStore.openRecordStore("BDlang", true);
		} catch (RecordStoreException e) {
			System.out.println("Error al abrir el Record Store");
		}
		if ((savedLanguage = readLanguageStore()) != null && !savedLanguage.equals("error") && !savedLanguage.equals("")) {
			try {
				languageStore.closeRecordStore();
			} catch (RecordStoreException e) {
				System.out.println("Error al cerrar el Record Store");
			}
			if (savedLanguage.equals("ingles")) {
				GameConfig.languageIndex = 0;
				return;
			}
			if (savedLanguage.equals("espanol")) {
				GameConfig.languageIndex = 1;
				return;
			}
			if (savedLanguage.equals("brasil")) {
				GameConfig.languageIndex = 2;
			}
		} else if (!languageResolved) {
			localeNeedsSelection = true;
		}
	}

	/**
	 * Writes the value as the store's only record: added when the store is empty, otherwise
	 * overwriting record 1. The store must be open, so callers run deleteLanguageStore and
	 * loadLanguageFromStore first.
	 */
	private static void saveLanguage(String language) {
		byte[] bytes = language.getBytes();
		try {
			if (languageStore.getNumRecords() <= 0) {
				languageStore.addRecord(bytes, 0, bytes.length);
				return;
			}
			languageStore.setRecord(1, bytes, 0, bytes.length);
		} catch (RecordStoreException e) {
			System.out.println("Error al insertar registro");
		}
	}

	/**
	 * Returns the last record's text, "" for an empty store and "error" when reading fails; the
	 * loader treats both as unset.
	 */
	private static String readLanguageStore() {
		String value = "";
		try {
			for (int i = 1; i <= languageStore.getNumRecords(); i++) {
				int recordSize = languageStore.getRecordSize(i);
				byte[] record = languageStore.getRecord(i);
				value = new String(record, 0, recordSize);
				System.out.println("Registro " + i + ": " + value);
			}
			return value;
		} catch (RecordStoreException e) {
			System.out.println("Error al leer los registros");
			return "error";
		}
	}

	private static void deleteLanguageStore() {
		try {
			// An open store cannot be deleted, so it is closed first.
			languageStore.closeRecordStore();
		} catch (Exception e) {
		}
		try {
			RecordStore.deleteRecordStore("BDlang");
		} catch (RecordStoreException e) {
			System.out.println("Error al eliminar el Record Store");
		}
	}

	/**
	 * Opens BDMemoryCard and maps a saved "levelWS" to currentLevel (W - 1) * 5 + (S - 1):
	 * "level23" gives 7, "level35" gives 14. Usable progress enables continue and closes the
	 * store. An empty store, "error" or "fase11" disables continue and leaves the store open; any
	 * other string enables continue without changing currentLevel.
	 */
	public static void loadProgressFromStore() {
		try {
			saveProgressStore = RecordStore.openRecordStore("BDMemoryCard", true);
		} catch (RecordStoreException e) {
			System.out.println("Error al abrir el Record Store");
		}
		if ((savedProgress = readProgressStore()) != null && !savedProgress.equals("error") && !savedProgress.equals("fase11") && !savedProgress.equals("")) {
			continueAvailable = true;
			try {
				saveProgressStore.closeRecordStore();
			} catch (RecordStoreException e) {
				System.out.println("Error al cerrar el Record Store");
			}
			if (savedProgress.equals("level12")) {
				currentLevel = 1;
				return;
			}
			if (savedProgress.equals("level13")) {
				currentLevel = 2;
				return;
			}
			if (savedProgress.equals("level14")) {
				currentLevel = 3;
				return;
			}
			if (savedProgress.equals("level15")) {
				currentLevel = 4;
				return;
			}
			if (savedProgress.equals("level21")) {
				currentLevel = 5;
				return;
			}
			if (savedProgress.equals("level22")) {
				currentLevel = 6;
				return;
			}
			if (savedProgress.equals("level23")) {
				currentLevel = 7;
				return;
			}
			if (savedProgress.equals("level24")) {
				currentLevel = 8;
				return;
			}
			if (savedProgress.equals("level25")) {
				currentLevel = 9;
				return;
			}
			if (savedProgress.equals("level31")) {
				currentLevel = 10;
				return;
			}
			if (savedProgress.equals("level32")) {
				currentLevel = 11;
				return;
			}
			if (savedProgress.equals("level33")) {
				currentLevel = 12;
				return;
			}
			if (savedProgress.equals("level34")) {
				currentLevel = 13;
				return;
			}
			if (savedProgress.equals("level35")) {
				currentLevel = 14;
			}
			return;
		}
		continueAvailable = false;
	}

	/**
	 * Same add-or-overwrite rule as saveLanguage, on the progress store, which must be open.
	 */
	public static void saveProgress(String progress) {
		byte[] bytes = progress.getBytes();
		try {
			if (saveProgressStore.getNumRecords() <= 0) {
				saveProgressStore.addRecord(bytes, 0, bytes.length);
				return;
			}
			saveProgressStore.setRecord(1, bytes, 0, bytes.length);
		} catch (RecordStoreException e) {
			System.out.println("Error al insertar registro");
		}
	}

	/**
	 * Same rule as readLanguageStore: last record, "" when empty, "error" on failure.
	 */
	private static String readProgressStore() {
		String value = "";
		try {
			for (int i = 1; i <= saveProgressStore.getNumRecords(); i++) {
				int recordSize = saveProgressStore.getRecordSize(i);
				byte[] record = saveProgressStore.getRecord(i);
				value = new String(record, 0, recordSize);
				System.out.println("Registro " + i + ": " + value);
			}
			return value;
		} catch (RecordStoreException e) {
			System.out.println("Error al leer los registros");
			return "error";
		}
	}

	public static void deleteProgressStore() {
		try {
			// An open store cannot be deleted, so it is closed first.
			saveProgressStore.closeRecordStore();
		} catch (Exception e) {
		}
		try {
			RecordStore.deleteRecordStore("BDMemoryCard");
		} catch (RecordStoreException e) {
			System.out.println("Error al eliminar el Record Store");
		}
	}

	/**
	 * Opens BDMemoryCard2 and maps "continues1" to "continues5" onto continueLevel 1..5. Without a
	 * usable record continueLevel becomes 5 and the store stays open for saveContinues; an unknown
	 * string leaves continueLevel unchanged.
	 */
	public static void loadContinueFromStore() {
		try {
			continueStore = RecordStore.openRecordStore("BDMemoryCard2", true);
		} catch (RecordStoreException e) {
			System.out.println("Error al abrir el Record Store");
		}
		if ((savedContinues = readContinueStore()) != null && !savedContinues.equals("error") && !savedContinues.equals("")) {
			try {
				continueStore.closeRecordStore();
			} catch (RecordStoreException e) {
				System.out.println("Error al cerrar el Record Store");
			}
			if (savedContinues.equals("continues1")) {
				continueLevel = 1;
				return;
			}
			if (savedContinues.equals("continues2")) {
				continueLevel = 2;
				return;
			}
			if (savedContinues.equals("continues3")) {
				continueLevel = 3;
				return;
			}
			if (savedContinues.equals("continues4")) {
				continueLevel = 4;
				return;
			}
			if (savedContinues.equals("continues5")) {
				continueLevel = 5;
			}
			return;
		}
		continueLevel = 5;
	}

	/**
	 * Same add-or-overwrite rule as saveLanguage, on the continue store, which must be open.
	 */
	public static void saveContinues(String continues) {
		byte[] bytes = continues.getBytes();
		try {
			if (continueStore.getNumRecords() <= 0) {
				continueStore.addRecord(bytes, 0, bytes.length);
				return;
			}
			continueStore.setRecord(1, bytes, 0, bytes.length);
		} catch (RecordStoreException e) {
			System.out.println("Error al insertar registro");
		}
	}

	private static String readContinueStore() {
		String value = "";
		try {
			for (int i = 1; i <= continueStore.getNumRecords(); i++) {
				int recordSize = continueStore.getRecordSize(i);
				byte[] record = continueStore.getRecord(i);
				value = new String(record, 0, recordSize);
				System.out.println("Registro " + i + ": " + value);
			}
			return value;
		} catch (RecordStoreException e) {
			System.out.println("Error al leer los registros");
			return "error";
		}
	}

	public static void deleteContinueStore() {
		try {
			// An open store cannot be deleted, so it is closed first.
			continueStore.closeRecordStore();
		} catch (Exception e) {
		}
		try {
			RecordStore.deleteRecordStore("BDMemoryCard2");
		} catch (RecordStoreException e) {
			System.out.println("Error al eliminar el Record Store");
		}
	}

	/**
	 * Runs when the canvas leaves the screen: all audio stops and a running level is paused, so it
	 * waits in the pause menu when the game returns.
	 */
	public final void hideNotify() {
		stopAllPlayers();
		if (screenState == SCREEN_GAMEPLAY) {
			GamePlay.isPaused = true;
			GamePlay.isActive = false;
		}
	}

	public final void showNotify() {
	}

}
